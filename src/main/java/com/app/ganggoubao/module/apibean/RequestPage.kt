/*
 * Request payload that carries only a page number.
 */
package com.app.ganggoubao.module.apibean

data class RequestPage(val page: Int)
