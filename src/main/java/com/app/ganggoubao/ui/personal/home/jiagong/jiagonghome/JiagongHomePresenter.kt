/*
 * Fetches the home page data with an empty request body. The call runs on the IO scheduler and
 * results come back on the main thread, then non-null data goes to the attached view.
 */
package com.app.ganggoubao.ui.personal.home.jiagong.jiagonghome

import com.app.ganggoubao.basemvp.BasePresenterImpl
import com.app.ganggoubao.module.apibean.ProcessIndex
import com.app.ganggoubao.module.apibean.RequestBean
import com.app.ganggoubao.module.base.BaseObserver
import com.app.ganggoubao.module.base.BaseRequestBean
import com.app.ganggoubao.module.http.NetWorkFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class JiagongHomePresenter : BasePresenterImpl<JiagongHomeContract.View>(), JiagongHomeContract.Presenter {
    override fun processIndex() {
        NetWorkFactory.get().processIndex(BaseRequestBean(data = RequestBean()))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ProcessIndex>() {
                    override fun doOnNext(data: ProcessIndex?, msg: String) {
                        if (data != null) {
                            mView?.onProcessIndex(data)
                        }
                    }

                    override fun doOnNoData(msg: String) {

                    }

                })
    }

}
