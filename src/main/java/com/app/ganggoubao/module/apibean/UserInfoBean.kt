/*
 * Real name, ID card number and mobile number, each nullable.
 */
package com.app.ganggoubao.module.apibean

data class UserInfoBean(val real_name: String?, val id_card_number: String?, val mobile: String?)
