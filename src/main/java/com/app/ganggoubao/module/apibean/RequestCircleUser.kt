/*
 * Request payload for one page of a user's circle posts of a type.
 */
package com.app.ganggoubao.module.apibean

data class RequestCircleUser(val page: Int, val type: Int, val user_id: Int)
