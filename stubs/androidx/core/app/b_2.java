// Stand-in for AndroidX core's NotificationManagerCompat (served only as an AAR), under its shipped
// short name: b is the system NotificationManager; the side channel g posts a_2 tasks on its handler.
package androidx.core.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class b_2 {
    public static final Object f = new Object();
    public static c_2 g;

    public final NotificationManager b;

    public b_2(Context context) {
        b = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** A notification to post through the side channel. */
    public static final class a_2 {
        final String packageName;
        final int id;
        final String tag;
        final Notification notification;

        public a_2(String packageName, int id, String tag, Notification notification) {
            this.packageName = packageName;
            this.id = id;
            this.tag = tag;
            this.notification = notification;
        }
    }

    /** The side channel: message 0 with an a_2 task posts its notification. */
    public static final class c_2 {
        public final Handler b;

        public c_2(Context context) {
            NotificationManager manager = new b_2(context).b;
            b = new Handler(Looper.getMainLooper(), message -> {
                a_2 task = (a_2) message.obj;
                manager.notify(task.tag, task.id, task.notification);
                return true;
            });
        }
    }
}
