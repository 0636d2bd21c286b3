/*
 * Collections response holding a possibly null list of collected stores.
 */
package com.app.ganggoubao.module.apibean

data class Collections(val list: List<CollectionsItem>?)
