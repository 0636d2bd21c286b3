/*
 * Shows a paged account history in a pull-to-refresh list. Every fetch goes through the
 * presenter's getAccountaData(page, refreshState), and the result comes back through
 * onDownSuccessData or onDownDefeat with the same state. State 3 is the first load, 1 is a pull
 * refresh and 2 is load-more. The shared mPage counter decides which page the next load-more asks
 * for.
 */
package com.app.ganggoubao.ui.personalcenter.newmyaccount

import android.os.Build
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.app.ganggoubao.R
import com.app.ganggoubao.basemvp.MVPBaseActivity
import com.app.ganggoubao.module.apibean.Account

import kotlinx.android.synthetic.main.new_my_account_detail_activity.*
import org.jetbrains.anko.sdk25.coroutines.onClick

class NewMyAccountDetailActivity :  MVPBaseActivity<NewMyAccountDetailContract.View, NewMyAccountDetailPresenter>(), NewMyAccountDetailContract.View {
    override fun getLayoutRes() = R.layout.new_my_account_detail_activity

    private  var mPage = 1
    private val mAdapter = NewMyAccountDetailAdapter(R.layout.my_account_item, mutableListOf())

    override fun initView() {
        immersionBar.statusBarColor(if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) R.color.color_b39c9c9c else android.R.color.transparent)
            .statusBarAlpha(0.2f)
            .fitsSystemWindows(false)
            .statusBarDarkFont(false)
            .init()

        //设置默认为线性布局
        recyclerview.layoutManager = LinearLayoutManager(this@NewMyAccountDetailActivity)

        recyclerview.adapter = mAdapter

        BackBtn.onClick {
            finish()
        }
        // Load-more asks for whatever page mPage holds at that moment.
        refresh.setOnLoadmoreListener {
            mPresenter?.getAccountaData(mPage, 2)
        }

        // A pull refresh always asks for page 1, whatever mPage holds.
        refresh.setOnRefreshListener {
            mPresenter?.getAccountaData(1, 1)
        }
    }

    override fun initData() {
        // The first load uses state 3, which is the only state that shows or hides the empty-data
        // view.
        mPresenter?.getAccountaData(mPage, 3)
    }

    override fun onDownSuccessData(refreshState: Int, data: Account) {
        // A refresh or load-more that returns an empty list leaves tv_no_data as it already was.
        if(refreshState == 3){
            if(data.list == null || data.list.isNullOrEmpty()){
                tv_no_data.visibility = View.VISIBLE
            }else{
                tv_no_data.visibility = View.GONE
            }
        }
        // State 3 falls into the else branch, so the first page is appended and the load-more
        // indicator is finished.
        if(refreshState == 1){
            refresh.finishRefresh()
            mPage = 1
            // If a refresh returns a null list, the rows already shown are kept.
            data.list?.let {
                mAdapter.replaceData(it)
            }
        }else{
            refresh.finishLoadmore()
            mAdapter.addData(data.list ?: ArrayList())
        }
        // Example: the initial load of page 1 leaves mPage at 2. A successful pull refresh resets it
        // to 1 and leaves it at 2 again; a failed one keeps the page reached.
        mPage++
    }

    /**
     * On failure only the matching indicator is stopped and mPage is left alone, so the next
     * load-more asks for the same page again. State 3 goes to finishLoadmore.
     */
    override fun onDownDefeat(refreshState: Int) {
        if(refreshState == 1){
            refresh.finishRefresh()
        }else{
            refresh.finishLoadmore()
        }
    }
}
