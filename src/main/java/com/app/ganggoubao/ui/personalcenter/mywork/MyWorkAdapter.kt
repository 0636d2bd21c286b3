/*
 * Binds each ServiceStoresBean to one list row. It loads the logo and fills in the store name, the
 * address, and the contact name and phone. It also registers the rows' shanchu and bianji views as
 * child-click targets.
 */
package com.app.ganggoubao.ui.personalcenter.mywork

import android.widget.ImageView

import com.app.ganggoubao.R
import com.app.ganggoubao.module.apibean.ServiceStoresBean
import com.app.ganggoubao.utils.setUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MyWorkAdapter(layoutResId: Int, data: MutableList<ServiceStoresBean>?)
    : BaseQuickAdapter<ServiceStoresBean, BaseViewHolder>(layoutResId, data){
    override fun convert(helper: BaseViewHolder?, item: ServiceStoresBean?) {
        helper?.getView<ImageView>(R.id.iv_logo)?.setUrl(item?.logo)
        helper?.setText(R.id.tv_shopName, item?.store_name)
        // The province, city and district names are joined with no separator between them.
        helper?.setText(R.id.tv_address, item?.province_name + item?.city_name + item?.district_name)
        helper?.setText(R.id.tv_lian, "联系人：" + item?.contact_name)
        helper?.setText(R.id.tv_fang, "联系方式：" + item?.contact_phone)
        // BaseQuickAdapter sends these child clicks to the host's item-child click listener, not
        // to the whole-row click listener.
        helper?.addOnClickListener(R.id.shanchu)
        helper?.addOnClickListener(R.id.bianji)
    }
}
