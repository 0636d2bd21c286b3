/*
 * Holds one ad record whose fields are all plain Strings, including sort_num.
 */
package com.app.ganggoubao.module.apibean

data class ProcessAds(
    val id: String,
    val type: String,
    val store_id: String,
    val title: String,
    val image: String,
    val link: String,
    val sort_num: String,
    val cdate: String
)
