package com.app.commonlibs.utils

/**
 * Tells the user-post lists of [type] that their content changed.
 */
class RxSubinfoOpType(val type: Int)
