/*
 * Base for screens with a presenter. onCreate builds the presenter named by the class's second
 * type argument and attaches this activity as its view. It then sets the layout and calls initView
 * before initData. onDestroy detaches the view.
 */
package com.app.ganggoubao.basemvp

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.airsaid.pickerviewlibrary.OptionsPickerView
import com.gyf.immersionbar.ImmersionBar

abstract class MVPBaseActivity<V : BaseView, P : BasePresenterImpl<V>> : AppCompatActivity(), BaseView {
    var mPresenter: P? = null

    val immersionBar: ImmersionBar by lazy { ImmersionBar.with(this) }

    abstract fun getLayoutRes(): Int
    abstract fun initView()
    abstract fun initData()

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPresenter = newPresenter(this, MVPBaseActivity::class.java)
        // The cast is unchecked, so the subclass must itself implement the V it declares.
        mPresenter?.attachView(this as V)
        // initView runs after setContentView so that synthetic view lookups resolve, and before
        // initData so that handlers exist when data arrives.
        setContentView(getLayoutRes())
        initView()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.detachView()
    }

    /**
     * Shows a one-column picker of [list]; the caller sets the select listener on the returned picker.
     */
    fun ShowOptionsPickerView(list: ArrayList<String>, title: String): OptionsPickerView<String> {
        val picker = OptionsPickerView<String>(this)
        picker.setPicker(list)
        picker.setTitle(title)
        picker.show()
        return picker
    }
}
