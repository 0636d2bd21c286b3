/*
 * Declares the view callbacks and presenter calls that link the activity and presenter. Each area
 * level has its own callback, and the integer type passed to getAreaData picks which callback
 * receives the reply.
 */
package com.app.ganggoubao.ui.personal.home.jiagong.join

import com.app.ganggoubao.basemvp.BasePresenter
import com.app.ganggoubao.basemvp.BaseView
import com.app.ganggoubao.module.apibean.AreaBean

class JiagongJoinContract {
    interface View : BaseView {
        fun onOneData(data: AreaBean)
        fun onTwoData(data: AreaBean)
        fun onThreeData(data: AreaBean)
        fun onSuccee()
    }

    interface Presenter : BasePresenter<View> {
        /**
         * 获取区域
         */
        fun getAreaData(parent_id: String, type: Int)

        /**
         * 提交申请
         */
        fun saveProcessApply(name: String, range: String,
                             tel: String, explain: String,
                             province: Int, city: Int, district: Int)
    }

}
