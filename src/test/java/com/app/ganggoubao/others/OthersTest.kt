/*
 * Opens OthersCenterActivity for a given UserId and checks the profile fields, the sex icon, the
 * friend and phone buttons, and the CircleItem lists behind the pager's tabs. The tests change
 * shared server state through the screen by adding a friend, liking, collecting and deleting, then
 * reopen or reread the lists to see the change applied. Some items are checked both before and
 * after idle, which separates the immediate local change from the reload. The last checks confirm
 * that destroyed screens stop asking the server when RxBus events arrive.
 */
package com.app.ganggoubao.others

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.app.commonlibs.utils.RxBus
import com.app.commonlibs.utils.RxSubinfoOpType
import com.app.ganggoubao.AppTest
import com.app.ganggoubao.R
import com.app.ganggoubao.module.BASE_URL
import com.app.ganggoubao.module.apibean.CircleItem
import com.app.ganggoubao.stubserver.FakeServer
import com.app.ganggoubao.ui.circle.detail.CircleDetailActivity
import com.app.ganggoubao.ui.personal.others.OthersCenterActivity
import com.app.ganggoubao.widget.MemberTipDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonPrimitive
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit.MILLISECONDS

class OthersTest : AppTest() {
    private fun center(id: Int) = start<OthersCenterActivity>(Intent().putExtra("UserId", id))
    private fun OthersCenterActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun OthersCenterActivity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE
    /**
     * Robolectric's shadow of the left compound drawable reports the resource it was created from,
     * which the tests compare against the man and woman mipmaps.
     */
    private fun OthersCenterActivity.sexIcon() = shadowOf(findViewById<TextView>(R.id.tv_other_sex).compoundDrawables[0]).createdFromResId
    /**
     * The tab strip is the first child of tabLayout, so its i-th child is the i-th tab. The
     * returned view is the root of the fragment the pager's adapter gives for i.
     */
    private fun OthersCenterActivity.tab(i: Int): View {
        (findViewById<ViewGroup>(R.id.tabLayout).getChildAt(0) as ViewGroup).getChildAt(i).performClick()
        idle()
        return (findViewById<ViewPager>(R.id.viewPager).adapter as FragmentPagerAdapter).getItem(i).view!!
    }
    private fun View.list() = findViewById<RecyclerView>(R.id.recyclerView)
    @Suppress("UNCHECKED_CAST")
    private fun View.items() = (list().adapter as BaseQuickAdapter<CircleItem, *>).data
    /** Presses the view by touch past the long-press time, then lifts the finger. */
    private fun View.hold() {
        val t = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        // Advancing the main looper by twice the long-press timeout lets the pending long-press
        // check fire while the finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(ViewConfiguration.getLongPressTimeout() * 2L, MILLISECONDS)
        dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5f, 5f, 0))
        idle()
    }
    /**
     * measure(0, 0) leaves both axes unspecified. The fixed 480 by 4000 layout gives the list room
     * to bind rows without a window, and the !! fails if row i still has no holder.
     */
    private fun View.row(i: Int): View { list().measure(0, 0); list().layout(0, 0, 480, 4000); return list().findViewHolderForAdapterPosition(i)!!.itemView }

    @Test
    fun showsUserAddsFriendAndDials() {
        var a = center(2)
        assertEquals(listOf("李娜", "女", "未知", "杭州市", "钢结构设计师", "擅长厂房与网架设计"),
            listOf(R.id.tv_other_name, R.id.tv_other_sex, R.id.tv_other_age, R.id.tv_other_city, R.id.tv_other_job, R.id.tv_other_desc).map { a.text(it) })
        assertEquals(R.mipmap.icon_woman, a.sexIcon())
        assertFalse(a.shown(R.id.iv_circle_phone))
        a.findViewById<View>(R.id.tv_other_friend).performClick(); idle()
        assertEquals("已添加，并列入好友管理列表", toast())
        // Reopening the same user shows the result of the add: the phone button appears and the
        // friend button is hidden.
        a = center(2)
        assertTrue(a.shown(R.id.iv_circle_phone) && !a.shown(R.id.tv_other_friend))
        server.setMember(true)
        a.findViewById<View>(R.id.iv_circle_phone).performClick(); idle()
        val dial = nextStarted(a)!!
        assertEquals(Intent.ACTION_DIAL to "tel:13800000002", dial.action to dial.dataString)
        assertEquals(listOf(1, 201), a.tab(1).items().map { it.id })
        assertEquals(1, a.findViewById<ViewPager>(R.id.viewPager).currentItem)
    }

    @Test
    fun unknownAgeCityManIconAndMemberTip() {
        val a = center(3)
        assertEquals(listOf("未知", "未知"), listOf(a.text(R.id.tv_other_age), a.text(R.id.tv_other_city)))
        assertEquals(R.mipmap.icon_man, a.sexIcon())
        assertTrue(a.shown(R.id.iv_circle_phone) && !a.shown(R.id.tv_other_friend))
        a.findViewById<View>(R.id.iv_circle_phone).performClick(); idle()
        // This test never calls setMember(true), so the phone tap shows MemberTipDialog instead of
        // starting a dial.
        assertTrue(ShadowDialog.getLatestDialog().let { it is MemberTipDialog && it.isShowing })
        assertNull(nextStarted(a))
    }

    @Test
    fun publishPagesLikesDeletesAndOpens() {
        val a = center(2)
        val p = a.tab(0)
        val refresh = p.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
        assertEquals(10, p.items().size)
        // Points BASE_URL at a server that was started and stopped at once, so this load-more
        // fails; the layout must still leave the loading state.
        BASE_URL = FakeServer.start().apply { stop() }.url()
        assertTrue(refresh.autoLoadmore()); idle()
        assertFalse(refresh.isLoading)
        BASE_URL = server.url()
        assertTrue(refresh.autoLoadmore()); idle()
        // With the live server back, the load-more brings 10 items to 12 and load-more is then
        // switched off.
        assertEquals(12, p.items().size)
        assertFalse(refresh.isEnableLoadmore)
        p.row(0).findViewById<View>(R.id.tv_like).performClick()
        // Read before idle, the like toggles at once to is_like 0 and like_num 1. After idle the
        // server no longer lists user 1 among the post's likes, and the list has reloaded to 10
        // items.
        assertEquals(0 to 1, p.items()[0].is_like to p.items()[0].like_num)
        idle()
        assertNull(server.post(101)!!.getAsJsonArray("likes").find { it.asJsonObject["user"].asInt == 1 })
        assertEquals(10, p.items().size)
        assertEquals("1", p.row(0).findViewById<TextView>(R.id.tv_like).text)
        // The long press opens a MaterialDialog instead of the detail screen. Its positive button
        // deletes post 101 on the server, after which row 0 shows the next post.
        p.row(0).hold()
        assertNull(nextStarted(a))
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick(); idle()
        assertNull(server.post(101))
        assertEquals("厂房设计方案分享二", p.row(0).findViewById<TextView>(R.id.tv_content).text)
        p.row(0).performClick()
        val open = nextStarted(a)!!
        assertEquals(CircleDetailActivity::class.java.name to 102, open.component!!.className to open.getIntExtra("id", 0))
    }

    @Test
    fun collectReloadsEveryCollectionList() {
        val mine = center(1).tab(1)
        assertEquals(listOf(103), mine.items().map { it.id })
        val p = center(2).tab(1)
        p.row(0).findViewById<View>(R.id.tv_collection).performClick()
        // Read before idle, this is the local change. After idle the server records the collect,
        // and the first user's collection list, still open, has reloaded to include item 1.
        assertEquals(1 to 2, p.items()[0].is_coll to p.items()[0].coll_num)
        idle()
        assertTrue(server.post(1)!!.getAsJsonArray("collects").contains(JsonPrimitive(1)))
        assertEquals(listOf(1, 103), mine.items().map { it.id }.sorted())
        assertEquals("2", p.row(0).findViewById<TextView>(R.id.tv_collection).text)
        // Every started screen is destroyed and forgotten. The circle/user request count must then
        // stay the same after an RxSubinfoOpType(2) event.
        started.forEach { it.destroy() }
        started.clear()
        val asked = server.requests("circle/user")
        RxBus.get().post(RxSubinfoOpType(2)); idle()
        assertEquals(asked, server.requests("circle/user"))
    }

    @Test
    fun emptyTipLastPageNoDeleteOffPublishAndLikeAdds() {
        val a = center(3)
        val c = a.tab(1)
        assertEquals(View.VISIBLE, c.findViewById<View>(R.id.tv_tip).visibility)
        assertFalse(c.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).isEnableLoadmore)
        val l = a.tab(2)
        // A long click on row 0 of user 3's third tab opens no dialog, unlike the long press on
        // user 2's first tab above.
        l.row(0).performLongClick()
        assertNull(ShadowDialog.getLatestDialog())
        l.row(0).findViewById<View>(R.id.tv_like).performClick()
        assertEquals(1 to 3, l.items()[0].is_like to l.items()[0].like_num)
    }
}
