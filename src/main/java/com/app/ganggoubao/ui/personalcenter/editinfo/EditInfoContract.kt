/*
 * Declares the contract between the profile-editing screen and its presenter. The presenter loads
 * the user record, the job list and area levels, and saves edits. Each result comes back through
 * the matching View callback.
 */
package com.app.ganggoubao.ui.personalcenter.editinfo

import com.app.ganggoubao.basemvp.BasePresenter
import com.app.ganggoubao.basemvp.BaseView
import com.app.ganggoubao.module.apibean.AreaBean
import com.app.ganggoubao.module.apibean.JobData
import com.app.ganggoubao.module.apibean.UserInfoData

class EditInfoContract {
    interface View : BaseView {
        fun onUserData(data: UserInfoData)
        fun onSaveSucceed()
        fun onAraeOneData(data: AreaBean)
        fun onAraeTwoData(data: AreaBean)
        fun onAraeThreeData(data: AreaBean)
        /**
         * Nullable, unlike the other callbacks, because the presenter forwards a null job body
         * instead of dropping it.
         */
        fun onJobData(data: JobData?)
    }

    interface Presenter : BasePresenter<View> {
        fun getUserInfoData()
        fun saveUserInfo(
            nick_name: String,
            head_img: String,
            job: String,
            sex: String,
            birthday: String,
            specific: String,
            province: Int,
            city: Int,
            district: Int,
            wx: String
        )

        /**
         * parent_id picks whose children are fetched, and type (1, 2 or 3) picks which onArae…Data
         * callback receives them.
         */
        fun getAreaData(parent_id: String, type: Int)
        fun jobList()

    }
}
