/*
 * Circle post detail screen, showing its title and its starting extras.
 */
package com.app.ganggoubao.ui.circle.detail

import com.app.ganggoubao.ui.TargetActivity

class CircleDetailActivity : TargetActivity("社区详情")
