/*
 * Drives MainActivity's home lists and the contact options flow through AppTest's helpers. The
 * first tests check that each service tile opens its screen, that each category row shows its name
 * and top icon, and what an unknown service code falls back to. The rest feed a contact answer
 * straight into ShowTypeObserver, pick an option from the dialog it shows, and check which screen,
 * extras or toast follows for each pair of auth flags. The flags are reset after each test.
 */
package com.app.ganggoubao.home

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.app.ganggoubao.AppTest
import com.app.ganggoubao.MainActivity
import com.app.ganggoubao.R
import com.app.ganggoubao.base.ShowTypeObserver
import com.app.ganggoubao.module.apibean.Contact
import com.app.ganggoubao.module.apibean.ContactActive
import com.app.ganggoubao.module.base.BaseBean
import com.app.ganggoubao.module.getServiceIcon
import com.app.ganggoubao.module.getServiceName
import com.app.ganggoubao.ui.personalcenter.identityauth.IdentityAuthActivity
import com.app.ganggoubao.utils.HAS_AUTH
import com.app.ganggoubao.utils.ORDER_STORE_AUTH
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class HomeTest : AppTest() {
    /**
     * This works only for positions already laid out; otherwise findViewHolderForAdapterPosition
     * gives null and !! throws.
     */
    private fun row(rv: RecyclerView, i: Int) = rv.findViewHolderForAdapterPosition(i)!!.itemView
    /**
     * Gives the simple class name of the intent's target, so com.x.LoginActivity gives
     * LoginActivity; a null intent gives null.
     */
    private fun Intent?.screen() = this?.component?.className?.substringAfterLast('.')

    @Test
    fun tilesOpenServicesAndCategoriesShowNamesAndIcons() {
        // This test starts its own MainActivity rather than using the lazy main below.
        val main = start<MainActivity>()
        "Enterprise Bank Insurance Logistics Industry Ai".split(" ").forEachIndexed { i, s ->
            row(main.findViewById(R.id.rv_server), i).findViewById<View>(R.id.iv).performClick()
            // Tile order in rv_server is expected to be Enterprise, Bank, Insurance, Logistics,
            // Industry, Ai, so tile 0 must start EnterpriseActivity.
            assertEquals(s + "Activity", nextStarted(main).screen())
        }
        // Expected icon ids are read by reflection on R.mipmap, so "zhaosheji" becomes the int
        // value of the field icon_zhaosheji.
        val icons = R.mipmap::class.java
        ("找设计 zhaosheji 找加工 zhaojiagong 找安装 zhaoanzhuang 买钢材 maigangcai 找承包 zhaochongbao 找检测 zhaojiance " +
            "建别墅 jianbieshu 买建材 maijiancai 买设备 maishebei 找装修 zhaozhuangxiu 买二手 maiershou 其他类 qitalei")
            .split(" ").chunked(2).forEachIndexed { i, (name, icon) ->
                val title = row(main.findViewById(R.id.rv_order), i).findViewById<TextView>(R.id.tv_title)
                assertEquals(name, title.text)
                // compoundDrawables[1] is the top drawable, and createdFromResId tells which
                // resource it was loaded from.
                assertEquals(icons.getField("icon_$icon").getInt(null), shadowOf(title.compoundDrawables[1]).createdFromResId)
            }
    }

    @Test
    fun unknownServiceFallsBackToFirstIconAndContractName() {
        // Code 0 is expected to give the first icon but the name 找承包, not 找设计.
        assertEquals(R.mipmap.icon_zhaosheji, getServiceIcon(0))
        assertEquals("找承包", getServiceName(0))
    }

    /**
     * Lazy, so it is started only on first use, once per test instance.
     */
    private val main by lazy { start<MainActivity>() }

    /**
     * Sets both auth flags (100 = passed). It then feeds a code-200 answer for project 7 listing
     * four options: 0 login, 1 single view, 2 renewal, 3 settle in. Finally it taps row code and
     * returns the next started intent, or null when nothing started.
     */
    private fun choose(code: Int, auth: Int = 100, store: Int = 100): Intent? {
        HAS_AUTH = auth; ORDER_STORE_AUTH = store
        ShowTypeObserver(main, 7).onNext(BaseBean(200, "", Contact(listOf(ContactActive(0, "登录"),
            ContactActive(1, "单次查看"), ContactActive(2, "续费"), ContactActive(3, "入驻")))))
        pick(code)
        return nextStarted(main)
    }

    /**
     * The flags are globals shared by every test, so they go back to 0 after each one.
     */
    @After
    fun resetAuth() { HAS_AUTH = 0; ORDER_STORE_AUTH = 0 }

    @Test
    fun contactPickOpensPayOrLoginClosingAll() {
        // Option 1 is expected to open ProjectPayActivity with project_id 7, the pay title and the
        // option's own text as pay_text.
        val pay = choose(1)
        assertEquals("ProjectPayActivity", pay.screen())
        assertEquals(listOf(7, "获取联系方式支付", "单次查看"), listOf("project_id", "pay_title", "pay_text").map { pay!!.extras!!.get(it) })
        // A second screen is opened so the login pick can be seen closing every open activity, not
        // only main.
        val other = start<IdentityAuthActivity>()
        assertEquals("LoginActivity", choose(0).screen())
        assertTrue(main.isFinishing && other.isFinishing)
    }

    @Test
    fun renewalAndBusinessPicksFollowAuthFlags() {
        // Option 2 with both flags passed opens RenewalActivity from "renewal". Store auth 10
        // toasts 商家正在审核 and starts nothing, and identity auth 0 starts nothing.
        assertEquals("RenewalActivity renewal", choose(2).let { it.screen() + " " + it!!.getStringExtra("from") })
        assertEquals(null, choose(2, store = 10)); assertEquals("商家正在审核", toast())
        assertEquals(null, choose(2, auth = 0))
        // Option 3 with both flags passed opens RenewalActivity from "business". Under review it
        // toasts 商家正在审核中, which differs from option 2's text.
        assertEquals("RenewalActivity business", choose(3).let { it.screen() + " " + it!!.getStringExtra("from") })
        assertEquals(null, choose(3, store = 10)); assertEquals("商家正在审核中", toast())
        // With store auth 0 the user is sent to BecomeBusinessActivity. With identity auth 0 the
        // user goes to IdentityAuthActivity before any store check.
        assertEquals("BecomeBusinessActivity", choose(3, store = 0).screen())
        assertEquals("IdentityAuthActivity", choose(3, auth = 0).screen())
    }
}
