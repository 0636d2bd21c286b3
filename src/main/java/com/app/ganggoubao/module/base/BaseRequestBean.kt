package com.app.ganggoubao.module.base

import com.app.ganggoubao.module.utils.getSign

/**
 * Every request: the time in seconds, its signature and the payload.
 */
data class BaseRequestBean<T>(
    val timestamp: Long = System.currentTimeMillis() / 1000L,
    val sign: String = getSign(timestamp.toString() + "SIGN_SALT_PLACEHOLDER"),
    val data: T
)
