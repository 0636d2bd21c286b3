/*
 * Declares the insurance service screen as a TargetActivity titled 保险服务.
 */
package com.app.ganggoubao.ui.service.insurance

import com.app.ganggoubao.ui.TargetActivity

class InsuranceActivity : TargetActivity("保险服务")
