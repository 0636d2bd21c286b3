/*
 * Service detail screen on TargetActivity; it also exposes the constant CONVERT_ID to callers.
 */
package com.app.ganggoubao.ui.personalcenter.valueservice

import com.app.ganggoubao.ui.TargetActivity

class ValueServiceDetailActivity : TargetActivity("服务详情") {
    companion object {
        const val CONVERT_ID = "CONVERT_ID"
    }
}
