/*
 * Binds each collected store to one row of a BaseQuickAdapter list. It switches a badge by level,
 * loads the logo through setUrl, and fills in the name, region text and labelled contact lines.
 */
package com.app.ganggoubao.ui.personalcenter.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.app.ganggoubao.R
import com.app.ganggoubao.module.apibean.CollectionsItem
import com.app.ganggoubao.utils.setUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CollectionAdapter(layoutResId: Int, data: MutableList<CollectionsItem>) :
        BaseQuickAdapter<CollectionsItem, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder?, item: CollectionsItem?) {
                // Level 1 shows tv_sole_agent and hides tv_audit. Any other level, including a
                // null item, does the reverse. Both branches set both views so a recycled row
                // never keeps the previous row's badge.
                if (item?.level == 1) {
                        helper?.getView<TextView>(R.id.tv_audit)?.visibility = View.GONE
                        helper?.getView<TextView>(R.id.tv_sole_agent)?.visibility = View.VISIBLE
                } else {
                        helper?.getView<TextView>(R.id.tv_audit)?.visibility = View.VISIBLE
                        helper?.getView<TextView>(R.id.tv_sole_agent)?.visibility = View.GONE
                }

                helper?.getView<ImageView>(R.id.imageView)?.apply { setUrl(item?.logo) }
                helper?.setText(R.id.tv_name,item?.store_name)
                // The province, city and district names are joined with no separator. A null part
                // prints as the text "null", as a Kotlin string template does.
                helper?.setText(R.id.et_address,"${item?.province_name}${item?.city_name}${item?.district_name}")
                // The label is fixed text. A missing contact name or phone appears as "null" after
                // it.
                helper?.setText(R.id.tv_contacts,"联系人：${item?.contact_name}")
                helper?.setText(R.id.tv_phone,"联系方式：${item?.contact_phone}")
        }
}
