package com.banyue.newsongqian.utils

import android.widget.TextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Shows a 60-second countdown ("60s" … "1s") on this view, disabled meanwhile; then restores its text and enables it.
 */
fun TextView.countDown(): Disposable {
    val origin = text
    isEnabled = false
    return Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
        .take(61)
        .subscribe {
            if (it < 60) {
                text = "${60 - it}s"
            } else {
                text = origin
                isEnabled = true
            }
        }
}
