/*
 * Declares the MVP pair for the personal-info screen. The presenter loads the user's data, the
 * area levels and the job list, and saves the profile. The view receives one callback for each
 * result.
 */
package com.app.ganggoubao.ui.personalcenter.perfectinfo

import com.app.ganggoubao.basemvp.BasePresenter
import com.app.ganggoubao.basemvp.BaseView
import com.app.ganggoubao.module.apibean.AreaBean
import com.app.ganggoubao.module.apibean.JobData
import com.app.ganggoubao.module.apibean.UserInfoData

class PerfectInfoContract {

    interface Presenter : BasePresenter<View>{
        fun getUserInfoData()
        /**
         * The arguments become the fields of the save request, in this order.
         */
        fun saveUserInfo(nick_name: String, head_img: String, job: String, sex: String, birthday:String, specific: String, province: Int, city: Int, district: Int,wx:String)
        /**
         * type picks which area callback gets the result: 1 goes to onAraeOneData, 2 to
         * onAraeTwoData, 3 to onAraeThreeData.
         */
        fun getAreaData(parent_id: String, type: Int)
        fun jobList()
    }

    interface View : BaseView{
        fun onUserData(data: UserInfoData)
        fun onSaveSucceed()
        fun onAraeOneData(data: AreaBean)
        fun onAraeTwoData(data: AreaBean)
        fun onAraeThreeData(data: AreaBean)
        /**
         * This is the only callback whose data may be null.
         */
        fun onJobData(data: JobData?)
    }
}
