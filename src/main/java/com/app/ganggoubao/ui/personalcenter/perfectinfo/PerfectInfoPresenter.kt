/*
 * Runs the personal-info screen's network calls. Each method builds a BaseRequestBean, asks
 * NetWorkFactory for the matching call and subscribes a BaseObserver. The request runs on the io
 * scheduler and the result is delivered on the main thread. Results go to mView, which may be
 * null, so no view method is called then. A no-data reply produces no view callback at all.
 */
package com.app.ganggoubao.ui.personalcenter.perfectinfo

import com.app.ganggoubao.basemvp.BasePresenterImpl
import com.app.ganggoubao.module.apibean.AreaBean
import com.app.ganggoubao.module.apibean.JobData
import com.app.ganggoubao.module.apibean.RequestArea
import com.app.ganggoubao.module.apibean.RequestBean
import com.app.ganggoubao.module.apibean.RequestSaveUserInfo
import com.app.ganggoubao.module.apibean.UserInfoData
import com.app.ganggoubao.module.base.BaseObserver
import com.app.ganggoubao.module.base.BaseRequestBean
import com.app.ganggoubao.module.http.NetWorkFactory

import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.schedulers.Schedulers.io

class PerfectInfoPresenter : BasePresenterImpl<PerfectInfoContract.View>(), PerfectInfoContract.Presenter {
    override fun getUserInfoData() {
        // The user-info request sends an empty RequestBean, and only non-null data reaches
        // onUserData.
        val observable = NetWorkFactory.get().userInfo2(body = BaseRequestBean(data = RequestBean()))
        val observer = object : BaseObserver<UserInfoData>() {
            override fun doOnNext(data: UserInfoData?, msg: String) {
                data?.let {
                    mView?.onUserData(it)
                }
            }

            // Leaving this empty means the screen simply keeps its current state.
            override fun doOnNoData(msg: String) {
            }
        }
        // Results are observed on the main thread so the view callbacks can update widgets
        // directly.
        observable.subscribeOn(io())
                .unsubscribeOn(io())
                .observeOn(mainThread())
                .subscribe(observer)
    }

    override fun saveUserInfo(nick_name: String, head_img: String, job: String, sex: String, birthday:String, specific: String, province: Int, city: Int, district: Int,wx:String) {
        // The values are passed to RequestSaveUserInfo by position, so its parameter order must
        // match this method's.
        val observable = NetWorkFactory.get().saveUserInfo(body = BaseRequestBean(data = RequestSaveUserInfo(nick_name,head_img,job,sex,birthday,specific,province,city,district,wx)))
        val observer = object : BaseObserver<Any>() {
            // Success is reported whatever the payload is, including null.
            override fun doOnNext(data: Any?, msg: String) {
                mView?.onSaveSucceed()
            }

            override fun doOnNoData(msg: String) {
            }
        }
        observable.subscribeOn(io())
                .unsubscribeOn(io())
                .observeOn(mainThread())
                .subscribe(observer)
    }

    override fun getAreaData(parent_id: String, type: Int) {
        // Only parent_id is sent to the server. type stays captured in the observer and is used
        // only to route the reply, so getAreaData(id, 2) delivers to onAraeTwoData.
        val observable = NetWorkFactory.get().area(BaseRequestBean(data = RequestArea(parent_id)))
        val observer = object : BaseObserver<AreaBean>() {
            override fun doOnNext(data: AreaBean?, msg: String) {
                data?.let {
                    when (type) {
                        1 -> {
                            mView?.onAraeOneData(it)
                        }
                        2 -> {
                            mView?.onAraeTwoData(it)
                        }
                        3 -> {
                            mView?.onAraeThreeData(it)
                        }
                        else -> {}
                    }
                }
            }

            override fun doOnNoData(msg: String) {
            }
        }
        observable.subscribeOn(io())
                .unsubscribeOn(io())
                .observeOn(mainThread())
                .subscribe(observer)
   }

    override fun jobList() {
        val observable = NetWorkFactory.get().jobList(body = BaseRequestBean(data = RequestBean()))
        val observer = object : BaseObserver<JobData>() {
            override fun doOnNext(data: JobData?, msg: String) {
               // Unlike the other calls, a null job list is passed on to the view.
               mView?.onJobData(data)
            }

            override fun doOnNoData(msg: String) {
            }
        }
        observable.subscribeOn(io())
                .unsubscribeOn(io())
                .observeOn(mainThread())
                .subscribe(observer)
    }

}
