/*
 * Fetches one page of account detail for the attached view. The request runs on the io scheduler
 * and its answer is observed on the main thread. Each outcome calls onDownSuccessData or
 * onDownDefeat with the same refreshState the caller passed in.
 */
package com.app.ganggoubao.ui.personalcenter.newmyaccount

import com.app.ganggoubao.basemvp.BasePresenterImpl
import com.app.ganggoubao.module.apibean.Account
import com.app.ganggoubao.module.apibean.RequestPage
import com.app.ganggoubao.module.base.BaseObserver
import com.app.ganggoubao.module.base.BaseRequestBean
import com.app.ganggoubao.module.http.NetWorkFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NewMyAccountDetailPresenter : BasePresenterImpl<NewMyAccountDetailContract.View>(),
    NewMyAccountDetailContract.Presenter {

    override fun getAccountaData(page: Int, refreshState: Int) {
        // RequestPage carries only the page number. The observer below decides whether the answer
        // counts as success for this refreshState.
        NetWorkFactory.get().accountDetail(body = BaseRequestBean(data = RequestPage(page)))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Account>() {
                // For example, refreshState 2 with list [] gives onDownDefeat(2), refreshState 3
                // with list [] gives onDownSuccessData(3, data), and null data gives onDownDefeat
                // in every state. mView is read with ?., so an answer that arrives with no view
                // attached is dropped.
                override fun doOnNext(data: Account?, msg: String) {
                    // An empty page counts as failure, except on the first load (3), where the view
                    // sets its empty label from the list.
                    if (data != null && (refreshState == 3 || !data.list.isNullOrEmpty())) mView?.onDownSuccessData(refreshState, data)
                    else mView?.onDownDefeat(refreshState)
                }

                // A no-data answer is reported the same way as an empty page: as failure for the
                // same refreshState.
                override fun doOnNoData(msg: String) {
                    mView?.onDownDefeat(refreshState)
                }
            })
    }
}
