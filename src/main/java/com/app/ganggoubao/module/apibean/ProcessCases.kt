/*
 * Holds one case entry: id, name, image, address and sort_num, all strings.
 */
package com.app.ganggoubao.module.apibean

data class ProcessCases(
    val id: String,
    val name: String,
    val image: String,
    val address: String,
    val sort_num: String
)
