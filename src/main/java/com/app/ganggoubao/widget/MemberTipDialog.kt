package com.app.ganggoubao.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.TextView

import com.app.ganggoubao.R
import com.app.ganggoubao.module.apibean.ContactData

/**
 * Shown when the contact call brings back no number: only members may see it.
 */
class MemberTipDialog(context: Context, data: ContactData) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_member_tip)
        findViewById<TextView>(R.id.tv_ok).setOnClickListener { dismiss() }
    }
}
