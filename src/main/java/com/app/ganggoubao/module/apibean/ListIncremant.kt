/*
 * One value-added service entry; every field may be null.
 */
package com.app.ganggoubao.module.apibean

data class ListIncremant(val id: Int?, val service_name: String?, val create_time: String?, val status: Int?)
