import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.RemoteMessage
import com.livinglifetechway.clippy.MainActivity
import com.livinglifetechway.clippy.clipboard.BootBroadcastReceiver
import com.livinglifetechway.clippy.clipboard.ClipboardManagerService
import com.livinglifetechway.clippy.clipboard.fcm.MyFirebaseMessagingService
import com.livinglifetechway.clippy.utils.prefs.MyPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preference.KotprefContext

/** Jobs 1 and 11 to 13: app start, push messages, their notifications and boot. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val app = RuntimeEnvironment.getApplication()
    private val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    private val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private fun receive(vararg data: Pair<String, String>) {
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage(mapOf(*data)))
        shadowOf(app.mainLooper).idle()
    }

    private fun clipText() = clipboard.primaryClip?.getItemAt(0)?.text?.toString()

    @Test
    fun appStartPreparesPrefsSignInAndChannels() {
        assertEquals(app, KotprefContext.context)
        assertNotNull(FirebaseApp.getInstance())
        assertNotNull(notifications.getNotificationChannel("default"))
        assertNotNull(notifications.getNotificationChannel("background_service"))
    }

    @Test
    fun clipboardMessageIsWrittenOnlyWhenPlainAndSyncIsOn() {
        MyPrefs.isClipSyncOn = true
        val clip = arrayOf("type" to "clipboard", "content_type" to "text")
        receive(*clip, "clipboard_content" to "pushed", "e2e_encryption" to "false")
        assertEquals("pushed", clipText())
        assertEquals("pushed", ClipboardManagerService.lastClipText)
        // Ignored: encrypted content, an unknown type, an empty payload, and anything with sync off.
        receive(*clip, "clipboard_content" to "secret", "e2e_encryption" to "true")
        receive("type" to "other", "clipboard_content" to "other")
        receive()
        MyPrefs.isClipSyncOn = false
        receive(*clip, "clipboard_content" to "off")
        assertEquals("pushed", clipText())
    }

    @Test
    fun limitReachedTurnsSyncOffAndNotifies() {
        MyPrefs.isClipSyncOn = true
        receive("type" to "limit-reached")
        assertFalse(MyPrefs.isClipSyncOn)
        assertEquals(ClipboardManagerService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        val notification = shadowOf(notifications).getNotification(null, 101)
        assertEquals("default", notification.channelId)
        assertEquals("Clipboard sync is turned off", shadowOf(notification).contentTitle)
        assertEquals("You have reached your monthly free limit", shadowOf(notification).bigText)
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
    }

    @Test
    fun deviceDeletedSignsOutAndNotifies() {
        Host.setUp("deleted@example.com", syncOn = true)
        receive("type" to "device-deleted")
        assertNull(MyPrefs.apiKey)
        assertFalse(MyPrefs.isClipSyncOn)
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals("Device logged out", shadowOf(shadowOf(notifications).getNotification(null, 101)).contentTitle)
    }

    @Test
    fun bootOpensMainInANewTask() {
        BootBroadcastReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
