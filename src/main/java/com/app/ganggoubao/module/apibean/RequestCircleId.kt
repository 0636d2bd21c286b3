/*
 * Request payload naming one circle post by its id.
 */
package com.app.ganggoubao.module.apibean

data class RequestCircleId(val id: Int)
