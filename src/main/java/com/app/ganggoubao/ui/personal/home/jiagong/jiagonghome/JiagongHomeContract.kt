/*
 * Pairs the screen and its presenter: the presenter's processIndex loads the home data, and the
 * view receives it through onProcessIndex.
 */
package com.app.ganggoubao.ui.personal.home.jiagong.jiagonghome

import com.app.ganggoubao.basemvp.BasePresenter
import com.app.ganggoubao.basemvp.BaseView
import com.app.ganggoubao.module.apibean.ProcessIndex

class JiagongHomeContract {
    interface View : BaseView {
        /**
         * 加工合作主页
         */
        fun onProcessIndex(data: ProcessIndex)
    }

    interface Presenter : BasePresenter<View> {
        /**
         * 加工合作主页
         */
        fun processIndex()
    }
}
