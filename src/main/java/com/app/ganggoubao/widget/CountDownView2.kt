/*
 * Custom LinearLayout that shows a countdown in one of two TextViews from its inflated layout. A
 * setTime variant turns a seconds count into a string with getTime, splits it back into mHour,
 * mMin and mSecond, and posts one of two runnables on a shared Handler. Each tick calls
 * computeTime to step back one second, redraws with getHourToDay and reposts itself until all
 * fields are zero. Every setTime call and onDetachedFromWindow clear all pending callbacks, so
 * only one countdown runs at a time.
 */
package com.app.ganggoubao.widget

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.app.ganggoubao.R

class CountDownView2:LinearLayout{
    constructor(context: Context?):super(context){
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?):super(context,attrs){
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int):super(context,attrs,defStyleAttr){
        initView()
    }

    /**
     * State shared by both runnables. The setTime methods overwrite mHour, mMin and mSecond but
     * never mDay.
     */
    internal var mSecond:Long=0
    internal var mDay:Long=0
    internal var mHour:Long=10
    internal var mMin:Long=30
    private val isRun=true
    /**
     * A single Handler, created with the looper of the thread that constructs the view, runs both
     * tickers.
     */
    internal val timeHandler=object : Handler() {}
    /**
     * Ticker for tv_text. It steps the time before drawing, and redrawn fields are not
     * zero-padded. For example, setTime(90) shows "0:1:30", and one second later this shows
     * "0:1:29".
     */
    var runnable=object:Runnable{
        override fun run() {
            computeTime()
            val tv_text=findViewById<TextView>(R.id.tv_text)
            tv_text.text=getHourToDay(mHour)+":"+mMin.toString()+":"+mSecond.toString()
            // All four fields must be zero to stop. The text then shows just "0" and nothing is
            // reposted.
            if (mDay==0L&&mHour==0L&&mMin==0L&&mSecond==0L){
                tv_text.text="0"
                return
            }
            // Reposts itself every second until zero. The setTime methods and detaching the view
            // stop it too.
            timeHandler.postDelayed(this,1000)
        }
    }

    /**
     * Same as runnable but draws into tv_text_1. Only setTime1 starts it.
     */
    var runnable1: Runnable = object : Runnable {
        override fun run() {
            computeTime()
            val tv_text_1=findViewById<TextView>(R.id.tv_text_1)
            tv_text_1.text=getHourToDay(mHour)+":"+mMin.toString()+":"+mSecond.toString()
            if (mDay==0L&&mHour==0L&&mMin==0L&&mSecond==0L){
                tv_text_1.text="0"
                return
            }
            timeHandler.postDelayed(this,1000)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Passing null removes every pending runnable on this Handler, so no tick touches the view
        // after it leaves the window.
        timeHandler.removeCallbacksAndMessages(null)
    }

    /**
     * The inflated count_down_view2 layout must contain tv_text and tv_text_1, because every
     * method looks both up by id.
     */
    private fun initView(){
        LayoutInflater.from(context).inflate(R.layout.count_down_view2,this)
        val tv_text=findViewById<TextView>(R.id.tv_text)
        tv_text.setTextColor(Color.parseColor("#ffffff"))

        val tv_text_1=findViewById<TextView>(R.id.tv_text_1)
        tv_text_1.setTextColor(Color.parseColor("#ffffff"))
    }

    /**
     * getTime yields three parts except for 600–3599 seconds, where it yields mm:ss and the
     * two-part branch applies. For example, 754 gives "12:34", so mHour is 0, mMin is 12 and
     * mSecond is 34.
     */
    fun setTime(str:Int){
        timeHandler.removeCallbacksAndMessages(null)
        val tv_text=findViewById<TextView>(R.id.tv_text)
        tv_text.visibility= View.VISIBLE
        findViewById<TextView>(R.id.tv_text).text=getTime(str)
        val times=getTime(str).split(":").toTypedArray()
        when (times.size){
            1->{
                mHour=0
                mMin=0
                mSecond=times[0].toLong()
            }
            2->{
                mHour=0
                mMin=times[0].toLong()
                mSecond=times[1].toLong()
            }
            3->{
                mHour=times[0].toLong()
                mMin=times[1].toLong()
                mSecond=times[2].toLong()
            }
        }
        startRun(1)
    }

    /**
     * Does the same work as setTime, including showing tv_text and starting runnable.
     */
    fun setTime2(str:Int){
        timeHandler.removeCallbacksAndMessages(null)
        val tv_text=findViewById<TextView>(R.id.tv_text)
        tv_text.visibility= View.VISIBLE
        findViewById<TextView>(R.id.tv_text).text = getTime(str)
        val times=getTime(str).split(":").toTypedArray()
        when (times.size){
            1->{
                mHour=0
                mMin=0
                mSecond=times[0].toLong()
            }
            2->{
                mHour=0
                mMin=times[0].toLong()
                mSecond=times[1].toLong()
            }
            3->{
                mHour=times[0].toLong()
                mMin=times[1].toLong()
                mSecond=times[2].toLong()
            }
        }
        startRun(1)
    }

    /**
     * Same parsing as setTime, but shows tv_text_1 and starts runnable1. tv_text is left as it is.
     */
    fun setTime1(str:Int){
        timeHandler.removeCallbacksAndMessages(null)
        val tv_text_1=findViewById<TextView>(R.id.tv_text_1)
        tv_text_1.visibility= View.VISIBLE
        findViewById<TextView>(R.id.tv_text_1).text=getTime(str)
        val times=getTime(str).split(":").toTypedArray()
        when (times.size){
            1->{
                mHour=0
                mMin=0
                mSecond=times[0].toLong()
            }
            2->{
                mHour=0
                mMin=times[0].toLong()
                mSecond=times[1].toLong()
            }
            3->{
                mHour=times[0].toLong()
                mMin=times[1].toLong()
                mSecond=times[2].toLong()
            }
        }
        startRun(2)
    }

    //秒数转为00:00:00格式
    fun getTime(second:Int):String{
        // Padding varies by range. 7 gives "0:0:7". 65 gives "0:1:05", with minutes below 10
        // unpadded. From an hour on, hours below 10 get a leading zero, so 3725 gives "01:02:05".
        if (second<60){
            return "0:0:$second"
        }else if (second<60 * 60){
            val minute=second/60
            val secondes=second-minute*60
            return if (minute<10){
                if (secondes<10) "0:$minute:0$secondes"
                else "0:$minute:$secondes"
            }else{
                if (secondes<10) minute.toString()+":0"+secondes
                else minute.toString()+":"+secondes
            }
        }else{
            val hour=second/3600
            val minute=(second-hour*60*60)/60
            val secondes=(second-hour*60*60)-minute*60
            return if (hour<10){
                if (minute<10){
                    if (secondes<10) "0$hour:0$minute:0$secondes"
                    else "0$hour:0$minute:$secondes"
                }else{
                    if (secondes<10) "0$hour:$minute:0$secondes"
                    else "0$hour:$minute:$secondes"
                }
            }else{
                if (minute<10){
                    if (secondes<10) hour.toString()+":0"+minute+":0"+secondes
                    else hour.toString()+":0"+minute+":"+secondes
                }else{
                    if (secondes<10) hour.toString()+":"+minute+":0"+secondes
                    else hour.toString()+":"+minute+":"+secondes
                }
            }
        }
    }

    /**
     * Hours above 24 become days marked with 天 plus the remaining hours, so 50 gives "2天 2".
     * Exactly 24 stays "24".
     */
    fun getHourToDay(hour:Long):String{

        if (hour>24){
            val day=hour/24
            val h=hour%24
            return day.toString()+"天 "+h.toString()
        }
        return hour.toString()

    }

    /**
     * Type 1 posts runnable and type 2 posts runnable1. Any other value posts nothing. The first
     * tick comes a second later, so the text set by setTime stays for one second.
     */
    private fun startRun(type:Int){
        when(type){
            1 ->timeHandler.postDelayed(runnable, 1000)
            2 ->timeHandler.postDelayed(runnable1, 1000)
        }

    }

    /**
     * Borrows down the chain: seconds wrap from -1 to 59 taking a minute, minutes wrap likewise
     * taking an hour, and hours wrap to 23 taking a day. For example, 1:00:00 becomes 0:59:59.
     */
    internal fun computeTime(){
        mSecond--

        if (mSecond<0){
            mMin--
            mSecond=59
            if (mMin<0){
                mMin=59
                mHour--
                if (mHour<0){
                    mHour=23
                    mDay--
                }
            }
        }
    }

}
