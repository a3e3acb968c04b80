/*
 * Turns system package broadcasts into event-bus posts: an added package posts GameIdEvent and a
 * removed one posts DownloadEvent, each carrying the package name from the intent's data URI.
 */
package com.zenvono.game

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zenvono.game.Events.DownloadEvent
import com.zenvono.game.Events.GameIdEvent

class CoreReceiver : BroadcastReceiver() {
    private fun postPackageAdded(packageName: String) {
        EventBusHelper.post(GameIdEvent(packageName))
    }

    private fun postPackageRemoved(packageName: String) {
        EventBusHelper.post(DownloadEvent(packageName))
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or action becomes an empty string, which matches neither branch, so the
        // broadcast is ignored.
        val action = intent?.action ?: ""
        when (action) {
            Intent.ACTION_PACKAGE_ADDED -> {
                val packageName2 = intent!!.data!!.schemeSpecificPart
                postPackageAdded(packageName2)
            }
            Intent.ACTION_PACKAGE_REMOVED -> {
                val packageName1 = intent!!.data!!.schemeSpecificPart
                postPackageRemoved(packageName1)
            }
        }
    }

}
