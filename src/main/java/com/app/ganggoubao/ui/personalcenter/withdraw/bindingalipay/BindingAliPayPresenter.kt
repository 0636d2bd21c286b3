/*
 * Presenter for the Alipay binding screen: each method builds a BaseRequestBean, sends it through
 * the service from NetWorkFactory on an IO thread, and delivers the reply to the attached view on
 * the Android main thread. bindAlipay notifies the view only when the reply carries non-null data.
 * sendCode notifies it on any doOnNext call. Neither reacts to a no-data reply, so in that case
 * the view hears nothing.
 */
package com.app.ganggoubao.ui.personalcenter.withdraw.bindingalipay

import android.provider.Settings

import com.app.ganggoubao.app.App
import com.app.ganggoubao.basemvp.BasePresenterImpl
import com.app.ganggoubao.module.apibean.RequestBindAlipay
import com.app.ganggoubao.module.apibean.RequestSendCode
import com.app.ganggoubao.module.base.BaseObserver
import com.app.ganggoubao.module.base.BaseRequestBean
import com.app.ganggoubao.module.http.NetWorkFactory
import com.app.ganggoubao.module.utils.getSign
import com.app.ganggoubao.utils.MD5Utils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BindingAliPayPresenter : BasePresenterImpl<BindingAliPayContract.View>(), BindingAliPayContract.Presenter {

    /**
     * Wraps the five form values in RequestBindAlipay and passes no timestamp or sign, unlike
     * sendCode.
     */
    override fun bindAlipay(real_name: String, id_card: String, mobile: String, vcode: String, account: String) {
        val apiService = NetWorkFactory.get()
        val observable = apiService.bindAlipay(request = BaseRequestBean(
                                    data = RequestBindAlipay(
                                            real_name,
                                            id_card,
                                            mobile,
                                            vcode,
                                            account
                                    )
                        ))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(object : BaseObserver<Any>() {

            override fun doOnNext(data: Any?, msg: String) {
                // mView is read with a safe call, so a reply that arrives while no view is
                // attached is dropped.
                if (data != null) mView?.onBindAlipay()
            }

            override fun doOnNoData(msg: String) {
            }
        })
    }

    override fun sendCode(mobile: String, type: String) {
        val apiService = NetWorkFactory.get()
        // Seconds since the epoch, read once because the same value feeds the sign, the timestamp
        // field and the MD5 hash.
        val timestamp=System.currentTimeMillis() / 1000L
        // request signature and verification hash are both salted with server-side secrets
        val sign=getSign(timestamp.toString()+"SIGN_SALT_PLACEHOLDER")
        // ANDROID_ID is both sent as a field and mixed into the hash below.
        val device_id= Settings.Secure.getString(App.sContext.contentResolver, Settings.Secure.ANDROID_ID)
        // The MD5 input joins timestamp, device id, mobile and a salt in that order, so the hash
        // depends on the same values the request carries.
        val observable = apiService.sendVerCode(BaseRequestBean(
                timestamp = timestamp,
                sign = sign,
                data = RequestSendCode(mobile, type, device_id, MD5Utils.md5(timestamp.toString() + device_id + mobile + "VERIFICATION_SALT_PLACEHOLDER")))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(object : BaseObserver<Any>() {

            override fun doOnNext(data: Any?, msg: String) {
                // There is no null check on data here, so any successful reply counts as a sent
                // code.
                mView?.onSucessCode()
            }

            override fun doOnNoData(msg: String) {
            }
        })
    }

}
