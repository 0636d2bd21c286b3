/*
 * Screen for binding an Alipay account. It pre-fills real name, ID card number and mobile from the
 * cached sUserInfoBean and locks those fields. It asks the presenter to send a verification code,
 * then submits all five inputs, including that code, for binding. The presenter answers through
 * the contract's View callbacks: onSucessCode disables the send button and starts its countdown.
 * onBindAlipay shows a toast, opens BindingSucceeActivity and closes this screen.
 */
package com.app.ganggoubao.ui.personalcenter.withdraw.bindingalipay

import android.content.Intent
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import com.app.ganggoubao.R
import com.app.ganggoubao.app.App
import com.app.ganggoubao.basemvp.MVPBaseActivity
import com.app.ganggoubao.ui.personalcenter.withdraw.bindingsuccee.BindingSucceeActivity
import com.app.ganggoubao.utils.sUserInfoBean
import com.banyue.newsongqian.utils.countDown

import io.reactivex.disposables.Disposable

import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * @Description: 绑定支付宝
 */

class BindingAliPayActivity : MVPBaseActivity<BindingAliPayContract.View,BindingAliPayPresenter>(), BindingAliPayContract.View {


    /**
     * Holds the subscription returned by countDown() in onSucessCode; it stays null until a code
     * has been sent successfully.
     */
    private  var mDisposable: Disposable? = null

    override fun getLayoutRes(): Int = R.layout.activity_binding_alipay
    override fun initView() {
        findViewById<TextView>(R.id.toolbar_title).setText("绑定支付宝账号")
        // Each field the cached profile already has is filled and made read-only: no focus, no key
        // listener, no click. An empty or null profile value leaves its field editable for the
        // user to type.
        if (sUserInfoBean != null) {
            if (!TextUtils.isEmpty(sUserInfoBean!!.real_name)) {
                findViewById<EditText>(R.id.et_real_name).setText(sUserInfoBean!!.real_name)
                findViewById<EditText>(R.id.et_real_name).isFocusableInTouchMode = false
                findViewById<EditText>(R.id.et_real_name).keyListener = null
                findViewById<EditText>(R.id.et_real_name).isClickable = false
                findViewById<EditText>(R.id.et_real_name).isFocusable = false
            }

            if (!TextUtils.isEmpty(sUserInfoBean!!.id_card_number)) {
                findViewById<EditText>(R.id.et_id_card).setText(sUserInfoBean!!.id_card_number)
                findViewById<EditText>(R.id.et_id_card).isFocusableInTouchMode = false
                findViewById<EditText>(R.id.et_id_card).keyListener = null
                findViewById<EditText>(R.id.et_id_card).isClickable = false
                findViewById<EditText>(R.id.et_id_card).isFocusable = false
            }

            if (!TextUtils.isEmpty(sUserInfoBean!!.mobile)) {
                findViewById<EditText>(R.id.et_mobile).setText(sUserInfoBean!!.mobile)
                findViewById<EditText>(R.id.et_mobile).isFocusableInTouchMode = false
                findViewById<EditText>(R.id.et_mobile).keyListener = null
                findViewById<EditText>(R.id.et_mobile).isClickable = false
                findViewById<EditText>(R.id.et_mobile).isFocusable = false
            }
        }
        // Reads all five inputs at tap time and passes them as raw strings; nothing is checked
        // here, so empty fields reach bindAlipay unchanged.
        findViewById<TextView>(R.id.tv_binding).onClick {
            mPresenter?.bindAlipay(findViewById<EditText>(R.id.et_real_name).text.toString()
                    ,findViewById<EditText>(R.id.et_id_card).text.toString()
                    ,findViewById<EditText>(R.id.et_mobile).text.toString()
                    ,findViewById<EditText>(R.id.et_vcode).text.toString()
                    ,findViewById<EditText>(R.id.et_alipay).text.toString())
        }

        // Requires a non-empty mobile and Alipay account before asking for a code. Each failed
        // check shows a toast and returns from the lambda without calling the presenter.
        findViewById<TextView>(R.id.tv_send_code).onClick{
            var mobile = findViewById<EditText>(R.id.et_mobile).text.toString()
            if(mobile.isEmpty()){
                Toast.makeText(App.sContext,"手机号不能为空",Toast.LENGTH_SHORT).show()
                return@onClick
            }
            var alipay = findViewById<EditText>(R.id.et_alipay).text.toString()
            if(alipay.isEmpty()){
                Toast.makeText(App.sContext,"支付宝帐号",Toast.LENGTH_SHORT).show()
                return@onClick
            }
            // Only the mobile is sent, with the literal type "check"; the Alipay account is
            // checked above but not passed along.
            mPresenter?.sendCode(findViewById<EditText>(R.id.et_mobile).text.toString(),"check")
        }
    }

    override fun onSucessCode() {
        // Disabling the button blocks repeated code requests once one has succeeded; countDown's
        // Disposable is kept in mDisposable.
        findViewById<TextView>(R.id.tv_send_code).isEnabled = false
        mDisposable = findViewById<TextView>(R.id.tv_send_code).countDown()

    }

    override fun onBindAlipay() {
        Toast.makeText(App.sContext,"绑定成功",Toast.LENGTH_SHORT).show()
        // finish() drops this form from the back stack, so going back from the success screen does
        // not return here.
        startActivity(Intent(this,BindingSucceeActivity::class.java))
        finish()
    }

    /**
     * Nothing is loaded here; initView already reads everything it needs from sUserInfoBean.
     */
    override fun initData() {


    }
}
