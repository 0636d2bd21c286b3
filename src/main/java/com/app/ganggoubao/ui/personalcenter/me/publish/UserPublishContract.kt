/*
 * Declares the paired contracts for a user's circle post list: the presenter sends paged and
 * action requests, and the view gets each result through a callback.
 */
package com.app.ganggoubao.ui.personalcenter.me.publish

import com.app.ganggoubao.basemvp.BasePresenter
import com.app.ganggoubao.basemvp.BaseView
import com.app.ganggoubao.module.apibean.CircleData

/**
 * 用户订阅
 */
class UserPublishContract {

    interface View:BaseView{
        /**
         * Receives one page of results, to be shown or appended.
         */
        fun onCircleUser(data: CircleData)
        //列表请求失败或无数据
        fun onCircleUserDefeat()
        //点赞成功
        fun communityLike()
        //收藏成功
        fun onCollection()
        //删除收藏成功
        fun onDeleteCommunity()
    }

    interface Presenter:BasePresenter<View>{
        //用户订阅
        fun circlesForUser(curPage:Int,type: Int, user_id:Int)
        //点赞
        fun communityLike(id:Int,type: Int)
        //社区收藏
        fun communityCollection(id:Int)
        //删除收藏
        fun deleteCommunity(id:Int)
    }

}
