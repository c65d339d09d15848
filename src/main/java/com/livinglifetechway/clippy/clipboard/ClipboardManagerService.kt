package com.livinglifetechway.clippy.clipboard

import android.app.PendingIntent
import android.app.Service
import android.content.ClipboardManager
import android.content.Intent
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import retrofit2.Call
import retrofit2.Callback

import com.livinglifetechway.clippy.MainActivity
import com.livinglifetechway.clippy.R

import util.BoundedQueue

import api.ClipChangedListener

import retrofit2.Response

class ClipboardManagerService : Service() {

    companion object {
        var lastClipText = ""
    }

    lateinit var cb: ClipboardManager

    var pendingCall: Call<BaseResponse<NewClipboardContentResponse>>? = null
    val callback: Callback<BaseResponse<NewClipboardContentResponse>> = NoOpClipboardCallback()
    val queue = BoundedQueue(15)

    val clipChangedListener = ClipChangedListener(this)

    override fun onCreate() {
        cb = applicationContext.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // Removing first keeps this listener registered at most once.
        cb.removePrimaryClipChangedListener(clipChangedListener)
        cb.addPrimaryClipChangedListener(clipChangedListener)

        // On API 26+ this channel must already exist, or startForeground rejects the notification.
        val notificationBuilder = NotificationCompat.Builder(
            applicationContext,
            "background_service"
        ).apply {
            setSmallIcon(R.drawable.ic_content_paste_black_24dp)
            color = ContextCompat.getColor(applicationContext, R.color.colorPrimary)
            setContentTitle("Clippy is running")
            setContentText("Your clipboard sync is on")
            setCategory(NotificationCompat.CATEGORY_SERVICE)

            var notificationIntent = Intent(applicationContext, MainActivity::class.java).apply {
                // Brings an existing MainActivity to the front instead of stacking a new instance.
                flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            setContentIntent(
                PendingIntent.getActivity(
                    applicationContext,
                    0,
                    notificationIntent,
                    0
                )
            )
        }

        // Keeps the service in the foreground so the clipboard listener stays alive in the
        // background.
        startForeground(notificationId, notificationBuilder.build())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters so the clipboard manager stops calling this destroyed service.
        cb.removePrimaryClipChangedListener(clipChangedListener)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The system recreates the service after killing it, passing a null intent.
        return START_STICKY
    }

    /**
     * This id must be non-zero, because startForeground rejects 0. It is initialized at
     * construction, before onCreate reads it.
     */
    val notificationId = 123

    /**
     * Upload results are ignored, so a failed sync is neither retried nor reported.
     */
    class NoOpClipboardCallback : Callback<BaseResponse<NewClipboardContentResponse>> {
        override fun onFailure(call: Call<BaseResponse<NewClipboardContentResponse>>, t: Throwable) {
            // NOOP
        }

        override fun onResponse(
            call: Call<BaseResponse<NewClipboardContentResponse>>,
            response: Response<BaseResponse<NewClipboardContentResponse>>
        ) {
            // NOOP
        }
    }
}
