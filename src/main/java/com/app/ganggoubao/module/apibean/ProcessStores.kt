/*
 * Holds one store entry: id, name, image and sort_num, all as strings.
 */
package com.app.ganggoubao.module.apibean

data class ProcessStores(
    val id: String,
    val name: String,
    val image: String,
    val sort_num: String
)
