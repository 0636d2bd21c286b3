package com.app.ganggoubao.ui.personalcenter.becomebusiness

import com.app.ganggoubao.ui.TargetActivity

/**
 * Become-a-merchant screen, showing its title and any starting extras.
 */
class BecomeBusinessActivity : TargetActivity("成为商家")
