/*
 * Declares the enterprise service screen as a TargetActivity titled 企业服务.
 */
package com.app.ganggoubao.ui.service.enterprise

import com.app.ganggoubao.ui.TargetActivity

class EnterpriseActivity : TargetActivity("企业服务")
