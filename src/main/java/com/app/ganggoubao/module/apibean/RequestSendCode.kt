/*
 * Request payload for sending a verification code to a mobile number.
 */
package com.app.ganggoubao.module.apibean

data class RequestSendCode(val mobile: String, val type: String, val device_id: String?, val hash: String)
