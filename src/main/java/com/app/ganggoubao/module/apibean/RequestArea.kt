/*
 * Request payload naming the parent area whose children are listed.
 */
package com.app.ganggoubao.module.apibean

data class RequestArea(val parent_id: String)
