package com.app.ganggoubao.module.base

/**
 * Every response: code SUCCESS_CODE carries data, any other code a message.
 */
data class BaseBean<T>(val code: Int, val msg: String?, val data: T?)

const val SUCCESS_CODE = 200
