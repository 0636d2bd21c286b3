/*
 * Carries real_name, id_card, mobile, vcode and account together, each as a non-null string.
 */
package com.app.ganggoubao.module.apibean

data class RequestBindAlipay(
    val real_name: String,
    val id_card: String,
    val mobile: String,
    val vcode: String,
    val account: String
)
