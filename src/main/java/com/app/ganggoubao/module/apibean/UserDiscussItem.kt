/*
 * One comment by the user, with the commented post's title, content and photos.
 */
package com.app.ganggoubao.module.apibean

data class UserDiscussItem(
    val head_img: String?,
    val nick_name: String?,
    val create_time: String?,
    val circle_title: String?,
    val circle_content: String?,
    val content: String?,
    val circle_photos: List<String>?
)
