/*
 * Shows a paged list of collections of the type given in the arguments, using CollectionAdapter
 * inside a SmartRefreshLayout. initView does the first load (state 3) and wires pull-to-refresh
 * (state 1, page reset to 1) and load-more (state 2). getcollections requests page mPage and
 * routes each reply to DownSuccess or DownDefeat. These finish the matching animation and then
 * replace, append or clear the rows. mPage advances only after a non-empty page. An
 * RxSubinfoCollection bus event starts a refresh, and the bus subscription and every request are
 * held in mDisposables and cleared with the view.
 */
package com.app.ganggoubao.ui.personalcenter.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.app.commonlibs.utils.RxBus
import com.app.commonlibs.utils.RxSubinfoCollection
import com.app.ganggoubao.R
import com.app.ganggoubao.base.BaseFragment
import com.app.ganggoubao.module.apibean.Collections
import com.app.ganggoubao.module.apibean.RequestCollections
import com.app.ganggoubao.module.base.BaseObserver
import com.app.ganggoubao.module.base.BaseRequestBean
import com.app.ganggoubao.module.http.NetWorkFactory
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class CollectionFragment : BaseFragment() {
    override fun getLayoutRes(): Int {
        return R.layout.collection_fragment
    }

    /**
     * Read once from the "TYPE" argument written by newInstance. The !! calls and toInt() below
     * require it to be present and numeric.
     */
    private val mType: String? by lazy { arguments?.getString("TYPE") }
    private val mAdapter = CollectionAdapter(R.layout.collection_item, ArrayList())
    /**
     * The next page to request. It starts at 1 and is reset to 1 only by pull-to-refresh.
     */
    private var mPage = 1
    // The bus subscription and the requests in flight, disposed with the view.
    private val mDisposables = CompositeDisposable()

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    private fun initData() {
        mDisposables.add(RxBus.get().subscribe(
            RxSubinfoCollection::class.java,
            Consumer {
                // autoRefresh runs the refresh listener set in initView, so a bus event reloads
                // from page 1.
                val refresh = view!!.findViewById<SmartRefreshLayout>(R.id.refresh)
                refresh.autoRefresh()
            }
        ))
    }

    override fun onDestroyView() {
        // clear disposes the bus subscription and open requests but, unlike dispose, keeps the
        // composite usable if the view is created again.
        mDisposables.clear()
        super.onDestroyView()
    }


    private fun initView() {
        view!!.findViewById<RecyclerView>(R.id.recyclerview).layoutManager =
            LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.recyclerview).adapter = mAdapter
        // First load requests page 1 and also decides the empty-state text.
        getcollections(mType!!, 3)

        val refresh = view!!.findViewById<SmartRefreshLayout>(R.id.refresh)
        refresh.run {
            // Load-more leaves mPage alone, relying on the last successful page having advanced
            // it.
            setOnLoadmoreListener { getcollections(mType!!, 2) }
            setOnRefreshListener {
                mPage = 1
                getcollections(mType!!, 1)
            }
        }
        mAdapter.setOnItemClickListener(CollectionItemClickListener(this))
    }

    companion object {
        fun newInstance(type: String) = CollectionFragment().apply {
            arguments = Bundle().apply { putString("TYPE", type) }
        }
    }

    // refreshState: 1 = pull to refresh, 2 = load more, 3 = first load
    fun getcollections(type: String, refreshState: Int) {
        val tObservable = NetWorkFactory.get()
            .collections(body = BaseRequestBean(data = RequestCollections(type.toInt(), mPage)))
        val tObserver = object : BaseObserver<Collections>() {
            // Registering the request lets onDestroyView cancel it, so no callback reaches the
            // view!! calls after the view is gone.
            override fun onSubscribe(d: Disposable) {
                mDisposables.add(d)
            }

            override fun doOnNext(data: Collections?, msg: String) {
                // Only the first load toggles tv_no_data. A later refresh that comes back empty
                // clears the rows without showing it.
                if (refreshState == 3) {
                    if (!data?.list.isNullOrEmpty()) {
                        view!!.findViewById<TextView>(R.id.tv_no_data).visibility =
                            View.GONE
                    } else {
                        view!!.findViewById<TextView>(R.id.tv_no_data).visibility =
                            View.VISIBLE
                    }
                }
                // A null or empty list is handled like a failure, so mPage does not advance and a
                // load-more retries the same page.
                if (data == null || data.list.isNullOrEmpty()) {
                    DownDefeat(refreshState)
                    return
                }
                DownSuccess(refreshState, data)

            }

            override fun doOnNoData(msg: String) {
                DownDefeat(refreshState)
            }

        }
        tObservable.subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(tObserver)

    }

    fun DownSuccess(
        refreshState: Int,
        data: Collections?
    ) {
        // Example: a refresh with mPage 1 replaces the rows and sets mPage to 2. The next
        // load-more then appends page 2 and sets mPage to 3. State 3 takes the else branch and
        // appends onto the empty adapter.
        if (refreshState == 1) {
            view!!.findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
            data?.list?.let { mAdapter.replaceData(it) }
        } else {
            view!!.findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadmore()
            mAdapter.addData(data?.list ?: ArrayList())
        }
        mPage++
    }

    fun DownDefeat(refreshState: Int) {
        if (refreshState == 1) {
            view!!.findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
            // A failed or empty refresh wipes the rows that were shown before.
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
        } else {
            // A failed load-more keeps both the rows and mPage, only stopping the footer
            // animation.
            view!!.findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadmore()
        }
    }
}
