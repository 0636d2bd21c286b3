/*
 * Area list response; each item pairs an area id with its name.
 */
package com.app.ganggoubao.module.apibean

data class AreaBean(val areas: List<AreaItem>)

data class AreaItem(val areaid: Int, val areaname: String)
