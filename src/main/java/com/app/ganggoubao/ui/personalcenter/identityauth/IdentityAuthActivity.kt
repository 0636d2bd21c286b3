/*
 * Declares the identity auth screen as a TargetActivity given only 实名认证.
 */
package com.app.ganggoubao.ui.personalcenter.identityauth

import com.app.ganggoubao.ui.TargetActivity

class IdentityAuthActivity : TargetActivity("实名认证")
