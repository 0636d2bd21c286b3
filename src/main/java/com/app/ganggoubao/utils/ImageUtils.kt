package com.app.ganggoubao.utils

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.zhihu.matisse.Matisse

/** Loads [url] into this view through Glide; a null view does nothing. */
fun ImageView?.setUrl(url: String?) {
    if (this == null) return
    Glide.with(this).load(url).into(this)
}

@JvmName("setUrlOf")
fun setUrl(view: ImageView?, url: String?) = view.setUrl(url)

/** Opens the image picker; the picked paths come back to [activity]'s onActivityResult with [requestCode]. */
fun chooseImage(activity: Activity, requestCode: Int) {
    Matisse.from(activity).forResult(requestCode)
}
