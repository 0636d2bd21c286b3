/*
 * One liked post: author, time, title, content and photos, all nullable.
 */
package com.app.ganggoubao.module.apibean

data class UserLikeItem(
    val head_img: String?,
    val nick_name: String?,
    val create_time: String?,
    val title: String?,
    val content: String?,
    val photos: List<String>?
)
