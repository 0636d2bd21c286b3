/*
 * Subclasses give a title, an adapter and the call that fetches the list. onCreate wires the
 * views, runs the call on the io scheduler and delivers the result on the main thread. There
 * BaseObserver routes it to one of the two handlers below.
 */
package com.app.ganggoubao.ui

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.app.ganggoubao.R
import com.app.ganggoubao.module.base.BaseBean
import com.app.ganggoubao.module.base.BaseObserver
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * A list screen filled once by one server call. The layout holds toolbar_title, recyclerview and
 * tv_no_data (shown when the list is empty or the call fails).
 */
abstract class PlainListActivity<T>(private val screenTitle: String, private val layoutRes: Int = R.layout.activity_plain_list) : AppCompatActivity() {
    /**
     * adapter is read once in onCreate and again on each result, so an override must return the
     * same instance each time, or results fill an adapter the list does not show.
     */
    abstract val adapter: BaseQuickAdapter<T, BaseViewHolder>
    abstract fun load(): Observable<BaseBean<List<T>>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutRes)
        findViewById<TextView>(R.id.toolbar_title).text = screenTitle
        val recyclerview = findViewById<RecyclerView>(R.id.recyclerview)
        recyclerview.layoutManager = LinearLayoutManager(this)
        recyclerview.adapter = adapter
        val noData = findViewById<TextView>(R.id.tv_no_data)
        load().subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<List<T>>() {
                override fun doOnNext(data: List<T>?, msg: String) {
                    // A null list becomes an empty one, so the adapter never gets null; setNewData
                    // receives a mutable copy.
                    adapter.setNewData(data?.toMutableList() ?: ArrayList())
                    // For example, zero items show tv_no_data, and three items hide it.
                    noData.visibility = if (data.isNullOrEmpty()) View.VISIBLE else View.GONE
                }

                override fun doOnNoData(msg: String) {
                    noData.visibility = View.VISIBLE
                }
            })
    }
}
