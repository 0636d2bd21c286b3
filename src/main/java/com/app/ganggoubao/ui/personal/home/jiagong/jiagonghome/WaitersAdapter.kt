/*
 * Binds each waiter entry to a card with its image, area and name, using the list the activity
 * passes in after the home request returns.
 */
package com.app.ganggoubao.ui.personal.home.jiagong.jiagonghome

import android.widget.ImageView
import com.app.ganggoubao.R
import com.app.ganggoubao.module.apibean.ProcessWaiters
import com.app.ganggoubao.utils.setUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class WaitersAdapter(layoutResId: Int, data: MutableList<ProcessWaiters>?) :
        BaseQuickAdapter<ProcessWaiters, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: ProcessWaiters) {
        helper?.getView<ImageView>(R.id.img)?.setUrl(item.image)
        // Area and name go into separate text views of the item layout that the activity supplies.
        helper?.setText(R.id.tv_area, item.area)
        helper?.setText(R.id.tv_name, item.name)

    }
}
