// Stand-in: the billing service is not rebuilt; no payment is taken and it stays unpaid.
package com.app.ganggoubao.ui

class ProjectPayActivity : TargetActivity("支付", "未支付")
