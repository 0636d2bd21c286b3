/*
 * Checks list screens against data served by the fake server: row counts, the visible texts of
 * single rows, paging through SmartRefreshLayout, reloads driven by RxBus events, the empty-list
 * label and the activity a row click opens. Rows are read by scrolling the RecyclerView to a
 * position and walking the row's view tree. Empty lists are made by clearing the server's seeded
 * data before a screen starts or refreshes.
 */
package com.app.ganggoubao.lists

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.commonlibs.utils.RxBus
import com.app.commonlibs.utils.RxSubinfoCollection
import com.app.ganggoubao.AppTest
import com.app.ganggoubao.R
import com.app.ganggoubao.stubserver.FakeServer
import com.app.ganggoubao.ui.personalcenter.fragment.CollectionActivity
import com.app.ganggoubao.ui.personalcenter.mywork.MyWorkActivity
import com.app.ganggoubao.ui.personalcenter.newmyaccount.NewMyAccountDetailActivity
import com.app.ganggoubao.ui.personalcenter.newmyaccount.settlement.MyAccountSettlementActivity
import com.app.ganggoubao.ui.personalcenter.userdiscuss.UserDiscussActivity
import com.app.ganggoubao.ui.personalcenter.userzan.UserZanActivity
import com.app.ganggoubao.ui.personalcenter.valueservice.ValueServiceDetailActivity
import com.app.ganggoubao.ui.personalcenter.valueservice.ValueServiceListActivity
import com.app.ganggoubao.ui.store.StoreActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ListsTest : AppTest() {
    private fun count(a: Activity) = a.findViewById<RecyclerView>(R.id.recyclerview).adapter!!.itemCount
    /**
     * Scrolls first and idles so the row at i has a bound holder; the !! throws if it is still not
     * laid out.
     */
    private fun row(a: Activity, i: Int) =
        a.findViewById<RecyclerView>(R.id.recyclerview).run { scrollToPosition(i); idle(); findViewHolderForAdapterPosition(i)!!.itemView }
    /**
     * Walks the tree depth first in child order. A view that is not VISIBLE drops out together
     * with all its children, so hidden labels never appear in the expected lists.
     */
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> listOf()
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        v is TextView -> listOf(v.text.toString())
        else -> listOf()
    }
    private fun noData(a: Activity) = a.findViewById<View>(R.id.tv_no_data).visibility == View.VISIBLE
    private fun more(a: Activity) = a.findViewById<SmartRefreshLayout>(R.id.refresh).autoLoadmore().also { idle() }
    private fun refresh(a: Activity) = a.findViewById<SmartRefreshLayout>(R.id.refresh).autoRefresh().also { idle() }
    /**
     * Reaches the server's private seed object by reflection and replaces the array under key with
     * an empty one. The next answer for that list is then empty, as the refresh at the end of the
     * first test shows.
     */
    private fun empty(key: String) =
        (FakeServer::class.java.getDeclaredField("seed").apply { isAccessible = true }.get(server) as JsonObject).add(key, JsonArray())

    @Test
    fun collectionsPageRefreshAndOpenTheStore() {
        val a = start<CollectionActivity>()
        assertEquals(10, count(a))
        assertEquals(listOf("金鼎钢构加工厂", "独家代理", "江苏省南京市玄武区", "联系人：陈师傅", "联系方式：02566660011"), texts(row(a, 0)))
        assertEquals(listOf("恒通数控切割中心", "已审核"), texts(row(a, 1)).take(2))
        // The first load-more grows 10 rows to 12 and the second adds none, so the server holds 12
        // in all. The event below then reloads the list back to the first page of 10.
        more(a)
        more(a)
        assertEquals(12, count(a))
        RxBus.get().post(RxSubinfoCollection())
        idle()
        assertEquals(10, count(a))
        more(a)
        assertEquals(12, count(a))
        row(a, 2).performClick()
        val i = nextStarted(a)!!
        assertEquals(StoreActivity::class.java.name, i.component!!.className)
        assertEquals(13, i.getIntExtra("id", 0))
        empty("collections")
        refresh(a)
        assertEquals(0, count(a))
    }

    @Test
    fun closedCollectionsIgnoreLateAnswersAndEvents() {
        val errors = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { errors += it }
        // autoRefresh runs without idle, so the request is still pending when the screen is
        // destroyed. Both its late answer and the event posted afterwards must pass without any
        // RxJava error reaching the handler.
        start<CollectionActivity>().findViewById<SmartRefreshLayout>(R.id.refresh).autoRefresh()
        started.single().destroy()
        started.clear()
        RxBus.get().post(RxSubinfoCollection())
        idle()
        assertEquals(listOf<Throwable>(), errors)
    }

    @Test
    fun accountDetailPagesRefreshesAndGoesBack() {
        val a = start<NewMyAccountDetailActivity>()
        assertEquals(listOf("加工订单收入", "2024-05-01 10:00", "+1200.00"), texts(row(a, 0)))
        more(a)
        assertEquals(12, count(a))
        // A refresh drops the second page: 12 rows fall back to 10, and another load-more restores
        // 12.
        refresh(a)
        assertEquals(10, count(a))
        more(a)
        assertEquals(12, count(a))
        a.findViewById<View>(R.id.BackBtn).performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun emptyListsShowTheirLabel() {
        // The lists are cleared before any screen starts, so each first load is empty and shows
        // tv_no_data.
        listOf("collections", "account", "settlements").forEach { empty(it) }
        listOf(start<CollectionActivity>(), start<NewMyAccountDetailActivity>(), start<MyAccountSettlementActivity>()).forEach {
            assertEquals(0, count(it))
            assertTrue(noData(it))
        }
    }

    @Test
    fun valueServicesShowStatusAndOpenTheDetail() {
        val a = start<ValueServiceListActivity>()
        assertEquals(listOf("服务项目 ： 企业认证", "发布时间 ：   2024-04-01 09:00", "状   态 ：    待审核", "详情"), texts(row(a, 0)))
        // The status is the last space-separated word of a row's third text; for row 0, "状   态 ：
        // 待审核" gives 待审核.
        assertEquals(listOf("待支付", "服务中", "已完成"), (1..3).map { texts(row(a, it))[2].substringAfterLast(' ') })
        row(a, 2).findViewById<View>(R.id.tv_detail).performClick()
        val i = nextStarted(a)!!
        assertEquals(ValueServiceDetailActivity::class.java.name, i.component!!.className)
        assertEquals(3, i.getIntExtra(ValueServiceDetailActivity.CONVERT_ID, 0))
    }

    @Test
    fun myStores() {
        val a = start<MyWorkActivity>()
        assertEquals(2, count(a))
        assertEquals(listOf("张伟焊接工作室", "江苏省南京市玄武区", "联系人：张伟", "联系方式：13800000001"), texts(row(a, 0)).take(4))
    }

    @Test
    fun settlements() {
        val a = start<MyAccountSettlementActivity>()
        assertEquals(listOf("订单号：JG202405010001", "已结算", "1200.00"), texts(row(a, 0)))
        // Row 1 has one text more than row 0, so a label that is not visible in the settled row
        // shows in the unsettled one.
        assertEquals(listOf("订单号：JG202405050002", "未结算", "待结算", "860.00"), texts(row(a, 1)))
    }

    @Test
    fun commentsReceived() {
        val a = start<UserDiscussActivity>()
        assertEquals(listOf("李娜", "2024-05-02 10:05", "回复", "焊得真漂亮"), texts(row(a, 0)).take(4))
        assertEquals(listOf(View.VISIBLE, View.GONE), (0..1).map { row(a, it).findViewById<View>(R.id.iv_circle_pic).visibility })
    }

    @Test
    fun likesReceived() {
        val a = start<UserZanActivity>()
        assertEquals(3, count(a))
        assertEquals(listOf("李娜", "2024-05-02 10:00", "赞了这条社区发布", "今天完成了一批H型钢焊接"), texts(row(a, 0)).take(4))
    }
}
