/*
 * Job names offered for the profile, possibly null.
 */
package com.app.ganggoubao.module.apibean

data class JobData(val list: List<String>?)
