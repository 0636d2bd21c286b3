/*
 * Bundles five non-null lists of ads, announcements, cases, waiters and stores into one object.
 */
package com.app.ganggoubao.module.apibean

data class ProcessIndex(
    val ads: List<ProcessAds>, // 广告
    val announcements: List<ProcessAnnouncements>, // 公告
    val cases: List<ProcessCases>, // 案例
    val waiters: List<ProcessWaiters>,
    val stores: List<ProcessStores>
)
