/*
 * Pairs the Alipay binding screen with its presenter: the View calls sendCode and bindAlipay, and
 * the Presenter reports success through onSucessCode and onBindAlipay.
 */
package com.app.ganggoubao.ui.personalcenter.withdraw.bindingalipay

import com.app.ganggoubao.basemvp.BasePresenter
import com.app.ganggoubao.basemvp.BaseView

class BindingAliPayContract {
    interface Presenter : BasePresenter<View> {
        fun bindAlipay(real_name:String,id_card:String,mobile:String,vcode:String,account:String)
        fun sendCode(mobile:String,type:String)

    }

    interface View : BaseView {

        fun onSucessCode()
        fun onBindAlipay()
    }
}
