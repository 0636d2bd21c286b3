/*
 * Holds one announcement record whose fields are all plain Strings.
 */
package com.app.ganggoubao.module.apibean

data class ProcessAnnouncements(
    val id: String,
    val type: String,
    val content: String,
    val create_time: String
)
