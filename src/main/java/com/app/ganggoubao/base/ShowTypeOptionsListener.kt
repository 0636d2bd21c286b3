/*
 * Handles a choice made in an options picker by turning the chosen row into an action code and
 * opening the matching screen. The row index option1 looks up the active value of data.actives,
 * and for code 1 the name of that same entry. Codes 2 and 3 also depend on the shared HAS_AUTH and
 * ORDER_STORE_AUTH values, where 100 and 10 pick different branches. The activity and projectId
 * come from the ShowTypeObserver passed in, and any code other than 0 to 3 does nothing.
 */
package com.app.ganggoubao.base

import android.content.Intent
import android.widget.Toast

import com.airsaid.pickerviewlibrary.OptionsPickerView
import com.app.ganggoubao.app.App
import com.app.ganggoubao.app.AppManage
import com.app.ganggoubao.module.apibean.Contact
import com.app.ganggoubao.ui.ProjectPayActivity
import com.app.ganggoubao.ui.login.login.LoginActivity
import com.app.ganggoubao.ui.personalcenter.becomebusiness.BecomeBusinessActivity
import com.app.ganggoubao.ui.personalcenter.identityauth.IdentityAuthActivity
import com.app.ganggoubao.ui.personalcenter.me.renewal.RenewalActivity
import com.app.ganggoubao.utils.HAS_AUTH
import com.app.ganggoubao.utils.ORDER_STORE_AUTH

internal class ShowTypeOptionsListener(val outer: ShowTypeObserver, val data : Contact?) : OptionsPickerView.OnOptionsSelectListener {
    override fun onOptionsSelect(option1: Int, option2: Int, option3: Int) {
        // The !! throws when data or its actives list is null, and an option1 outside the list
        // throws too, so the picker rows must line up one to one with data.actives.
        when(data?.actives?.map { it.active }!! [option1]) {
            0 -> {
                outer.activity.startActivity(
                    Intent(outer.activity, LoginActivity::class.java).apply { LoginIntentInitializer(this) }
                )
                // Runs after the login launch has been requested, so AppManage closes its tracked
                // activities only once the next screen is on its way.
                AppManage.INSTANT.finishAllActivity()
            }
            1 -> {
                outer.activity.startActivity(
                    Intent(outer.activity, ProjectPayActivity::class.java).apply {
                        putExtra("project_id", outer.projectId)
                        putExtra("pay_title", "获取联系方式支付")
                        // Maps the same actives list as the when subject, so the pay text is the
                        // name of the entry whose active code was matched.
                        putExtra("pay_text", this@ShowTypeOptionsListener.data?.actives?.map { it.name }!! [option1])
                    }
                )
            }
            2 -> {
                // With code 2, nothing happens unless HAS_AUTH is 100, and any ORDER_STORE_AUTH
                // other than 100 or 10 also does nothing.
                if (HAS_AUTH == 100) {
                    if (ORDER_STORE_AUTH == 100)
                        outer.activity.startActivity(
                            Intent(
                                outer.activity,
                                RenewalActivity::class.java
                            ).apply { RenewalIntentInitializer(this) }
                        )
                    else if (ORDER_STORE_AUTH == 10)
                        Toast.makeText(App.sContext, "商家正在审核", Toast.LENGTH_SHORT).show()
                }
            }
            3 -> {
                // Unlike code 2, every status leads somewhere: other store values open
                // BecomeBusinessActivity, and a HAS_AUTH other than 100 opens
                // IdentityAuthActivity.
                if (HAS_AUTH == 100) {
                    if (ORDER_STORE_AUTH == 100)
                        outer.activity.startActivity(
                            Intent(
                                outer.activity,
                                RenewalActivity::class.java
                            ).apply { RenewalIntentInitializerFromBusiness(this) }
                        )
                    else if (ORDER_STORE_AUTH == 10) {
                        Toast.makeText(App.sContext, "商家正在审核中", Toast.LENGTH_SHORT).show()
                    } else {
                        outer.activity.startActivity(
                            Intent(
                                outer.activity,
                                BecomeBusinessActivity::class.java
                            ).apply { BecomeBusinessIntentInitializer(this) })
                    }
                } else {
                    outer.activity.startActivity(Intent(outer.activity, IdentityAuthActivity::class.java).apply { IdentityAuthIntentInitializer(this) })
                }
            }
        }
    }
}
