/*
 * Received comments list: PlainListActivity gets the title 收到的评论, a UserDiscussAdapter with
 * item_user_discuss rows over an empty list, and load(), which posts an empty RequestBean to
 * userDiscuss.
 */
package com.app.ganggoubao.ui.personalcenter.userdiscuss

import com.app.ganggoubao.R
import com.app.ganggoubao.module.apibean.RequestBean
import com.app.ganggoubao.module.apibean.UserDiscussItem
import com.app.ganggoubao.module.base.BaseRequestBean
import com.app.ganggoubao.module.http.NetWorkFactory
import com.app.ganggoubao.ui.PlainListActivity

/**
 * @Description: 收到的评论
 */
class UserDiscussActivity : PlainListActivity<UserDiscussItem>("收到的评论") {
    override val adapter = UserDiscussAdapter(R.layout.item_user_discuss, ArrayList())
    override fun load() = NetWorkFactory.get().userDiscuss(body = BaseRequestBean(data = RequestBean()))
}
