/*
 * Declares the AI service screen as a TargetActivity titled AI服务.
 */
package com.app.ganggoubao.ui.service.ai

import com.app.ganggoubao.ui.TargetActivity

class AiActivity : TargetActivity("AI服务")
