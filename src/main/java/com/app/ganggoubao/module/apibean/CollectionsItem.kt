/*
 * One collected store: level, logo, name, three location parts and contact details, each nullable
 * except the ids.
 */
package com.app.ganggoubao.module.apibean

data class CollectionsItem(
    val id: Int,
    val level: Int,
    val logo: String?,
    val store_name: String?,
    val province_name: String?,
    val city_name: String?,
    val district_name: String?,
    val contact_name: String?,
    val contact_phone: String?
)
