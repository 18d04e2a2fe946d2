/*
 * Keeps strong references in a plain list, so each added activity stays reachable until it is
 * removed; adding one twice lists it twice.
 */
package com.syvanix.cpr100ghonghui.util

import android.app.Activity

/**
 * Keeps the activities that are created and not yet destroyed.
 */
object ActivityCollector {
    private val activities = ArrayList<Activity>()

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }
}
