/*
 * Upload result: the URL of the stored file, possibly null.
 */
package com.app.ganggoubao.module.apibean

data class Upload(val url: String?)
