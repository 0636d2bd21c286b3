package com.app.ganggoubao.base

import android.app.Activity

import com.airsaid.pickerviewlibrary.OptionsPickerView
import com.app.ganggoubao.module.apibean.Contact
import com.app.ganggoubao.module.base.BaseObserver

/**
 * Shows the ways to get a contact (the names of data.actives) in a picker; the pick goes to
 * ShowTypeOptionsListener. projectId is passed on to the pay screen as "project_id".
 */
class ShowTypeObserver(val activity: Activity, val projectId: Int) : BaseObserver<Contact>() {
    override fun doOnNext(data: Contact?, msg: String) {
        val names = ArrayList(data?.actives?.map { it.name } ?: return)
        OptionsPickerView<String>(activity).apply {
            setPicker(names)
            setTitle("获取联系方式")
            setOnOptionsSelectListener(ShowTypeOptionsListener(this@ShowTypeObserver, data))
            show()
        }
    }

    override fun doOnNoData(msg: String) {
    }
}
