/*
 * Value-added service list. Unlike the other plain lists, it passes its own layout,
 * activity_value_service_list, and its adapter also receives this activity. load() posts an empty
 * RequestBean to valueServices.
 */
package com.app.ganggoubao.ui.personalcenter.valueservice

import com.app.ganggoubao.R
import com.app.ganggoubao.module.apibean.ListIncremant
import com.app.ganggoubao.module.apibean.RequestBean
import com.app.ganggoubao.module.base.BaseRequestBean
import com.app.ganggoubao.module.http.NetWorkFactory
import com.app.ganggoubao.ui.PlainListActivity

/**
 * @Description: 增值服务
 */
class ValueServiceListActivity : PlainListActivity<ListIncremant>("增值服务", R.layout.activity_value_service_list) {
    override val adapter = ValueServiceListAdapter(this, R.layout.item_value_service, ArrayList())
    override fun load() = NetWorkFactory.get().valueServices(body = BaseRequestBean(data = RequestBean()))
}
