/*
 * Pairs the other-user screen's view callbacks with the presenter requests that lead to them: user
 * info, friend handling and contact lookup.
 */
package com.app.ganggoubao.ui.personal.others

import com.app.ganggoubao.basemvp.BasePresenter
import com.app.ganggoubao.basemvp.BaseView
import com.app.ganggoubao.module.apibean.CircleData
import com.app.ganggoubao.module.apibean.ContactData
import com.app.ganggoubao.module.apibean.UserInfoData

class OthersCenterContract {
    interface View : BaseView {
        fun onUserData(data: UserInfoData)
        fun onCircleUser(data: CircleData)
        fun onContactMobile(data: ContactData)
        fun onFriendHandle()
    }

    interface Presenter : BasePresenter<View> {
        /**
         * user_id is text here but an Int in the other two requests.
         */
        fun userInfo3(user_id: String)
        fun handleFriend(user_id: Int, type: String)
        fun contact(user_id: Int)
    }
}
