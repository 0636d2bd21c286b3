/*
 * Request payload that carries one id as a string.
 */
package com.app.ganggoubao.module.apibean

data class RequstId(val id: String)
