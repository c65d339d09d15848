// Stand-in for AndroidX core's NotificationCompat (served only as an AAR): hands on to the
// platform Notification.Builder.
package androidx.core.app

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.os.Build

object NotificationCompat {
    const val CATEGORY_SERVICE = Notification.CATEGORY_SERVICE

    class Builder(context: Context, channelId: String) {
        private val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            Notification.Builder(context, channelId) else Notification.Builder(context)

        var color = 0
            set(value) {
                field = value
                builder.setColor(value)
            }

        fun setSmallIcon(icon: Int) = apply { builder.setSmallIcon(icon) }
        fun setLargeIcon(icon: Bitmap?) = apply { builder.setLargeIcon(icon) }
        fun setContentTitle(title: CharSequence) = apply { builder.setContentTitle(title) }
        fun setContentText(text: CharSequence) = apply { builder.setContentText(text) }
        fun setCategory(category: String) = apply { builder.setCategory(category) }
        fun setContentIntent(intent: PendingIntent) = apply { builder.setContentIntent(intent) }
        fun setStyle(style: BigTextStyle) = apply { builder.setStyle(style.style) }
        fun build(): Notification = builder.build()
    }

    class BigTextStyle {
        val style = Notification.BigTextStyle()
        fun bigText(text: CharSequence) = apply { style.bigText(text) }
    }
}
