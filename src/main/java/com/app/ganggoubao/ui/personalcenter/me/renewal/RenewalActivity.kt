// Stand-in: the billing service is not rebuilt; no payment is taken and it stays unpaid.
package com.app.ganggoubao.ui.personalcenter.me.renewal

import com.app.ganggoubao.ui.TargetActivity

class RenewalActivity : TargetActivity("续费", "未支付")
