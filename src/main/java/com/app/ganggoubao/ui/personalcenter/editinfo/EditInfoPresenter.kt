/*
 * Implements the editing presenter on a single pattern. Each method wraps its arguments in a
 * BaseRequestBean and calls the matching NetWorkFactory service. It then runs the request on the
 * io scheduler and delivers the reply to an anonymous BaseObserver on the Android main thread.
 * Results reach the screen only if mView is non-null at delivery time. Replies without data end in
 * empty doOnNoData handlers, so the view hears nothing. The four requests share no state, so they
 * may be issued in any order or concurrently.
 */
package com.app.ganggoubao.ui.personalcenter.editinfo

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

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EditInfoPresenter : BasePresenterImpl<EditInfoContract.View>(), EditInfoContract.Presenter {
    override fun getUserInfoData() {

        val observable = NetWorkFactory.get().userInfo2(body = BaseRequestBean(data = RequestBean()))
        val tObserver = object : BaseObserver<UserInfoData>() {
            override fun doOnNext(data: UserInfoData?, msg: String) {
                val view = mView
                // A reply with a null body is dropped just like a missing view, so onUserData
                // never sees null.
                if (view == null || data == null) return
                view.onUserData(data)
            }

            // A no-data reply leaves the screen unchanged and raises no callback.
            override fun doOnNoData(msg: String) {
            }

        }
        // The io scheduler keeps the network call off the main thread, and observeOn moves the
        // callback back so the view may touch widgets.
        observable.subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(tObserver)
    }

    override fun saveUserInfo(
        nick_name: String,
        head_img: String,
        job: String,
        sex: String,
        birthday: String,
        specific: String,
        province: Int,
        city: Int,
        district: Int,
        wx: String
    ) {
        // The ten arguments are passed positionally, so their order must match
        // RequestSaveUserInfo's constructor parameters exactly.
        val observable = NetWorkFactory.get()
            .saveUserInfo(
                body = BaseRequestBean(
                    data = RequestSaveUserInfo(
                        nick_name, head_img, job, sex, birthday, specific, province, city, district, wx
                    )
                )
            )
        val tObserver = object : BaseObserver<Any>() {
            override fun doOnNext(data: Any?, msg: String) {
                val view = mView
                // Any doOnNext counts as success, even with a null body, since the body is not
                // inspected.
                if (view == null) return
                view.onSaveSucceed()
            }

            // No onSaveSucceed here, so the screen gets no signal at all when the save returns no
            // data.
            override fun doOnNoData(msg: String) {
            }

        }
        observable.subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(tObserver)
    }


    override fun getAreaData(parent_id: String, type: Int) {
        val observable = NetWorkFactory.get().area(BaseRequestBean(data = RequestArea(parent_id)))
        val tObserver = object : BaseObserver<AreaBean>() {
            override fun doOnNext(data: AreaBean?, msg: String) {
                val view = mView
                if (view == null || data == null) return
                // For example, type 2 routes to onAraeTwoData. Any type outside 1–3 silently
                // discards the result.
                when (type) {
                    1 -> view.onAraeOneData(data)
                    2 -> view.onAraeTwoData(data)
                    3 -> view.onAraeThreeData(data)
                }
            }

            override fun doOnNoData(msg: String) {
            }

        }
        observable.subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(tObserver)
    }

    override fun jobList() {
        val observable = NetWorkFactory.get().jobList(body = BaseRequestBean(data = RequestBean()))
        val tObserver = object : BaseObserver<JobData>() {
            override fun doOnNext(data: JobData?, msg: String) {
                val view = mView
                // Only the view is checked, so onJobData must cope with a null JobData.
                if (view == null) return
                view.onJobData(data)
            }

            override fun doOnNoData(msg: String) {
            }

        }
        observable.subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(tObserver)
    }

}
