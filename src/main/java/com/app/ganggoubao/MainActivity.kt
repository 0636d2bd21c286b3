/*
 * Fills the home screen from two fixed lists: six service tiles in a three-column grid and twelve
 * category rows whose names and icons are looked up by service code.
 */
package com.app.ganggoubao

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import com.app.ganggoubao.model.HomeMenuBean
import com.app.ganggoubao.module.getServiceIcon
import com.app.ganggoubao.module.getServiceName
import com.app.ganggoubao.ui.personal.home.firstFragment.OrderRecyclerAdapter
import com.app.ganggoubao.ui.personal.home.firstFragment.ServerRecyclerAdapter
import kotlinx.android.synthetic.main.activity_main.*

/**
 * 首页: six service tiles (the adapter opens a service screen by position) and the category list.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first, because the synthetic rv_server and rv_order lookups read
        // the content view.
        setContentView(R.layout.activity_main)
        val servers = listOf(
            HomeMenuBean("企业服务", R.mipmap.icon_service_enterprise),
            HomeMenuBean("银行服务", R.mipmap.icon_service_bank),
            HomeMenuBean("保险服务", R.mipmap.icon_service_insurance),
            HomeMenuBean("物流服务", R.mipmap.icon_service_logistics),
            HomeMenuBean("行业服务", R.mipmap.icon_service_industry),
            HomeMenuBean("AI服务", R.mipmap.icon_service_ai)
        )
        // Three columns lay the six tiles out as two rows of three.
        rv_server.layoutManager = GridLayoutManager(this, 3)
        rv_server.adapter = ServerRecyclerAdapter(this, servers)
        // The codes run 23 to 28 and then 1073 to 1078, twelve rows in that order, because the two
        // ranges are joined end to end and not sorted.
        val orders = ((23..28) + (1073..1078)).map { HomeMenuBean(getServiceName(it), getServiceIcon(it)) }
        rv_order.layoutManager = LinearLayoutManager(this)
        rv_order.adapter = OrderRecyclerAdapter(this, orders)
    }
}
