/*
 * Runs the three Jiagong screens through the AppTest harness: the home screen's banner, its first
 * case row and its two buttons, then the join and submit forms. Each form test types into the
 * fields, picks an area from three lists in turn and taps the send button. It then checks the
 * single request the fake server recorded, the toast and that the screen is finishing. The last
 * test taps send before each field is filled to check the order in which empty fields are refused,
 * and that nothing reaches the server.
 */
package com.app.ganggoubao.jiagong

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.TextView
import cn.bingoogolapple.bgabanner.BGABanner
import com.app.ganggoubao.AppTest
import com.app.ganggoubao.R
import com.app.ganggoubao.ui.personal.home.jiagong.jiagonghome.JiagongHomeActivity
import com.app.ganggoubao.ui.personal.home.jiagong.join.JiagongJoinActivity
import com.app.ganggoubao.ui.personal.home.jiagong.submit.JiagongSubmitActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class JiagongTest : AppTest() {
    @Test
    fun homeShowsTheIndexAndOpensJoinAndSubmit() {
        val home = start<JiagongHomeActivity>()
        assertEquals(3, home.findViewById<BGABanner>(R.id.banner).itemCount)
        val cases = home.findViewById<RecyclerView>(R.id.recy_cases)
        val first = cases.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("苏州物流园钢结构厂房", first.findViewById<TextView>(2131231797).text)
        assertEquals("地址：江苏省苏州市", first.findViewById<TextView>(R.id.tv_address).text)
        home.findViewById<TextView>(R.id.tv_apply).performClick()
        // nextStarted gives the Intent the click launched, and its component names the target
        // screen; each button is checked in turn.
        assertEquals(JiagongJoinActivity::class.java.name, nextStarted(home)!!.component!!.className)
        home.findViewById<TextView>(R.id.tv_submit).performClick()
        assertEquals(JiagongSubmitActivity::class.java.name, nextStarted(home)!!.component!!.className)
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * idle follows the click, so the checks after a tap read the toast and the server records that
     * the tap produced.
     */
    private fun Activity.tap(id: Int) {
        findViewById<TextView>(id).performClick()
        idle()
    }

    /**
     * Three picks in a row choose province, city and district. Indexes 0, 1, 0 give 江苏省/苏州市/虎丘区,
     * which the join test sees sent as the codes 32, 3205 and 320505.
     */
    private fun Activity.pickArea(): String {
        tap(R.id.tv_address)
        pick(0); pick(1); pick(0)
        return findViewById<TextView>(R.id.tv_address).text.toString()
    }

    @Test
    fun joinSendsTheApplicationAndCloses() {
        val join = start<JiagongJoinActivity>()
        join.type(R.id.et_name, "华东钢构"); join.type(R.id.et_range, "网架"); join.type(R.id.et_phone, "13900000000")
        assertEquals("江苏省/苏州市/虎丘区", join.pickArea())
        join.tap(R.id.tv_apply)
        val sent = server.applications().single()
        // single() demands exactly one recorded application. Its six fields are joined in a fixed
        // order, so one comparison checks them all.
        assertEquals("华东钢构|网架|13900000000|32|3205|320505", listOf("name", "range", "tel", "province", "city", "district").joinToString("|") { sent[it].asString })
        assertEquals("提交成功", toast())
        assertTrue(join.isFinishing)
    }

    @Test
    fun submitSendsTheOrderAndCloses() {
        val submit = start<JiagongSubmitActivity>()
        submit.type(R.id.et_name, "厂房"); submit.type(R.id.et_content, "钢梁"); submit.type(R.id.et_phone, "13900000001")
        submit.pickArea()
        submit.tap(R.id.tv_submit)
        assertEquals("钢梁", server.orders().single()["content"].asString)
        assertEquals("提交加工订单成功", toast())
        assertTrue(submit.isFinishing)
    }

    @Test
    fun emptyFieldsAreRefusedInOrderAndNothingIsSent() {
        val join = start<JiagongJoinActivity>()
        val shown = listOf(R.id.et_name, R.id.et_range, R.id.et_phone, 0).map { id ->
            join.tap(R.id.tv_apply)
            if (id != 0) join.type(id, "x")
            toast()
        }
        assertEquals(listOf("请输入企业名称", "请输入经营范围", "请输入联系电话", "请输入选择所在地区"), shown)
        assertEquals(0, server.requests("process/apply"))
    }
}
