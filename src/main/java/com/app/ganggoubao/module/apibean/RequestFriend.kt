/*
 * Request payload naming a user and the friend action as text.
 */
package com.app.ganggoubao.module.apibean

data class RequestFriend(val user_id: Int, val type: String)
