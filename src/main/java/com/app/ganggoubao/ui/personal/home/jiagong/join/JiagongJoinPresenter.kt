/*
 * Sends area and application requests through NetWorkFactory with RxJava, subscribing on the io
 * scheduler and observing on the Android main thread. getAreaData forwards non-null area data to
 * one of three view callbacks chosen by type. saveProcessApply reports success when its request
 * emits. Replies that BaseObserver routes to doOnNoData are ignored in both cases, so the view
 * gets no callback for them.
 */
package com.app.ganggoubao.ui.personal.home.jiagong.join

import com.app.ganggoubao.basemvp.BasePresenterImpl
import com.app.ganggoubao.module.apibean.AreaBean
import com.app.ganggoubao.module.apibean.RequestArea
import com.app.ganggoubao.module.apibean.RequestProcessApply
import com.app.ganggoubao.module.base.BaseObserver
import com.app.ganggoubao.module.base.BaseRequestBean
import com.app.ganggoubao.module.http.NetWorkFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class JiagongJoinPresenter : BasePresenterImpl<JiagongJoinContract.View>(), JiagongJoinContract.Presenter {
    override fun getAreaData(parent_id: String, type: Int) {
        // parent_id is wrapped in RequestArea inside BaseRequestBean as the request body.
        NetWorkFactory.get().area(BaseRequestBean(data = RequestArea(parent_id)))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<AreaBean>() {
                    override fun doOnNext(data: AreaBean?, msg: String) {
                        if (data != null) {
                            // A type outside 1–3, or a null data value, leads to no callback.
                            when (type) {
                                1 -> mView?.onOneData(data)
                                2 -> mView?.onTwoData(data)
                                3 -> mView?.onThreeData(data)
                            }
                        }
                    }

                    // No picker opens for an empty level, so the address stays at the last
                    // completed level.
                    override fun doOnNoData(msg: String) {
                    }
                })

    }

    override fun saveProcessApply(name: String, range: String,
                                  tel: String, explain: String,
                                  province: Int, city: Int, district: Int) {
        NetWorkFactory.get().saveProcessApply(body = BaseRequestBean(data = RequestProcessApply(name, range, tel, explain, province, city, district)))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<Any>() {
                    override fun doOnNext(data: Any?, msg: String) {
                        // The returned data is ignored, and any emitted value counts as success.
                        // The safe call skips the callback when mView is null.
                        mView?.onSuccee()
                    }

                    // The view gets no callback here, so the screen stays open with no message.
                    override fun doOnNoData(msg: String) {
                    }
                })
    }
}
