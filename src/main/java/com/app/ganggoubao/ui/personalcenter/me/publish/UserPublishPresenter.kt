/*
 * Sends the requests for the user post list view: each method wraps its request object in a
 * BaseRequestBean, runs the NetWorkFactory call on the io scheduler and delivers the result on the
 * main thread to an anonymous BaseObserver. Success callbacks reach the view through mView, so
 * nothing is shown while it is null. The three actions leave doOnNoData empty, so the fragment's
 * local count changes stay as they are; only circlesForUser reports that case back, through
 * onCircleUserDefeat.
 */
package com.app.ganggoubao.ui.personalcenter.me.publish

import com.app.commonlibs.utils.RxBus
import com.app.commonlibs.utils.RxSubinfoOpType
import com.app.ganggoubao.basemvp.BasePresenterImpl
import com.app.ganggoubao.module.apibean.CircleData
import com.app.ganggoubao.module.apibean.RequestCircleId
import com.app.ganggoubao.module.apibean.RequestCircleLike
import com.app.ganggoubao.module.apibean.RequestCircleUser
import com.app.ganggoubao.module.apibean.RequstId
import com.app.ganggoubao.module.base.BaseObserver
import com.app.ganggoubao.module.base.BaseRequestBean
import com.app.ganggoubao.module.http.NetWorkFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UserPublishPresenter:BasePresenterImpl<UserPublishContract.View>(),
    UserPublishContract.Presenter {
    override fun deleteCommunity(id: Int) {
        val observable = NetWorkFactory.get().deleteCommunity(
            body = BaseRequestBean(data =  RequstId(id.toString()))
        )
        val observer = object : BaseObserver<Any>() {
            override fun doOnNext(data: Any?, msg: String) {
                // The view is told only when data is non-null, unlike communityLike, which calls
                // back whatever data is.
                data?.let { mView?.onDeleteCommunity() }
            }

            override fun doOnNoData(msg: String) {
            }
        }
        // Results arrive on the main thread, so the view callbacks can touch widgets.
        observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()).subscribe(observer)
    }

    override fun communityLike(id: Int,type: Int) {
        val observable = NetWorkFactory.get().communityLike(
            body = BaseRequestBean(data = RequestCircleLike(id,type))
        )
        val observer = object : BaseObserver<Any>() {
            override fun doOnNext(data: Any?, msg: String) {
                mView?.communityLike()
            }

            override fun doOnNoData(msg: String) {
            }
        }
        observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()).subscribe(observer)
    }

    override fun communityCollection(id: Int) {
        val observable = NetWorkFactory.get().communityCollection(
            body = BaseRequestBean(data = RequestCircleId(id))
        )
        val observer = object : BaseObserver<Any>() {
            override fun doOnNext(data: Any?, msg: String) {

                //通知类型为2的列表刷新
                RxBus.get().post(RxSubinfoOpType(2))
                // The bus post comes first; if this fragment's own type is 2, both the bus event
                // and onCollection request page 1.
                mView?.onCollection()
            }

            override fun doOnNoData(msg: String) {
            }
        }
        observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()).subscribe(observer)
    }

    override fun circlesForUser(curPage:Int,type:Int,user_id:Int) {
        // Arguments go into RequestCircleUser in the order page, type, user id.
        val observable = NetWorkFactory.get().circlesForUser(
            body = BaseRequestBean(data = RequestCircleUser(curPage,type,user_id))
        )
        val observer = object : BaseObserver<CircleData>() {
            override fun doOnNext(data: CircleData?, msg: String) {
                // A null body is reported as a failure, so the load-more spinner is still finished.
                if (data != null) mView?.onCircleUser(data) else mView?.onCircleUserDefeat()
            }

            override fun doOnNoData(msg: String) {
                mView?.onCircleUserDefeat()
            }
        }
        observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()).subscribe(observer)
    }
}
