/*
 * Fills one list row per liked post using the same view ids as the discussion rows: avatar, name,
 * time, post title and content, and the first photo if any. The status line is a fixed string
 * rather than a value from the item.
 */
package com.app.ganggoubao.ui.personalcenter.userzan

import android.widget.ImageView

import com.app.ganggoubao.R
import com.app.ganggoubao.module.apibean.UserLikeItem
import com.app.ganggoubao.utils.setUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class UserZanAdapter(layoutResId: Int,data: MutableList<UserLikeItem>?):BaseQuickAdapter<UserLikeItem,BaseViewHolder>(layoutResId,data){
    override fun convert(helper: BaseViewHolder?, item: UserLikeItem) {
        helper?.getView<ImageView>(R.id.item_iv_header)?.let { it.setUrl(
                item.head_img
        ) }

        helper?.setText(R.id.item_tv_name,item.nick_name)
        helper?.setText(R.id.item_tv_time, item.create_time)
        helper?.setText(R.id.tv_circle_title,item.title)
        helper?.setText(R.id.tv_circle_content, item.content)
        // With a null or empty photos list the picture is set GONE; otherwise only photos[0] is
        // loaded into it.
        if(item.photos!=null&&item.photos.size>0){
            helper?.setGone(R.id.iv_circle_pic,true)
            helper?.getView<ImageView>(R.id.iv_circle_pic)?.let { it.setUrl(
                    item.photos.get(0)
            ) }
        }else{
            helper?.setGone(R.id.iv_circle_pic,false)
        }
        // The same literal status text is set on every row, so all items read as the user having
        // liked this community post.
        helper?.setText(R.id.tv_status,"赞了这条社区发布")

    }

}
