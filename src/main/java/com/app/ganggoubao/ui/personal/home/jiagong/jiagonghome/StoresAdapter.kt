/*
 * Binds each store entry to a card that shows only its image; the activity replaces the list
 * through setNewData after the home request returns.
 */
package com.app.ganggoubao.ui.personal.home.jiagong.jiagonghome

import android.widget.ImageView
import com.app.ganggoubao.R
import com.app.ganggoubao.module.apibean.ProcessStores
import com.app.ganggoubao.utils.setUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class StoresAdapter(layoutResId: Int, data: MutableList<ProcessStores>?) :
        BaseQuickAdapter<ProcessStores, BaseViewHolder>(layoutResId, data) {

    /**
     * BaseQuickAdapter calls convert for each bound position. Because helper is nullable here, the
     * null-checked calls skip binding when it is null.
     */
    override fun convert(helper: BaseViewHolder?, item: ProcessStores) {
        helper?.getView<ImageView>(R.id.img)?.setUrl(item.image)

    }
}
