package com.app.ganggoubao.model

/**
 * A home menu entry: its name and a drawable resource id.
 */
data class HomeMenuBean(val name: String, val image: Int)
