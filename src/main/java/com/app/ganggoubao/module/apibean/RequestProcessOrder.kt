/*
 * Same shape as RequestProcessApply, but carries content where that class has range; every field
 * is required and non-null.
 */
package com.app.ganggoubao.module.apibean

data class RequestProcessOrder(
        val name: String,
        val content: String,
        val tel: String,
        val explain: String,
        val province: Int,
        val city: Int,
        val district: Int
)
