/*
 * Declares the logistics service screen as a TargetActivity titled 物流服务.
 */
package com.app.ganggoubao.ui.service.logistics

import com.app.ganggoubao.ui.TargetActivity

class LogisticsActivity : TargetActivity("物流服务")
