/*
 * Sets up process-wide state at start: it keeps the application context in sContext, starts Bugly,
 * and registers callbacks that keep AppManage's list of live activities in step as activities are
 * created and destroyed.
 */
package com.app.ganggoubao.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.tencent.bugly.Bugly

class App : Application() {
    companion object {
        lateinit var sContext: Context
    }

    override fun onCreate() {
        super.onCreate()
        // sContext is lateinit, so reading it before this line throws; BaseObserver's toasts read
        // it.
        sContext = this
        Bugly.init(this, "0000000000", false)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            // Only creation and destruction are tracked; the other callbacks do nothing.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = AppManage.INSTANT.addActivity(activity)
            override fun onActivityDestroyed(activity: Activity) = AppManage.INSTANT.removeActivity(activity)
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }
}
