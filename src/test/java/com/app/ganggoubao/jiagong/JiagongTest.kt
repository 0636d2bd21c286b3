package com.app.ganggoubao.jiagong

import android.support.v7.widget.RecyclerView
import android.widget.TextView
import cn.bingoogolapple.bgabanner.BGABanner
import com.app.ganggoubao.AppTest
import com.app.ganggoubao.R
import com.app.ganggoubao.ui.personal.home.jiagong.jiagonghome.JiagongHomeActivity
import com.app.ganggoubao.ui.personal.home.jiagong.join.JiagongJoinActivity
import com.app.ganggoubao.ui.personal.home.jiagong.submit.JiagongSubmitActivity
import org.junit.Assert.assertEquals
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
        assertEquals(JiagongJoinActivity::class.java.name, nextStarted(home)!!.component!!.className)
        home.findViewById<TextView>(R.id.tv_submit).performClick()
        assertEquals(JiagongSubmitActivity::class.java.name, nextStarted(home)!!.component!!.className)
    }
}
