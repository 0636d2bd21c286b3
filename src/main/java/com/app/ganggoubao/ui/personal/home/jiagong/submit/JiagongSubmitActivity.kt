/*
 * Collects an order form and a three-level area choice, then passes them to the presenter's
 * saveProcessOrder. Tapping tv_address starts a chain: getAreaData("0", 1) answers in onOneData,
 * picking a province requests level 2, picking a city requests level 3, and onThreeData stores the
 * district. tv_address shows the picked names joined by "/", while provinceid, cityid and
 * districtid hold the matching ids. When the save reports success, onSuccee shows a toast and
 * closes the screen.
 */
package com.app.ganggoubao.ui.personal.home.jiagong.submit

import android.text.TextUtils
import android.widget.Toast

import com.app.ganggoubao.R
import com.app.ganggoubao.app.App
import com.app.ganggoubao.basemvp.MVPBaseActivity
import com.app.ganggoubao.module.apibean.AreaBean
import com.app.ganggoubao.utils.KeyboardUtils

import kotlinx.android.synthetic.main.activity_jiagong_submit.*
import org.jetbrains.anko.sdk25.coroutines.onClick

class JiagongSubmitActivity : MVPBaseActivity<JiagongSubmitContract.View, JiagongSubmitPresenter>(), JiagongSubmitContract.View {
    override fun onThreeData(data: AreaBean) {
        // This is the last level, so picking here sends no further area request.
        val list = data.areas.map { u -> u.areaname } as ArrayList<String>
        ShowOptionsPickerView(list, "请选择区域").setOnOptionsSelectListener { options1, option2, options3 -> 
            tv_address.text = tv_address.text.toString() + "/" + data.areas.map { u -> u.areaname }[options1]
            // The name and the id are both read at index options1 of the same areas list, so they
            // always belong to the same entry.
            districtid = data.areas.map { u -> u.areaid }[options1]
        }
    }

    override fun initView() {
        toolbar_title.text = "提交加工订单"
    }

    /**
     * A value of -1 means nothing has been picked at that level yet.
     */
    private var provinceid = -1
    private var cityid = -1
    private var districtid = -1
    override fun initData() {
        tv_address.onClick {
            KeyboardUtils.hideKeyboard(this@JiagongSubmitActivity, tv_address)
            // The type argument 1 sends the reply to onOneData, which shows the top-level list.
            mPresenter?.getAreaData("0", 1)
        }
        tv_submit.onClick {
            val name = et_name.text.toString()
            val content = et_content.text.toString()
            val phone = et_phone.text.toString()
            val explain = et_explain.text.toString()
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(App.sContext, "请输入项目名称", Toast.LENGTH_SHORT).show()
                return@onClick
            }
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(App.sContext, "请输入加工内容", Toast.LENGTH_SHORT).show()
                return@onClick
            }
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(App.sContext, "请输入联系电话", Toast.LENGTH_SHORT).show()
                return@onClick
            }
            // Only the province is checked, so cityid and districtid can still be -1 when the form
            // is sent.
            if (provinceid == -1) {
                Toast.makeText(App.sContext, "请输入选择项目地址", Toast.LENGTH_SHORT).show()
                return@onClick
            }
            // explain is not checked and may be sent as an empty string.
            mPresenter?.saveProcessOrder(name, content, phone, explain, provinceid, cityid, districtid)
        }
    }

    override fun onTwoData(data: AreaBean) {
        val list = data.areas.map { u -> u.areaname } as ArrayList<String>
        ShowOptionsPickerView(list, "请选择城市").setOnOptionsSelectListener { options1, option2, options3 -> 
            tv_address.text = tv_address.text.toString() + "/" + data.areas.map { u -> u.areaname }[options1]
            cityid = data.areas.map { u -> u.areaid }[options1]
            // The picked city id becomes the parent id, and type 3 sends the reply to onThreeData.
            mPresenter?.getAreaData(cityid.toString(), 3)
        }
    }

    override fun onOneData(data: AreaBean) {
        val list = data.areas.map { u -> u.areaname } as ArrayList<String>
        ShowOptionsPickerView(list, "请选择省份").setOnOptionsSelectListener { options1, option2, options3 -> 
            provinceid = -1
            cityid = -1
            districtid = -1
            // The text is replaced rather than appended, which starts a fresh "/"-joined path.
            tv_address.text = data.areas.map { u -> u.areaname }[options1]
            provinceid = data.areas.map { u -> u.areaid }[options1]
            mPresenter?.getAreaData(provinceid.toString(), 2)
        }
    }

    override fun onSuccee() {
        Toast.makeText(App.sContext, "提交加工订单成功", Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_jiagong_submit
    }
}
