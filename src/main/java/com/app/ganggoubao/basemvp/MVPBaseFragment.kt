/*
 * Base for fragments with a presenter and a one-time lazy load. The presenter is created in
 * onCreate, and initViewData runs on every onViewCreated. loadNetData runs the first time the view
 * exists while the visibility hint is true, from whichever of setUserVisibleHint or onResume comes
 * last.
 */
package com.app.ganggoubao.basemvp

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class MVPBaseFragment<V : BaseView, P : BasePresenterImpl<V>> : Fragment(), BaseView {
    var mPresenter: P? = null
    private var viewReady = false
    /**
     * loaded is never reset, so a view that is destroyed and rebuilt does not load again while
     * this instance lives.
     */
    private var loaded = false

    abstract fun getLayoutRes(): Int

    /** Runs once the view exists. */
    open fun initViewData() {}

    /** Runs once, the first time the fragment has its view and is visible to the user. */
    open fun loadNetData() {}

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPresenter = newPresenter(this, MVPBaseFragment::class.java)
        mPresenter?.attachView(this as V)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutRes(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewReady = true
        initViewData()
    }

    // A FragmentPagerAdapter marks its current page visible; elsewhere the hint stays true.
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        loadOnce()
    }

    override fun onResume() {
        super.onResume()
        loadOnce()
    }

    private fun loadOnce() {
        if (viewReady && userVisibleHint && !loaded) {
            loaded = true
            loadNetData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing viewReady stops a visibility change from loading while no view exists.
        viewReady = false
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.detachView()
    }
}
