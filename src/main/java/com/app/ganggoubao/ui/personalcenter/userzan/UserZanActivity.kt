/*
 * Received likes list: PlainListActivity gets the title 收到的赞, a UserZanAdapter with item_user_zan
 * rows over an empty list, and load(), which posts an empty RequestBean to userLikes.
 */
package com.app.ganggoubao.ui.personalcenter.userzan

import com.app.ganggoubao.R
import com.app.ganggoubao.module.apibean.RequestBean
import com.app.ganggoubao.module.apibean.UserLikeItem
import com.app.ganggoubao.module.base.BaseRequestBean
import com.app.ganggoubao.module.http.NetWorkFactory
import com.app.ganggoubao.ui.PlainListActivity

/**
 * @Description: 收到的赞
 */
class UserZanActivity : PlainListActivity<UserLikeItem>("收到的赞") {
    override val adapter = UserZanAdapter(R.layout.item_user_zan, ArrayList())
    override fun load() = NetWorkFactory.get().userLikes(body = BaseRequestBean(data = RequestBean()))
}
