/*
 * Order settlement list: PlainListActivity gets the title 订单结算, a MyAccountSettlementAdapter with
 * item_settlement rows over an empty list, and load(), which posts a BaseRequestBean around an
 * empty RequestBean to settlements.
 */
package com.app.ganggoubao.ui.personalcenter.newmyaccount.settlement

import com.app.ganggoubao.R
import com.app.ganggoubao.module.apibean.OrderSettlementItem
import com.app.ganggoubao.module.apibean.RequestBean
import com.app.ganggoubao.module.base.BaseRequestBean
import com.app.ganggoubao.module.http.NetWorkFactory
import com.app.ganggoubao.ui.PlainListActivity

/**
 * @Description: 订单结算
 */
class MyAccountSettlementActivity : PlainListActivity<OrderSettlementItem>("订单结算") {
    override val adapter = MyAccountSettlementAdapter(R.layout.item_settlement, ArrayList())
    override fun load() = NetWorkFactory.get().settlements(body = BaseRequestBean(data = RequestBean()))
}
