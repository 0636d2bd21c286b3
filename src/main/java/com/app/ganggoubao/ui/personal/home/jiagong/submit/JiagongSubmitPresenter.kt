/*
 * Sends area and order requests through NetWorkFactory, with the call on the io scheduler and the
 * reply on the main thread, then forwards results to mView. getAreaData wraps parent_id in
 * RequestArea inside a BaseRequestBean, and the observer keeps the type argument to route the
 * reply. saveProcessOrder wraps every form field in a RequestProcessOrder the same way. Replies
 * with no data are dropped without any callback.
 */
package com.app.ganggoubao.ui.personal.home.jiagong.submit

import com.app.ganggoubao.basemvp.BasePresenterImpl
import com.app.ganggoubao.module.apibean.AreaBean
import com.app.ganggoubao.module.apibean.RequestArea
import com.app.ganggoubao.module.apibean.RequestProcessOrder
import com.app.ganggoubao.module.base.BaseObserver
import com.app.ganggoubao.module.base.BaseRequestBean
import com.app.ganggoubao.module.http.NetWorkFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class JiagongSubmitPresenter : BasePresenterImpl<JiagongSubmitContract.View>(), JiagongSubmitContract.Presenter {
    override fun getAreaData(parent_id: String, type: Int) {
        val observable = NetWorkFactory.get().area(BaseRequestBean(data = RequestArea(parent_id)))
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<AreaBean>() {
                    override fun doOnNext(data: AreaBean?, msg: String) {
                        // Null data is dropped, and a type other than 1, 2 or 3 matches no branch,
                        // so the view gets no callback.
                        if (data != null){
                            when (type){
                                1 -> mView?.onOneData(data)
                                2 -> mView?.onTwoData(data)
                                3 -> mView?.onThreeData(data)
                            }

                        }
                    }
                    // A no-data reply calls nothing, so the area picker chain stops at this level.
                    override fun doOnNoData(msg: String) {
                    }
                })
    }

    override fun saveProcessOrder(name: String, content: String, tel: String, explain: String, province: Int, city: Int, district: Int) {
        val observable = NetWorkFactory.get().saveProcessOrder(body = BaseRequestBean(data = RequestProcessOrder(name, content, tel, explain, province, city, district)))
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<Any>() {
                    override fun doOnNext(data: Any?, msg: String) {
                        // Success is reported whatever data holds. The safe call skips it when
                        // mView is null.
                        mView?.onSuccee()
                    }
                    // A no-data reply leaves the screen open with no message.
                    override fun doOnNoData(msg: String) {
                    }
                })
    }

}
