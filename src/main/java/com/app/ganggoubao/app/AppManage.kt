package com.app.ganggoubao.app

import android.app.Activity

/**
 * Keeps the activities that are alive, so all of them can be closed at once.
 */
class AppManage {
    private val activities = ArrayList<Activity>()

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    fun finishAllActivity() {
        ArrayList(activities).forEach { it.finish() }
        activities.clear()
    }

    companion object {
        val INSTANT = AppManage()
    }
}
