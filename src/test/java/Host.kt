import android.os.Looper
import apiclient.ApiClient
import apiserver.ApiServer
import com.google.firebase.auth.FirebaseAuth
import com.livinglifetechway.clippy.R
import com.livinglifetechway.clippy.clipboard.AddNewDeviceRequest
import com.livinglifetechway.clippy.utils.prefs.MyPrefs
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The host's part: the API stand-in on the address of the app's setting, and its answers awaited. */
object Host {
    val server: ApiServer
        get() = ApiServer.startOnce(RuntimeEnvironment.getApplication().getString(R.string.api_base_url))

    /** Runs the main looper until [done] holds, for at most five seconds. */
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    /** A signed-in user whose device is set up, as sign-in leaves it. */
    fun setUp(email: String, syncOn: Boolean = false): ApiServer.Account {
        val server = server
        FirebaseAuth.getInstance().signIn(email)
        val api = ApiClient(15).service
        MyPrefs.apiKey = api.getApiKey(email).execute().body()!!.data!!.apiKey
        MyPrefs.deviceId = api.addNewDevice("Key=" + MyPrefs.apiKey, AddNewDeviceRequest("test", "t"))
            .execute().body()!!.data!!.device_id
        MyPrefs.isClipSyncOn = syncOn
        return server.account(email)!!
    }
}
