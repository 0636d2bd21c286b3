package com.app.commonlibs.utils

import android.content.Context

/**
 * Reads values cached in the "config" SharedPreferences.
 */
object SPUtil {
    fun getString(context: Context, key: String): String =
        context.getSharedPreferences("config", Context.MODE_PRIVATE).getString(key, "") ?: ""
}
