/*
 * One circle post; its like and collection flags and counts can change in place.
 */
package com.app.ganggoubao.module.apibean

data class CircleItem(
    val id: Int,
    val title: String?,
    val nick_name: String?,
    val head_img: String?,
    val photos: List<String>?,
    var is_like: Int,
    var like_num: Int,
    var is_coll: Int,
    var coll_num: Int
)
