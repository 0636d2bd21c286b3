/*
 * Declares the industry service screen as a TargetActivity titled 行业服务.
 */
package com.app.ganggoubao.ui.service.industry

import com.app.ganggoubao.ui.TargetActivity

class IndustryActivity : TargetActivity("行业服务")
