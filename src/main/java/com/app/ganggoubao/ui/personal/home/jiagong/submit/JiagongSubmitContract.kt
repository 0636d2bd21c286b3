/*
 * Links the screen and the presenter. The type passed to getAreaData (1, 2 or 3) decides whether
 * onOneData, onTwoData or onThreeData gets the reply, and onSuccee reports a saved order.
 */
package com.app.ganggoubao.ui.personal.home.jiagong.submit

import com.app.ganggoubao.basemvp.BasePresenter
import com.app.ganggoubao.basemvp.BaseView
import com.app.ganggoubao.module.apibean.AreaBean

class JiagongSubmitContract {
    interface View : BaseView{
        fun onOneData(data: AreaBean)
        fun onTwoData(data: AreaBean)
        fun onThreeData(data: AreaBean)
        fun onSuccee()
    }

    interface Presenter : BasePresenter<View>{
        /**
         * parent_id is the area whose children are requested, and type names the level that
         * receives them.
         */
        fun getAreaData(parent_id: String, type: Int)
        fun saveProcessOrder(name: String, content: String, tel: String, explain: String, province: Int, city: Int, district: Int)
    }

}
