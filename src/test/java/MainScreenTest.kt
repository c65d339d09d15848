import android.content.Intent
import android.view.View
import apiserver.ApiServer
import com.google.firebase.auth.FirebaseAuth
import com.livinglifetechway.clippy.LoginActivity
import com.livinglifetechway.clippy.MainActivity
import com.livinglifetechway.clippy.R
import com.livinglifetechway.clippy.clipboard.ClipboardManagerService
import com.livinglifetechway.clippy.clipboard.NewClipboardContentRequest
import com.livinglifetechway.clippy.utils.prefs.MyPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs 6 to 8: the main screen, its sync switch and its buttons, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun startedService() = shadowOf(app).nextStartedService?.component?.className

    @Test
    fun signedOutUserIsSentToLogin() {
        val activity = main()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun screenShowsSyncStateAndResumesSync() {
        Host.setUp("screen@example.com", syncOn = true)
        val binding = main().mBinding
        assertEquals("Clippy clipboard sync", binding.appTitle.text.toString())
        assertEquals(View.VISIBLE, binding.extraMessage.visibility)
        assertEquals(app.getString(R.string.home_screen_sync_on_message), binding.syncMessage.text)
        assertTrue(binding.syncSwitch.isChecked)
        assertEquals(ClipboardManagerService::class.java.name, startedService())
    }

    @Test
    fun proAccountHidesGoPro() {
        Host.setUp("pro@example.com").pro = true
        val binding = main().mBinding
        Host.await { binding.primaryButton.visibility == View.GONE }
    }

    @Test
    fun syncSwitchAsksTheServer() {
        val account = Host.setUp("switch@example.com")
        val binding = main().mBinding
        binding.syncSwitch.performClick()
        Host.await { MyPrefs.isClipSyncOn }
        assertEquals(app.getString(R.string.home_screen_sync_on_message), binding.syncMessage.text)
        assertEquals(ClipboardManagerService::class.java.name, startedService())
        binding.syncSwitch.performClick()
        assertFalse(MyPrefs.isClipSyncOn)
        assertEquals(ClipboardManagerService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertEquals(app.getString(R.string.home_screen_sync_off_message), binding.syncMessage.text)
        // Past the monthly free limit the server refuses, and the switch goes back off.
        repeat(Host.server.freeClipsPerMonth) {
            account.clips.add(ApiServer.Clip(NewClipboardContentRequest("clipboard", "text", "", false, "$it"),
                java.time.YearMonth.now().toString()))
        }
        binding.syncSwitch.performClick()
        Host.await { ShadowToast.getTextOfLatestToast() == ApiServer.LIMIT_MESSAGE }
        assertFalse(binding.syncSwitch.isChecked)
        assertFalse(MyPrefs.isClipSyncOn)
    }

    @Test
    fun buttonsOpenUpgradePageAndLogOut() {
        Host.setUp("buttons@example.com")
        val activity = main()
        activity.mBinding.primaryButton.performClick()
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals(app.getString(R.string.api_base_url) + "upgrade", page.dataString)
        activity.mBinding.secondaryButton.performClick()
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertNull(MyPrefs.apiKey)
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
