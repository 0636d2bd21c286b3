/*
 * Binds each case entry into a card showing its image, name and address; the activity fills the
 * list through setNewData when the home data arrives.
 */
package com.app.ganggoubao.ui.personal.home.jiagong.jiagonghome

import android.widget.ImageView
import com.app.ganggoubao.R
import com.app.ganggoubao.module.apibean.ProcessCases
import com.app.ganggoubao.utils.setUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CasesAdapter(layoutResId: Int, data: MutableList<ProcessCases>?) :
        BaseQuickAdapter<ProcessCases, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: ProcessCases) {
        helper?.getView<ImageView>(R.id.img)?.setUrl(item.image)
        helper?.setText(R.id.tv_case_name, item.name)
        // The address shares one text view with a fixed label placed in front of it.
        helper?.setText(R.id.tv_address, "地址：" + item.address)

    }
}
