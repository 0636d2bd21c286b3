/*
 * MVP contract for the account detail list: the presenter fetches a page and reports data or
 * failure to the view, tagged with the caller's refreshState.
 */
package com.app.ganggoubao.ui.personalcenter.newmyaccount

import com.app.ganggoubao.basemvp.BasePresenter
import com.app.ganggoubao.basemvp.BaseView
import com.app.ganggoubao.module.apibean.Account

class NewMyAccountDetailContract {
    interface View : BaseView {
        // refreshState: 1 pull refresh, 2 load more, 3 first load
        fun onDownSuccessData(refreshState: Int, data: Account)
        fun onDownDefeat(refreshState: Int)
    }

    interface Presenter : BasePresenter<View> {
        fun getAccountaData(page: Int, refreshState: Int)
    }
}
