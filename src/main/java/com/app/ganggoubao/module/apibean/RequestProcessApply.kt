/*
 * Immutable holder of four non-null strings plus integer province, city and district, with
 * data-class equality and copy.
 */
package com.app.ganggoubao.module.apibean

data class RequestProcessApply(
        val name: String,
        val range: String,
        val tel: String,
        val explain: String,
        val province: Int,
        val city: Int,
        val district: Int
)
