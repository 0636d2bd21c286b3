/*
 * Edits the user's profile. initData asks the presenter for the current profile. onUserData fills
 * the fields and keeps the values this screen does not edit. The area pickers chain province, city
 * and district, each asking for the next level's children. Save sends every field back through the
 * presenter and closes the screen on success.
 */
package com.app.ganggoubao.ui.personalcenter.editinfo

import android.widget.Toast

import com.app.ganggoubao.R
import com.app.ganggoubao.app.App
import com.app.ganggoubao.basemvp.MVPBaseActivity
import com.app.ganggoubao.module.apibean.AreaBean
import com.app.ganggoubao.module.apibean.JobData
import com.app.ganggoubao.module.apibean.UserInfoData

import kotlinx.android.synthetic.main.activity_edit_info.*

import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * des:编辑资料
 */
class EditInfoActivity : MVPBaseActivity<EditInfoContract.View, EditInfoPresenter>(), EditInfoContract.View {
    // Values this screen doesn't edit are kept from the server and sent back on save.
    private var headImg = ""
    private var birthday = ""
    private var specific = ""
    /**
     * -1 means no choice at this level.
     */
    private var provinceid = -1
    private var cityid = -1
    private var districtid = -1
    /**
     * The names of the picked province and city, kept to build the path shown at the next level.
     */
    private var provinceName = ""
    private var cityName = ""

    override fun getLayoutRes(): Int = R.layout.activity_edit_info

    override fun initView() {
        immersionBar.statusBarColor(R.color.color_fc8b11).init()
        // Each tap starts a fresh pick at level 1 with parent "0"; each picker's choice then asks
        // for the next level, using the chosen id as parent.
        info_city.onClick { mPresenter?.getAreaData("0", 1) }
        info_job.onClick { mPresenter?.jobList() }
        // The two sex boxes work as a pair: checking one unchecks the other.
        ctv_sex_man.onClick {
            ctv_sex_man.isChecked = true
            ctv_sex_woman.isChecked = false
        }
        ctv_sex_woman.onClick {
            ctv_sex_man.isChecked = false
            ctv_sex_woman.isChecked = true
        }
        // Sex goes out as "女" only when the man box is unchecked, and area levels that were not
        // picked go out as -1.
        tv_save.onClick {
            mPresenter?.saveUserInfo(
                info_name.text, headImg, info_job.text, if (ctv_sex_man.isChecked) "男" else "女",
                birthday, specific, provinceid, cityid, districtid, info_wx.text
            )
        }
    }

    override fun initData() {
        mPresenter?.getUserInfoData()
    }

    override fun onUserData(data: UserInfoData) {
        val user = data.user
        headImg = user.head_img
        birthday = user.birthday
        specific = user.specific
        // An id that is empty or not numeric becomes -1, the same as no choice: "12" gives 12, and
        // "" gives -1.
        provinceid = user.province.toIntOrNull() ?: -1
        cityid = user.city.toIntOrNull() ?: -1
        districtid = user.district.toIntOrNull() ?: -1
        info_name.setEditText(user.nick_name)
        // Any sex other than "女", including an empty one, checks the man box.
        ctv_sex_man.isChecked = "女" != user.sex
        ctv_sex_woman.isChecked = "女" == user.sex
        // Empty name parts are dropped before joining: province "A", city "B" and district "" show
        // "A/B".
        info_city.setEditText(listOf(user.province_name, user.city_name, user.district_name).filter { it.isNotEmpty() }.joinToString("/"))
        info_job.setEditText(user.job)
        info_wx.setEditText(user.wx)
    }

    override fun onAraeOneData(data: AreaBean) {
        ShowOptionsPickerView(ArrayList(data.areas.map { it.areaname }), "请选择省份")
            .setOnOptionsSelectListener { options1, _, _ ->
                provinceid = data.areas[options1].areaid
                provinceName = data.areas[options1].areaname
                // A new province clears the lower levels, so saving before finishing the chain
                // sends the city and district as -1.
                cityid = -1
                districtid = -1
                info_city.setEditText(provinceName)
                mPresenter?.getAreaData(provinceid.toString(), 2)
            }
    }

    override fun onAraeTwoData(data: AreaBean) {
        ShowOptionsPickerView(ArrayList(data.areas.map { it.areaname }), "请选择城市")
            .setOnOptionsSelectListener { options1, _, _ ->
                cityid = data.areas[options1].areaid
                cityName = data.areas[options1].areaname
                // In the same way, a new city clears the district.
                districtid = -1
                info_city.setEditText("$provinceName/$cityName")
                mPresenter?.getAreaData(cityid.toString(), 3)
            }
    }

    override fun onAraeThreeData(data: AreaBean) {
        ShowOptionsPickerView(ArrayList(data.areas.map { it.areaname }), "请选择区域")
            .setOnOptionsSelectListener { options1, _, _ ->
                districtid = data.areas[options1].areaid
                // The district name is only shown; just its id is kept for saving.
                info_city.setEditText("$provinceName/$cityName/${data.areas[options1].areaname}")
            }
    }

    override fun onJobData(data: JobData?) {
        // Null data or a null list shows no picker.
        val list = ArrayList(data?.list ?: return)
        ShowOptionsPickerView(list, "请选择职业")
            .setOnOptionsSelectListener { options1, _, _ ->
                info_job.setEditText(list[options1])
            }
    }

    override fun onSaveSucceed() {
        // The toast uses the application context, so it stays up after finish closes this screen.
        Toast.makeText(App.sContext, "保存成功", Toast.LENGTH_SHORT).show()
        finish()
    }
}
