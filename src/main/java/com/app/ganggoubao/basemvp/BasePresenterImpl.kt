package com.app.ganggoubao.basemvp

import java.lang.reflect.ParameterizedType

open class BasePresenterImpl<V : BaseView> : BasePresenter<V> {
    var mView: V? = null

    override fun attachView(view: V) {
        mView = view
    }

    override fun detachView() {
        mView = null
    }
}

/**
 * Creates the presenter named by the second type argument that [owner]'s class hierarchy gives to [base].
 */
@Suppress("UNCHECKED_CAST")
internal fun <P> newPresenter(owner: Any, base: Class<*>): P? {
    var cls: Class<*>? = owner.javaClass
    while (cls != null) {
        val type = cls.genericSuperclass
        if (type is ParameterizedType && type.rawType == base) {
            return (type.actualTypeArguments[1] as Class<*>).getDeclaredConstructor().newInstance() as P
        }
        cls = cls.superclass
    }
    return null
}
