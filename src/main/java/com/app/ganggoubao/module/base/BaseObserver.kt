/*
 * Turns each response into one of two callbacks. Code SUCCESS_CODE passes data and message to
 * doOnNext. Any other code, or a network error, shows a short toast and calls doOnNoData.
 */
package com.app.ganggoubao.module.base

import android.widget.Toast
import com.app.ganggoubao.app.App
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class BaseObserver<T> : Observer<BaseBean<T>> {
    abstract fun doOnNext(data: T?, msg: String)
    abstract fun doOnNoData(msg: String)

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: BaseBean<T>) {
        // A null message becomes empty, so the toast and callbacks always get a string.
        val msg = t.msg ?: ""
        if (t.code == SUCCESS_CODE) {
            doOnNext(t.data, msg)
        } else {
            Toast.makeText(App.sContext, msg, Toast.LENGTH_SHORT).show()
            doOnNoData(msg)
        }
    }

    override fun onError(e: Throwable) {
        Toast.makeText(App.sContext, "网络异常", Toast.LENGTH_SHORT).show()
        // On error, doOnNoData gets the exception's message rather than a server message.
        doOnNoData(e.message ?: "")
    }

    override fun onComplete() {}
}
