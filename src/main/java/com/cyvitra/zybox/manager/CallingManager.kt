package com.cyvitra.zybox.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Registered by BoxApp: keeps the app's live activities in creation order, and the package that
 * started the app (set by SplashActivity).
 */
object CallingManager : Application.ActivityLifecycleCallbacks {
    var referrer: String? = null

    private val activities = mutableListOf<Activity>()

    /**
     * A copy of the live activities, oldest first.
     */
    fun getActivities(): List<Activity> = activities.toList()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
