/*
 * Registers notification channels and posts a single app notification that opens MainActivity.
 * createChannels should run before showNotification on Android 8 and later, because the builder
 * targets the "default" channel, and a notification posted to a channel that does not exist is not
 * shown there. showNotification always uses id 101 with no tag, so each call replaces the
 * notification already shown rather than adding another.
 */
package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.livinglifetechway.clippy.MainActivity
import com.livinglifetechway.clippy.R

object NotificationHelper {
    @JvmStatic
    fun createChannels(context: Context) {
        // Channels only exist from API 26, so on older versions nothing is created and the channel
        // id passed to the builder is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    "default",
                    "Default",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    "background_service",
                    "Background Service",
                    NotificationManager.IMPORTANCE_LOW
                )
            )
        }
    }

    @JvmStatic
    fun showNotification(context: Context, title: String, text: String) {
        val i = Intent(context, MainActivity::class.java)
        // NEW_TASK lets this start from a non-activity context, and CLEAR_TASK discards any
        // existing task, so tapping opens MainActivity in a fresh task.
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val pendingIntent = PendingIntent.getActivity(context, 0, i, 0)
        val notificationBuilder = NotificationCompat.Builder(context, "default")
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
        notificationBuilder.setContentTitle(title)
        notificationBuilder.setContentText(text)
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
        val bigText = NotificationCompat.BigTextStyle()
        // Big-text style lets long text expand beyond the single collapsed line.
        bigText.bigText(text)
        notificationBuilder.setStyle(bigText)
        notificationBuilder.setContentIntent(pendingIntent)
        val notificationManager = NotificationManagerCompat(context)
        val notification = notificationBuilder.build()
        val extras: Bundle? = notification.extras
        // Notifications flagged for the side channel are posted through it and removed from the system manager
        if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
            // Uses the same package, id 101 and null tag as the direct path, so both paths address
            // the same notification.
            val task = NotificationManagerCompat.NotifyTask(context.packageName, 101, null, notification)
            synchronized(NotificationManagerCompat.sLock) {
                // Built once under the sLock lock, using the application context so no activity is
                // held.
                if (NotificationManagerCompat.sSideChannelManager == null) {
                    NotificationManagerCompat.sSideChannelManager =
                        NotificationManagerCompat.SideChannelManager(context.applicationContext)
                }
                NotificationManagerCompat.sSideChannelManager.mHandler.obtainMessage(0, task).sendToTarget()
            }
            // Cancelling here keeps a copy shown by the system from sitting beside the
            // side-channel one.
            notificationManager.mNotificationManager.cancel(null, 101)
        } else {
            notificationManager.mNotificationManager.notify(null, 101, notification)
        }
    }
}
