/*
 * Runs the other-user screen's three requests on the io scheduler and hands each successful result
 * to the attached view on the main thread. A failure gets only BaseObserver's toast, since every
 * doOnNoData here is empty. A view detached before the reply arrives is skipped through mView's
 * null check.
 */
package com.app.ganggoubao.ui.personal.others

import com.app.ganggoubao.basemvp.BasePresenterImpl
import com.app.ganggoubao.module.apibean.ContactData
import com.app.ganggoubao.module.apibean.RequestFriend
import com.app.ganggoubao.module.apibean.RequstId
import com.app.ganggoubao.module.apibean.UserInfoData
import com.app.ganggoubao.module.base.BaseObserver
import com.app.ganggoubao.module.base.BaseRequestBean
import com.app.ganggoubao.module.http.NetWorkFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OthersCenterPresenter : BasePresenterImpl<OthersCenterContract.View>(), OthersCenterContract.Presenter {

    override fun userInfo3(user_id: String) {
        // The BaseRequestBean defaults stamp the current second and sign it as the body is built.
        NetWorkFactory.get().userInfo3(body = BaseRequestBean(data = RequstId(user_id)))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<UserInfoData>() {
                override fun doOnNext(data: UserInfoData?, msg: String) {
                    // A success with null data calls nothing here, unlike contact below.
                    data?.let { mView?.onUserData(it) }
                }

                override fun doOnNoData(msg: String) {
                }
            })
    }

    override fun handleFriend(user_id: Int, type: String) {
        NetWorkFactory.get().handleFriend(body = BaseRequestBean(data = RequestFriend(user_id, type)))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Any>() {
                override fun doOnNext(data: Any?, msg: String) {
                    // Data is ignored; any success code counts as the friend action done.
                    mView?.onFriendHandle()
                }

                override fun doOnNoData(msg: String) {
                }
            })
    }

    override fun contact(user_id: Int) {
        // The Int id is sent as a string because RequstId holds a String.
        NetWorkFactory.get().contact(body = BaseRequestBean(data = RequstId(user_id.toString())))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ContactData>() {
                override fun doOnNext(data: ContactData?, msg: String) {
                    // No data means no number came back: the view shows the membership tip.
                    mView?.onContactMobile(data ?: ContactData(null))
                }

                override fun doOnNoData(msg: String) {
                }
            })
    }
}
