/*
 * Binds an order settlement item to a row. It shows the order number and price, and marks the
 * order as unsettled or settled from its settlement flag.
 */
package com.app.ganggoubao.ui.personalcenter.newmyaccount.settlement

import android.text.TextUtils

import com.app.ganggoubao.R
import com.app.ganggoubao.module.apibean.OrderSettlementItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MyAccountSettlementAdapter(layoutResId: Int, data: MutableList<OrderSettlementItem>?)
    : BaseQuickAdapter<OrderSettlementItem, BaseViewHolder>(layoutResId, data){
    override fun convert(helper: BaseViewHolder?, item: OrderSettlementItem?) {
        // Only the exact string "0" counts as unsettled and makes tv_toBe_settlement visible. Any
        // other value, including null, shows the settled text and hides that view.
        if(TextUtils.equals(item?.settlement,"0")){
            helper?.setGone(R.id.tv_toBe_settlement,true)
            helper?.setText(R.id.tv_status,"未结算")
        }else{
            helper?.setGone(R.id.tv_toBe_settlement,false)
            helper?.setText(R.id.tv_status,"已结算")
        }    //结算账号 0-待结算 1-已结算
        helper?.setText(R.id.tv_order_no, "订单号：" + item?.order_no)
        // order_price is passed to setText exactly as it arrives.
        helper?.setText(R.id.tv_account, item?.order_price)
    }
}
