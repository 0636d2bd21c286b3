/*
 * Binds each UserDiscussItem into one list row: BaseQuickAdapter calls convert for each bound
 * position. It fills the avatar, name, time, circle post title and text, and the comment shown in
 * the status line. It shows the post's first photo when there is one and registers the reply
 * button for child clicks.
 */
package com.app.ganggoubao.ui.personalcenter.userdiscuss

import android.widget.ImageView

import com.app.ganggoubao.R
import com.app.ganggoubao.module.apibean.UserDiscussItem
import com.app.ganggoubao.utils.setUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * @Description:用户评论的适配器
 */
class UserDiscussAdapter(layoutResId: Int,data: MutableList<UserDiscussItem>?):BaseQuickAdapter<UserDiscussItem,BaseViewHolder>(layoutResId,data){
    override fun convert(helper: BaseViewHolder?, item: UserDiscussItem?) {
        helper?.getView<ImageView>(R.id.item_iv_header)?.let {
            it.setUrl(
                    item?.head_img
            )
        }

        helper?.setText(R.id.item_tv_name,item?.nick_name)
        helper?.setText(R.id.item_tv_time,item?.create_time)
        helper?.setText(R.id.tv_circle_title,item?.circle_title)
        helper?.setText(R.id.tv_circle_content,item?.circle_content)
        helper?.setText(R.id.tv_status,item?.content)
        // A null or empty photo list hides the picture with GONE so the row collapses; with one or
        // more photos only index 0 is loaded.
        if(item?.circle_photos!=null&&item?.circle_photos.size>0){
            helper?.setGone(R.id.iv_circle_pic,true)
            helper?.getView<ImageView>(R.id.iv_circle_pic)?.let {
               it.setUrl(
                        item?.circle_photos.get(0)
                )
            }
        }else{
            helper?.setGone(R.id.iv_circle_pic,false)
        }

        // Registering tv_reply sends its taps to the adapter's item-child click listener instead
        // of the row's own item click.
        helper?.addOnClickListener(R.id.tv_reply)

    }

}
