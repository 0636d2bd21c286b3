/*
 * Declares the store screen as a TargetActivity titled 店铺.
 */
package com.app.ganggoubao.ui.store

import com.app.ganggoubao.ui.TargetActivity

class StoreActivity : TargetActivity("店铺")
