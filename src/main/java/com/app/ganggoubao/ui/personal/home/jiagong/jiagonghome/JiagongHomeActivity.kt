/*
 * Shows a home screen with a banner of ad images, three horizontal lists of cases, waiters and
 * stores, a scrolling announcement strip, and two buttons that open the join and submit screens.
 * initView asks the presenter for the page data and attaches the adapters. The presenter later
 * calls onProcessIndex on the main thread, which pushes each part of the response into its widget.
 * The activity is also the banner's adapter, so the banner calls fillBannerItem to bind each page.
 */
package com.app.ganggoubao.ui.personal.home.jiagong.jiagonghome

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.bingoogolapple.bgabanner.BGABanner
import com.app.ganggoubao.R
import com.app.ganggoubao.basemvp.MVPBaseActivity
import com.app.ganggoubao.module.apibean.ProcessAnnouncements
import com.app.ganggoubao.module.apibean.ProcessIndex
import com.app.ganggoubao.ui.personal.home.jiagong.join.JiagongJoinActivity
import com.app.ganggoubao.ui.personal.home.jiagong.submit.JiagongSubmitActivity
import com.app.ganggoubao.utils.setUrl
import com.oushangfeng.marqueelayout.MarqueeLayoutAdapter
import kotlinx.android.synthetic.main.activity_jiagong_home.*
import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * 加工合作
 */
class JiagongHomeActivity : MVPBaseActivity<JiagongHomeContract.View, JiagongHomePresenter>(), JiagongHomeContract.View, BGABanner.Adapter<ImageView, String> {

    /**
     * The three adapters start empty and are created with the activity, so they already exist when
     * the result arrives and setNewData can replace their lists.
     */
    private val casesAdapter = CasesAdapter(R.layout.item_jiagong_cases, ArrayList())
    private val waitersAdapter = WaitersAdapter(R.layout.item_jiagong_waiters, ArrayList())
    private val storesAdapter = StoresAdapter(R.layout.item_jiagong_stores, ArrayList())

    override fun initView() {
        toolbar_title.text = "加工合作"
        // The request is sent before the adapters are attached. Its result is posted through the
        // main-thread scheduler, so it is handled only after this method returns.
        mPresenter?.processIndex()
        banner.setAdapter(this)
        recy_cases.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recy_cases.adapter = casesAdapter
        recy_waiters.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recy_waiters.adapter = waitersAdapter
        recy_stores.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recy_stores.adapter = storesAdapter
    }

    override fun initData() {
        tv_apply.onClick {
            startActivity(Intent(this@JiagongHomeActivity, JiagongJoinActivity::class.java))
        }
        tv_submit.onClick {
            startActivity(Intent(this@JiagongHomeActivity, JiagongSubmitActivity::class.java))
        }
    }

    override fun onProcessIndex(data: ProcessIndex) {
        val url = arrayListOf<String?>()
        data.ads.forEach {
            url.add(it.image)
        }
        // Each ad's image becomes one banner model string, in order. The empty second list
        // supplies no tip texts.
        banner.setData(url, arrayListOf())

        casesAdapter.setNewData(data.cases)
        waitersAdapter.setNewData(data.waiters)
        storesAdapter.setNewData(data.stores)

        // A new marquee adapter is built on each response. The root of item_marquee must be a
        // TextView because initView casts it. Each announcement is cut to one line and ends with
        // an ellipsis.
        marqueeLayout?.setAdapter(object : MarqueeLayoutAdapter<ProcessAnnouncements>(data.announcements) {

            override fun getItemLayoutId(): Int {
                return R.layout.item_marquee
            }

            override fun initView(itemView: View, position: Int, itemData: ProcessAnnouncements) {
                (itemView as TextView).apply {
                    this.setLines(1)
                    this.ellipsize = TextUtils.TruncateAt.END
                    this.text = itemData.content
                }
            }
        })
        marqueeLayout?.start()

    }

    override fun fillBannerItem(banner: BGABanner?, itemView: ImageView?, model: String?, position: Int) {
        itemView?.setUrl(model)
    }



    override fun getLayoutRes(): Int {
        return R.layout.activity_jiagong_home
    }
}
