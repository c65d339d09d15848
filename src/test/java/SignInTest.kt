/*
 * Robolectric tests of LoginActivity's start-up choices. A user with nothing stored is sent to the
 * sign-in screen for a result. A successful result registers the device with ApiServer, stores its
 * key and device id in MyPrefs and opens MainActivity. A failed result shows a dialog whose button
 * restarts LoginActivity. A returning user opens MainActivity or first finishes device setup, and
 * a setup that fails clears the prefs and signs out. Before each test the prefs are cleared, so
 * one test's key or device id never reaches the next.
 */
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import com.firebase.ui.auth.IdpResponse
import com.firebase.ui.auth.KickoffActivity
import com.google.firebase.auth.FirebaseAuth
import com.livinglifetechway.clippy.LoginActivity
import com.livinglifetechway.clippy.MainActivity
import com.livinglifetechway.clippy.R
import com.livinglifetechway.clippy.utils.prefs.MyPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** Jobs 2 to 5: sign-in and device setup from LoginActivity, against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @Before
    fun startServerAndClearPrefs() {
        Host.server
        MyPrefs.clear()
    }

    /**
     * setup() runs create, start and resume, so whatever LoginActivity starts on launch has been
     * recorded before a test looks.
     */
    private fun login() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /**
     * getNextStartedActivity removes the intent it returns, so each call reports a different
     * start, or null once none are left.
     */
    private fun started(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun newUserGetsTheSignInScreenForResult() {
        val next = shadowOf(login()).nextStartedActivityForResult
        assertEquals(KickoffActivity::class.java.name, next.intent.component!!.className)
        assertEquals(101, next.requestCode)
    }

    @Test
    fun signInResultSetsTheDeviceUpAndOpensMain() {
        val activity = login()
        // This is what the sign-in screen's button does before returning RESULT_OK, so the result
        // below arrives with a signed-in user, as it would in the app.
        FirebaseAuth.getInstance().signIn("new@example.com")
        // The intent handed back must be the one that was started for result, so the shadow can
        // match it to its request code.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivity, Activity.RESULT_OK, Intent())
        Host.await { activity.isFinishing }
        // The server creates an account only when get-api-key is called with that email as its
        // Authorization, so finding it shows the key was fetched for this user.
        val account = Host.server.account("new@example.com")!!
        assertEquals(account.key, MyPrefs.apiKey)
        assertTrue(MyPrefs.deviceId in account.devices)
        assertEquals(MainActivity::class.java.name, started(activity))
    }

    @Test
    fun failedResultsOfferToTryAgain() {
        // The cases are null data (as when Back is pressed on the sign-in screen), error code 1,
        // and error code 0. IdpResponse.fromResultIntent turns the first into null and the others
        // into a Failure with that code.
        val results = mapOf(
            null to R.string.error_sign_in_cancelled,
            Intent().putExtra(IdpResponse.ERROR_CODE, 1) to R.string.error_sign_in_internet_not_available,
            Intent().putExtra(IdpResponse.ERROR_CODE, 0) to R.string.error_sign_in_unknown
        )
        for ((data, message) in results) {
            // Each case needs a fresh LoginActivity, because the previous one finishes once its
            // retry button is clicked.
            val activity = login()
            shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivity, Activity.RESULT_CANCELED, data)
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals(activity.getString(message), shadowOf(dialog).message)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            Host.await { activity.isFinishing }
            assertEquals(LoginActivity::class.java.name, started(activity))
        }
    }

    @Test
    fun returningUserOpensMainOrCompletesSetup() {
        Host.setUp("back@example.com")
        val returning = login()
        assertEquals(MainActivity::class.java.name, started(returning))
        assertTrue(returning.isFinishing)
        // Only the device id is dropped and the key from setUp is kept, so the second launch must
        // register a device again before it opens MainActivity.
        MyPrefs.deviceId = null
        val activity = login()
        Host.await { MyPrefs.deviceId != null }
        assertEquals(MainActivity::class.java.name, started(activity))
    }

    @Test
    fun failedSetupShowsInitErrorAndSignsOut() {
        // With an empty email, get-api-key answers 400. "stale" matches no account key, so any
        // call made with it answers 401. Either way, setup cannot finish.
        FirebaseAuth.getInstance().signIn("")
        MyPrefs.apiKey = "stale"
        val activity = login()
        Host.await { activity.isFinishing }
        assertEquals(activity.getString(R.string.init_error_message), ShadowToast.getTextOfLatestToast())
        assertNull(MyPrefs.apiKey)
        assertNull(MyPrefs.deviceId)
        assertNull(FirebaseAuth.getInstance().currentUser)
    }
}
