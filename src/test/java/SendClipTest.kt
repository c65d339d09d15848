/*
 * Robolectric tests that ClippyCopyActionMenuActivity and ClipboardManagerService put text on the
 * clipboard and post it to ApiServer only when MyPrefs.isClipSyncOn is set. Each test gets an
 * account from Host.setUp, makes a copy, and reads back through sent the requests the server
 * recorded for that account. Posts are checked only after Host.await, so no test assumes a post is
 * done when the copy returns.
 */
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import com.livinglifetechway.clippy.ClippyCopyActionMenuActivity
import com.livinglifetechway.clippy.clipboard.ClipboardManagerService
import com.livinglifetechway.clippy.utils.prefs.MyPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import toast.ToastQueue

/** Jobs 9 and 10: the copy action and the clipboard service post clips to the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class SendClipTest {
    private val app = RuntimeEnvironment.getApplication()
    private val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    /**
     * Gives the text of the account's recorded clips in the order the server added them. clips is
     * a CopyOnWriteArrayList, so it can be read here while the HTTP server's thread appends to it.
     */
    private fun sent(account: apiserver.ApiServer.Account) = account.clips.map { it.request.clipboard_content }

    @Test
    fun copyActionCopiesAndPostsWhenSyncIsOn() {
        val account = Host.setUp("copy@example.com", syncOn = true)
        val intent = Intent(Intent.ACTION_PROCESS_TEXT).putExtra(Intent.EXTRA_PROCESS_TEXT, "selected")
        // create() alone is enough, because the copy, the toast and the finish are all in place
        // once onCreate has run, as the checks below require.
        val activity = Robolectric.buildActivity(ClippyCopyActionMenuActivity::class.java, intent).create().get()
        assertEquals("selected", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("Copied to Clipboard and Clippy", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
        Host.await { sent(account).isNotEmpty() }
        assertEquals(listOf("selected"), sent(account))
        // from_device must carry the device id kept in MyPrefs.
        assertEquals(MyPrefs.deviceId, account.clips[0].request.from_device)
        // The toast leaves the queue once its two seconds are over.
        val toast = ShadowToast.getLatestToast()
        assertTrue(toast in ToastQueue.toasts)
        // idleFor moves the paused main looper's clock forward, so work scheduled two seconds
        // ahead on it runs without a real wait.
        shadowOf(app.mainLooper).idleFor(java.time.Duration.ofSeconds(2))
        assertFalse(toast in ToastQueue.toasts)
    }

    @Test
    fun sharedTextWithSyncOffIsOnlyCopied() {
        val account = Host.setUp("share@example.com", syncOn = false)
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "shared")
        Robolectric.buildActivity(ClippyCopyActionMenuActivity::class.java, intent).create()
        assertEquals("shared", clipboard.primaryClip!!.getItemAt(0).text)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Copied to Clipboard only"))
        Host.await { true }
        assertEquals(listOf<String>(), sent(account))
    }

    @Test
    fun serviceSendsEachNewClipOnce() {
        val account = Host.setUp("service@example.com", syncOn = true)
        val service = Robolectric.buildService(ClipboardManagerService::class.java).create().get()
        // The service must already be in the foreground, with its notification on the
        // background_service channel, as soon as it is created.
        assertEquals("background_service", shadowOf(service).lastForegroundNotification.channelId)
        fun copy(text: String) = clipboard.setPrimaryClip(ClipData.newPlainText("t", text))
        copy("one")
        Host.await { sent(account).size == 1 }
        copy("two")
        Host.await { sent(account).size == 2 }
        // Not sent: text already queued, an incoming message's echo, empty text, anything with sync off.
        copy("one")
        ClipboardManagerService.lastClipText = "echo"
        copy("echo")
        copy("")
        MyPrefs.isClipSyncOn = false
        copy("off")
        MyPrefs.isClipSyncOn = true
        copy("three")
        // Waiting for three clips and then comparing the whole list proves that none of the
        // skipped copies was posted, since each of them was made before "three".
        Host.await { sent(account).size == 3 }
        assertEquals(listOf("one", "two", "three"), sent(account))
    }
}
