/*
 * Turns a tap on a collection row into a StoreActivity launch from the given fragment, passing the
 * row's id and store_name as intent extras.
 */
package com.app.ganggoubao.ui.personalcenter.fragment

import android.content.Intent
import android.view.View

import com.app.ganggoubao.module.apibean.CollectionsItem
import com.app.ganggoubao.ui.store.StoreActivity
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * A tap on a collected store opens that store's page.
 */
class CollectionItemClickListener(val fragment: CollectionFragment) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A null item, or an item of another type, is ignored rather than force-cast.
        val item = adapter.getItem(position) as? CollectionsItem ?: return
        fragment.startActivity(Intent(fragment.context, StoreActivity::class.java).apply {
            putExtra("id", item.id)
            putExtra("store_name", item.store_name)
        })
    }
}
