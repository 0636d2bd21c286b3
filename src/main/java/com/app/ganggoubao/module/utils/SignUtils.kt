package com.app.ganggoubao.module.utils

import com.app.ganggoubao.utils.MD5Utils

/**
 * Signs request text as its MD5 digest through MD5Utils.
 */
fun getSign(text: String): String = MD5Utils.md5(text)
