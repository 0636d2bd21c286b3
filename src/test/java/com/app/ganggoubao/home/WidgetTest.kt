/*
 * Checks CountDownView2's time formats and ticking on the paused main looper. It also checks
 * InfoItemView's two setups in activity_perfect_info, and that a tap on RewardView starts
 * ShareActivity with mType 3. tick() moves the looper clock by one second, so each timer step is
 * seen exactly once.
 */
package com.app.ganggoubao.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.ganggoubao.AppTest
import com.app.ganggoubao.MainActivity
import com.app.ganggoubao.R
import com.app.ganggoubao.widget.CountDownView2
import com.app.ganggoubao.widget.InfoItemView
import com.app.ganggoubao.widget.RewardView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit.SECONDS

class WidgetTest : AppTest() {
    private val main by lazy { start<MainActivity>() }
    /**
     * Built without ever being attached to a window; the first test shows its timer still ticks
     * that way.
     */
    private val down by lazy { CountDownView2(main) }
    private fun text(id: Int) = down.findViewById<TextView>(id).text.toString()
    private fun tick() = shadowOf(Looper.getMainLooper()).idleFor(1, SECONDS)

    @Test
    fun widgetsShowTickForwardAndShare() {
        // 3725 s is 1 h 2 min 5 s. It first shows 01:02:05, then after one tick 1:2:4, an unpadded
        // running form.
        down.setTime(3725); assertEquals("01:02:05", text(R.id.tv_text)); tick(); assertEquals("1:2:4", text(R.id.tv_text))
        // setTime2(754) first shows 12:34 as minutes:seconds, then ticks into the h:m:ss form
        // 0:12:33.
        down.setTime2(754); assertEquals("12:34", text(R.id.tv_text)); tick(); assertEquals("0:12:33", text(R.id.tv_text))
        down.setTime1(59); assertEquals("0:0:59", text(R.id.tv_text_1)); tick(); tick()
        // While tv_text_1 counts from 59 down to 57, tv_text stays at 0:12:33, so only one timer
        // is expected to run at a time.
        assertEquals("0:0:57 0:12:33", text(R.id.tv_text_1) + " " + text(R.id.tv_text))

        // Inflating the real form gives InfoItemViews set up by the layout: name is an editable
        // field, and city is a tap-to-pick row with an arrow.
        val form = main.layoutInflater.inflate(R.layout.activity_perfect_info, null)
        val name = form.findViewById<InfoItemView>(R.id.info_name)
        val city = form.findViewById<InfoItemView>(R.id.info_city)
        fun InfoItemView.shows() = listOf<Any>(findViewById<TextView>(R.id.tv_title).text, findViewById<TextView>(R.id.et_value).hint,
            findViewById<View>(R.id.iv_arrow).visibility, findViewById<View>(R.id.et_value).isFocusable)
        assertEquals(listOf("昵称", "请输入昵称", View.GONE, true), name.shows())
        assertEquals(listOf("地区", "请选择所在地区", View.VISIBLE, false), city.shows())
        var tapped = 0
        city.setOnClickListener { tapped++ }
        // A tap on the non-focusable value field must reach the row's own click listener, and is
        // counted once.
        city.findViewById<View>(R.id.et_value).performClick()
        name.setEditText("小王")
        // Built in code with no layout attributes, setEditText still sets its text.
        val built = InfoItemView(main).apply { setEditText("小李") }
        assertEquals("1 小王 小李", "$tapped ${name.text} ${built.text}")

        // RewardView is expected to start ShareActivity through its context, main, with mType "3"
        // as a String extra.
        RewardView(main).findViewById<View>(R.id.reward).performClick()
        val share = nextStarted(main)!!
        assertEquals("ShareActivity 3", share.component!!.shortClassName.substringAfterLast('.') + " " + share.getStringExtra("mType"))
    }

    @Test
    fun countDownFormatsAndBorrows() {
        // For example, 5 gives 0:0:5, 65 gives 0:1:05, 605 gives 10:05 and 3600 gives 01:00:00.
        // Below ten minutes the values are unpadded h:m:ss. From ten minutes up to an hour it is
        // mm:ss, and from an hour on it is zero-padded hh:mm:ss.
        assertEquals(listOf("0:0:5", "0:1:05", "0:9:59", "10:05", "59:59", "01:00:00", "10:10:10"),
            listOf(5, 65, 599, 605, 3599, 3600, 36610).map { down.getTime(it) })
        // One tick turns 3600 into 3599, which shows in the running form as 0:59:59.
        down.setTime(3600); tick(); assertEquals("0:59:59", text(R.id.tv_text))
        // 26 h minus 1 s is 1 day 1 h 59 min 59 s, so a whole day gets a 天 prefix.
        down.setTime(26 * 3600); tick(); assertEquals("1天 1:59:59", text(R.id.tv_text))
        // 24 h + 60 s ticks to 86459 s yet shows 24:0:59 with no day split.
        down.setTime(24 * 3600 + 60); tick(); assertEquals("24:0:59", text(R.id.tv_text))
        // From 1 s, two ticks end at a bare 0.
        down.setTime(1); tick(); tick(); assertEquals("0", text(R.id.tv_text))
        val host = main.findViewById<ViewGroup>(android.R.id.content)
        // Detaching the view right after setTime(5) must stop the timer: a tick later it still
        // reads 0:0:5.
        host.addView(down); down.setTime(5); host.removeView(down); tick()
        assertEquals("0:0:5", text(R.id.tv_text))
    }
}
