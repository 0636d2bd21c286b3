/*
 * Request payload naming a circle post and a like type code.
 */
package com.app.ganggoubao.module.apibean

data class RequestCircleLike(val id: Int, val type: Int)
