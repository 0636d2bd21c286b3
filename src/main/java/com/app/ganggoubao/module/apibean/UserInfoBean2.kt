/*
 * Holds one user's profile as read-only values whose property names are written in snake_case.
 */
package com.app.ganggoubao.module.apibean

/**
 * Only user_id and is_friend are integers; age, money and birthday are kept as strings.
 */
data class UserInfoBean2 (
    val user_id: Int,
    val nick_name: String,
    val head_img: String,
    val job:String,
    val sign: String,
    val sex: String,
    val birthday: String,
    val specific: String,
    val money:String,
    val province: String,
    val city: String,
    val district: String,
    val age: String,
    val province_name: String,
    val city_name: String,
    val district_name: String,
    val mobile: String,
    val wx: String,
    val is_friend: Int
)
