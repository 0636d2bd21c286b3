/*
 * Binds each AccountItem's title, money and create_time into tv_title, tv_money and tv_time. A
 * null field or item writes an empty string, so a reused row never keeps the previous row's text.
 */
package com.app.ganggoubao.ui.personalcenter.newmyaccount

import com.app.ganggoubao.R
import com.app.ganggoubao.module.apibean.AccountItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class NewMyAccountDetailAdapter(layoutResId: Int, data: MutableList<AccountItem>) :
    BaseQuickAdapter<AccountItem, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: AccountItem?) {
        helper?.setText(R.id.tv_title, item?.title ?: "")
        helper?.setText(R.id.tv_money, item?.money ?: "")
        helper?.setText(R.id.tv_time, item?.create_time ?: "")
    }
}
