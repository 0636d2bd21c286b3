package com.app.commonlibs.utils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

/**
 * App-wide event bus: events posted here reach, on the main thread, the subscribers of their type.
 */
class RxBus private constructor() {
    private val bus = PublishSubject.create<Any>().toSerialized()

    fun post(event: Any) {
        bus.onNext(event)
    }

    fun <T : Any> subscribe(type: Class<T>, consumer: Consumer<T>): Disposable =
        bus.ofType(type).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer)

    companion object {
        private val INSTANCE = RxBus()

        fun get(): RxBus = INSTANCE
    }
}
