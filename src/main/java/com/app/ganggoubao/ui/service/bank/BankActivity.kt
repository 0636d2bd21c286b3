/*
 * Declares the bank service screen as a TargetActivity titled 银行服务.
 */
package com.app.ganggoubao.ui.service.bank

import com.app.ganggoubao.ui.TargetActivity

class BankActivity : TargetActivity("银行服务")
