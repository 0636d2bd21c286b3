package com.app.ganggoubao.utils

import android.util.Log
import com.app.ganggoubao.module.apibean.UserInfoBean

/** Identity auth state of the signed-in user (100 = passed). */
var HAS_AUTH = 0

/** Store (business) auth state of the signed-in user (100 = passed, 10 = under review). */
var ORDER_STORE_AUTH = 0

var sUserInfoBean: UserInfoBean? = null

/** Debug log tagged with [any]'s class name. */
fun log(any: Any, msg: String) {
    Log.d(any.javaClass.simpleName.ifEmpty { any.javaClass.name }, msg)
}
