/*
 * Drives the profile and Alipay binding screens against FakeServer and checks both the screen and
 * what the server stored. The perfect-info test picks an image through a Matisse result, then
 * checks the uploaded file's width, the date, region and job pickers, and the saved user record.
 * Other tests cover a future birthday, falling back to cached prefs when the server cannot be
 * reached, and the edit screen's region codes. The rest cover the SMS code flow for binding and
 * its refusals for empty fields and a wrong code. The global sUserInfoBean is cleared after each
 * test.
 */
package com.app.ganggoubao.info

import android.Manifest.permission.CAMERA
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.TextView
import com.airsaid.pickerviewlibrary.TimePickerView
import com.app.ganggoubao.AppTest
import com.app.ganggoubao.MainActivity
import com.app.ganggoubao.R
import com.app.ganggoubao.module.BASE_URL
import com.app.ganggoubao.module.apibean.UserInfoBean
import com.app.ganggoubao.ui.personalcenter.editinfo.EditInfoActivity
import com.app.ganggoubao.ui.personalcenter.perfectinfo.PerfectInfoActivity
import com.app.ganggoubao.ui.personalcenter.withdraw.bindingalipay.BindingAliPayActivity
import com.app.ganggoubao.ui.personalcenter.withdraw.bindingsuccee.BindingSucceeActivity
import com.app.ganggoubao.utils.sUserInfoBean
import com.app.ganggoubao.widget.InfoItemView
import com.zhihu.matisse.Matisse
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.Calendar

class InfoTest : AppTest() {
    /**
     * Reads each InfoItemView's text in the order the ids are given.
     */
    private fun Activity.info(vararg ids: Int) = ids.map { findViewById<InfoItemView>(it).text }
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Each tap idles the main looper, so the answers and dialogs it triggers are in place before
     * the next check.
     */
    private fun Activity.tap(id: Int) { findViewById<View>(id).performClick(); idle() }
    private fun Activity.type(id: Int, s: String?) = findViewById<EditText>(id).setText(s)
    private fun started(a: Activity) = nextStarted(a)?.component?.className
    /**
     * Opens the birthday picker and confirms 31 January of the given year; updateDate takes a
     * zero-based month, so 0 is January.
     */
    private fun birthday(a: Activity, year: Int) {
        a.tap(R.id.info_birthday)
        // The latest dialog must be a TimePickerView, or the cast throws.
        val d = ShadowDialog.getLatestDialog() as TimePickerView
        d.datePicker.updateDate(year, 0, 31)
        d.findViewById<Button>(android.R.id.button1).performClick()
        idle()
    }

    /**
     * sUserInfoBean is a global, so clearing it keeps one test's user out of the next.
     */
    @After fun forget() { sUserInfoBean = null }

    @Test
    fun perfectInfoUploadsTheAvatarAndSaves() {
        val a = start<PerfectInfoActivity>()
        // These are the values expected on first load, before any edit.
        assertEquals(listOf("张伟", "1990-05-20", "江苏省南京市玄武区", "焊工"), a.info(R.id.info_name, R.id.info_birthday, R.id.info_city, R.id.info_job))
        // Both permissions are granted up front so the avatar tap is not held back by a permission
        // prompt.
        shadowOf(a.application).grantPermissions(WRITE_EXTERNAL_STORAGE, CAMERA)
        a.tap(R.id.ll_image)
        val pickIntent = nextStarted(a)!!
        assertEquals(Intent.ACTION_GET_CONTENT, pickIntent.action)
        val png = File.createTempFile("head", ".png")
        // A 1600×900 PNG is returned as the picked path, and the upload is expected to be scaled
        // to 800 px wide, half the width.
        png.outputStream().use { Bitmap.createBitmap(1600, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(a).receiveResult(pickIntent, Activity.RESULT_OK, Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, arrayListOf(png.path)))
        idle()
        // upload1.jpg is the file the server received, and !! fails the test if nothing was
        // uploaded.
        val up = server.file("upload1.jpg")!!
        assertEquals(800, BitmapFactory.decodeByteArray(up, 0, up.size).width)
        birthday(a, 2000)
        // Region picks go province, city, district in separate dialogs; indexes 1, 0, 1 give
        // 浙江省杭州市西湖区, as checked on the next start.
        a.tap(R.id.info_city); pick(1); pick(0); pick(1)
        a.tap(R.id.info_job); pick(2)
        // Saving is expected to toast, start MainActivity and finish this screen.
        a.tap(R.id.ctv_sex_woman); a.tap(R.id.tv_submit)
        assertEquals("保存成功", toast())
        assertEquals(MainActivity::class.java.name, started(a))
        assertTrue(a.isFinishing)
        // A second start loads again, so the picked values must have been saved, not only shown.
        val b = start<PerfectInfoActivity>()
        assertEquals(listOf("2000-01-31", "浙江省杭州市西湖区", "项目经理"), b.info(R.id.info_birthday, R.id.info_city, R.id.info_job))
        assertTrue(b.findViewById<CheckedTextView>(R.id.ctv_sex_woman).isChecked)
        // head_img is expected to be the server URL plus files/upload1.jpg, the uploaded file's
        // address.
        assertEquals(server.url() + "files/upload1.jpg", server.user(1)["head_img"].asString)
    }

    @Test
    fun perfectInfoRefusesAFutureBirthdayKeepsTheCacheAndSkips() {
        val a = start<PerfectInfoActivity>()
        // 31 January of next year is always in the future, so the date is refused and the old
        // value stays.
        birthday(a, Calendar.getInstance().get(Calendar.YEAR) + 1)
        assertEquals("请选择正确的生日时间", toast())
        assertEquals(listOf("1990-05-20"), a.info(R.id.info_birthday))
        a.tap(R.id.tv_tiaoguo)
        assertEquals(MainActivity::class.java.name, started(a))
        assertTrue(a.isFinishing)
        // commit() writes at once, so the cached nick name is in place before the next start.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit().putString("nick_name", "老张").commit()
        // Pointing at an address expected to fail makes the next load fail, and the screen is then
        // expected to show the cached nick_name.
        BASE_URL = "http://127.0.0.1:1/"
        assertEquals(listOf("老张"), start<PerfectInfoActivity>().info(R.id.info_name))
    }

    @Test
    fun editInfoLoadsPicksAndSaves() {
        val a = start<EditInfoActivity>()
        // The edit screen joins region names with '/', unlike the perfect-info screen.
        assertEquals(listOf("江苏省/南京市/玄武区", "zhangwei_wx"), a.info(R.id.info_city, R.id.info_wx))
        // Picks 2, 1, 1 give 广东省/深圳市/南山区, whose codes 44, 4403 and 440305 are checked in the saved
        // record.
        a.tap(R.id.info_city); pick(2); pick(1); pick(1)
        assertEquals(listOf("广东省/深圳市/南山区"), a.info(R.id.info_city))
        a.tap(R.id.info_job); pick(4)
        a.findViewById<InfoItemView>(R.id.info_name).setEditText("张大伟")
        a.tap(R.id.ctv_sex_woman); a.tap(R.id.tv_save)
        assertEquals("保存成功", toast())
        assertTrue(a.isFinishing)
        val u = server.user(1)
        // birthday and wx were not touched and must keep their loaded values.
        assertEquals(listOf("张大伟", "女", "质检员", "44", "4403", "440305", "1990-05-20", "zhangwei_wx"),
            listOf("nick_name", "sex", "job", "province", "city", "district", "birthday", "wx").map { u[it].asString })
    }

    @Test
    fun bindAlipayWithTheSentCode() {
        // With a user preset, the screen is expected to copy name, ID card and mobile into its
        // fields and lock the mobile field.
        sUserInfoBean = UserInfoBean("张伟", "320102199005200011", "13800000001")
        val a = start<BindingAliPayActivity>()
        assertEquals(listOf("张伟", "320102199005200011", "13800000001"), listOf(R.id.et_real_name, R.id.et_id_card, R.id.et_mobile).map { a.text(it) })
        a.findViewById<EditText>(R.id.et_mobile).run { assertTrue(keyListener == null && !isFocusable) }
        // Sending a code starts the 60-second countdown, so the button reads 60s and is disabled
        // right away.
        a.type(R.id.et_alipay, "zw@example.com"); a.tap(R.id.tv_send_code)
        assertEquals("60s", a.text(R.id.tv_send_code))
        assertFalse(a.findViewById<View>(R.id.tv_send_code).isEnabled)
        // lastCode gives the code FakeServer issued for this number, so the correct code is typed
        // back.
        a.type(R.id.et_vcode, server.lastCode("13800000001")); a.tap(R.id.tv_binding)
        assertEquals("绑定成功", toast())
        assertEquals(BindingSucceeActivity::class.java.name, started(a))
        assertEquals("zw@example.com", server.bindings()[0]["account"].asString)
    }

    @Test
    fun bindAlipayRefusesEmptyFieldsAndAWrongCode() {
        val a = start<BindingAliPayActivity>()
        // With no user preset the mobile field starts empty. The first tap is refused for the
        // number and the second for the missing Alipay account, and neither reaches sms/send.
        a.tap(R.id.tv_send_code)
        assertEquals("手机号不能为空", toast())
        a.type(R.id.et_mobile, "13900000009"); a.tap(R.id.tv_send_code)
        assertEquals("支付宝帐号", toast())
        assertEquals(0, server.requests("sms/send"))
        a.type(R.id.et_alipay, "x@y.cn"); a.tap(R.id.tv_send_code)
        // Appending a digit makes the issued code wrong, so binding is refused: nothing starts,
        // the screen stays open and no binding is stored.
        a.type(R.id.et_vcode, server.lastCode("13900000009") + "1"); a.tap(R.id.tv_binding)
        assertEquals("验证码错误", toast())
        assertNull(started(a))
        assertFalse(a.isFinishing)
        assertTrue(server.bindings().isEmpty())
    }
}
