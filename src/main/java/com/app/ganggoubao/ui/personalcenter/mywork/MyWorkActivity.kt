/*
 * Lists the result of the myStores call: PlainListActivity is given the title 我的店铺, a
 * MyWorkAdapter with item_my_work rows over an empty list, and load(), which posts an empty
 * RequestBean.
 */
package com.app.ganggoubao.ui.personalcenter.mywork

import com.app.ganggoubao.R
import com.app.ganggoubao.module.apibean.RequestBean
import com.app.ganggoubao.module.apibean.ServiceStoresBean
import com.app.ganggoubao.module.base.BaseRequestBean
import com.app.ganggoubao.module.http.NetWorkFactory
import com.app.ganggoubao.ui.PlainListActivity

/**
 * @Description: 我的店铺
 */
class MyWorkActivity : PlainListActivity<ServiceStoresBean>("我的店铺") {
    override val adapter = MyWorkAdapter(R.layout.item_my_work, ArrayList())
    override fun load() = NetWorkFactory.get().myStores(body = BaseRequestBean(data = RequestBean()))
}
