/*
 * Declares the share screen as a TargetActivity titled 分享.
 */
package com.app.ganggoubao.ui.share

import com.app.ganggoubao.ui.TargetActivity

class ShareActivity : TargetActivity("分享")
