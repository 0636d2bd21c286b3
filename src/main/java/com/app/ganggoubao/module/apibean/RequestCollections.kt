/*
 * Request payload for one page of collections of a type.
 */
package com.app.ganggoubao.module.apibean

data class RequestCollections(val type: Int, val page: Int)
