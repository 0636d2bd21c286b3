/*
 * Holds one waiter entry with id, name, image, area and sort_num strings.
 */
package com.app.ganggoubao.module.apibean

data class ProcessWaiters(
    val id: String,
    val name: String,
    val image: String,
    val area: String,
    val sort_num: String
)
