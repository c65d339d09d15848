/*
 * Reacts to incoming push messages according to their "type" data field. Clipboard text is copied
 * to the device clipboard on the main thread, a "limit-reached" notice turns sync off, and a
 * "device-deleted" notice wipes stored preferences and signs the user out, each followed by a
 * notification. Messages with empty data, or with a type matching none of these cases, do nothing.
 * A refreshed token is only logged.
 */
package com.livinglifetechway.clippy.clipboard.fcm

import android.os.Handler
import android.os.Looper
import android.util.Log
import callbacks.AuthCallbacks
import com.firebase.ui.auth.AuthUI
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.livinglifetechway.clippy.utils.prefs.MyPrefs
import notification.NotificationHelper
import sync.SyncUtils
import tasks.DispatchTask

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {

        message.data.let { data ->
            if (data.isNotEmpty()) {
                when {
                    // A missing "type" or "content_type" key yields null, and Kotlin's nullable
                    // equals returns false for it, so such a message matches no branch.
                    data["type"].equals("clipboard") && data["content_type"].equals(
                        "text"
                    )
                    -> {
                        // Only plain (not end-to-end encrypted) content is copied directly
                        if (MyPrefs.isClipSyncOn && (data["e2e_encryption"] == null || data["e2e_encryption"].equals(
                                "false")))
                            // Runs only when sync is on and "e2e_encryption" is absent or exactly
                            // "false"; for example, "true" skips the copy. The map-and-service
                            // constructor selects DispatchTask's clipboard branch, and posting to
                            // the main looper runs it on the UI thread.
                            Handler(Looper.getMainLooper()).post(DispatchTask(data, this))
                    }
                    data["type"].equals("limit-reached") -> {
                        // The stored flag is switched off before sync is stopped, so it stays off
                        // after a restart.
                        MyPrefs.isClipSyncOn = false
                        SyncUtils.stopSync(applicationContext)
                        NotificationHelper.showNotification(
                            applicationContext,
                            "Clipboard sync is turned off",
                            "You have reached your monthly free limit"
                        )
                    }
                    data["type"].equals("device-deleted") -> {
                        // Clearing preferences drops apiKey, deviceId and the sync flag in one
                        // step. Sign-out then finishes asynchronously, and its result goes to
                        // LOGOUT_LISTENER.
                        MyPrefs.clear()
                        SyncUtils.stopSync(this)
                        AuthUI.getInstance().signOut(this).addOnCompleteListener(AuthCallbacks.LOGOUT_LISTENER)
                        NotificationHelper.showNotification(
                            applicationContext,
                            "Device logged out",
                            "This device is removed by the user. Please login again to sync your clipboard on this device"
                        )
                    }
                }
            }
        }
    }

    override fun onNewToken(token: String) {
        val TAG = "MyFirebaseMessagingService"
        Log.d(TAG, "Refreshed token")
    }
}
