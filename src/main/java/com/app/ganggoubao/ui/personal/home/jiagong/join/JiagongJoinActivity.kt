/*
 * Collects an application form and a three-level area choice, then submits them through the
 * presenter. Tapping the address field hides the keyboard and asks for top-level areas. Each
 * chosen level stores its id, adds its name to the address text and requests the next level, so
 * province, city and district are picked in that order. The apply button checks the required
 * fields before calling saveProcessApply, and onSuccee closes the screen.
 */
package com.app.ganggoubao.ui.personal.home.jiagong.join

import android.text.TextUtils
import android.widget.Toast

import com.app.ganggoubao.R
import com.app.ganggoubao.app.App
import com.app.ganggoubao.basemvp.MVPBaseActivity
import com.app.ganggoubao.module.apibean.AreaBean
import com.app.ganggoubao.utils.KeyboardUtils

import kotlinx.android.synthetic.main.activity_jiagong_join.*
import org.jetbrains.anko.sdk25.coroutines.onClick

class JiagongJoinActivity : MVPBaseActivity<JiagongJoinContract.View, JiagongJoinPresenter>(), JiagongJoinContract.View {

    /**
     * -1 means "not chosen". Only provinceid is checked before submitting, so cityid and
     * districtid can still be sent as -1.
     */
    private var provinceid = -1
    private var cityid = -1
    private var districtid = -1

    override fun initView() {
        toolbar_title.text = "申请联营企业"
    }

    override fun initData() {
        tv_address.onClick {
            KeyboardUtils.hideKeyboard(this@JiagongJoinActivity, tv_address)
            // Parent id "0" with type 1 routes the reply to onOneData, which opens the province
            // list.
            mPresenter?.getAreaData("0", 1)
        }
        tv_apply.onClick {
            val name = et_name.text.toString()
            val range = et_range.text.toString()
            val phone = et_phone.text.toString()
            // The explanation is optional and is sent even when empty.
            val explan = et_explain.text.toString()
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(App.sContext, "请输入企业名称", Toast.LENGTH_SHORT).show()
                return@onClick
            }
            if (TextUtils.isEmpty(range)) {
                Toast.makeText(App.sContext, "请输入经营范围", Toast.LENGTH_SHORT).show()
                return@onClick
            }
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(App.sContext, "请输入联系电话", Toast.LENGTH_SHORT).show()
                return@onClick
            }
            // A chosen province is enough to pass this check.
            if (provinceid == -1) {
                Toast.makeText(App.sContext, "请输入选择所在地区", Toast.LENGTH_SHORT).show()
                return@onClick
            }
            mPresenter?.saveProcessApply(name, range, phone, explan, provinceid, cityid, districtid)
        }
    }

    override fun onOneData(data: AreaBean) {
        // Choosing a province resets all three ids and replaces the address text, so restarting
        // from this level drops the earlier city and district.
        ShowOptionsPickerView(data.areas.map { it.areaname } as ArrayList<String>, "请选择省份").setOnOptionsSelectListener { options1, option2, options3 ->
            provinceid = -1
            cityid = -1
            districtid = -1
            tv_address.text = data.areas.map { it.areaname }[options1]
            // options1 indexes areaid the same way as areaname, e.g. options1 = 2 picks both the
            // name and the id of the third area.
            provinceid = data.areas.map { it.areaid }[options1]
            // Uses the province id as the parent, and type 2 sends the reply to onTwoData.
            mPresenter?.getAreaData("$provinceid", 2)
        }
    }


    override fun onTwoData(data: AreaBean) {
        ShowOptionsPickerView(data.areas.map { it.areaname } as ArrayList<String>, "请选择城市").setOnOptionsSelectListener { options1, option2, options3 ->
            tv_address.text = tv_address.text.toString() + "/" + data.areas.map { it.areaname }[options1]
            cityid = data.areas.map { it.areaid }[options1]
            // Type 3 sends the district list to onThreeData, the last level.
            mPresenter?.getAreaData("$cityid", 3)
        }
    }

    override fun onThreeData(data: AreaBean) {
        ShowOptionsPickerView(data.areas.map { it.areaname } as ArrayList<String>, "请选择区域").setOnOptionsSelectListener { options1, option2, options3 ->
            tv_address.text = tv_address.text.toString() + "/" + data.areas.map { it.areaname }[options1]
            districtid = data.areas.map { it.areaid }[options1]
        }
    }

    /**
     * Called only after the save request emits a value.
     */
    override fun onSuccee() {
        Toast.makeText(App.sContext, "提交成功", Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun getLayoutRes(): Int  = R.layout.activity_jiagong_join
}
