// Stand-in: the sign-in service is not rebuilt; this screen only shows its title and extras.
package com.app.ganggoubao.ui.login.login

import com.app.ganggoubao.ui.TargetActivity

class LoginActivity : TargetActivity("登录")
