/*
 * Declares the binding-success screen as a TargetActivity titled 绑定成功.
 */
package com.app.ganggoubao.ui.personalcenter.withdraw.bindingsuccee

import com.app.ganggoubao.ui.TargetActivity

class BindingSucceeActivity : TargetActivity("绑定成功")
