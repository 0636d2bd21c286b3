package com.app.ganggoubao.app

import android.app.Application
import android.content.Context
import com.tencent.bugly.Bugly

class App : Application() {
    companion object {
        lateinit var sContext: Context
    }

    override fun onCreate() {
        super.onCreate()
        sContext = this
        Bugly.init(this, "0000000000", false)
    }
}
