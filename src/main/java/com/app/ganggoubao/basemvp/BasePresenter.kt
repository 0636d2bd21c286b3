/*
 * The two calls a presenter gets as a view binds to it and leaves it.
 */
package com.app.ganggoubao.basemvp

interface BasePresenter<V : BaseView> {
    fun attachView(view: V)
    fun detachView()
}
