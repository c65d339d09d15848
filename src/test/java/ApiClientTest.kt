import android.os.Looper
import apiclient.ApiClient
import com.livinglifetechway.clippy.clipboard.AddNewDeviceRequest
import com.livinglifetechway.clippy.clipboard.BaseResponse
import com.livinglifetechway.clippy.clipboard.GetSubscriptionResponse
import com.livinglifetechway.clippy.clipboard.NewClipboardContentRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Job 17: the web API through ApiClient, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    private val server = Host.server
    private val api = ApiClient(15).service

    private fun key(email: String) = api.getApiKey(email).execute().body()!!.data!!.apiKey

    @Test
    fun fiveCallsAnswerFromTheAccount() {
        val key = key("api@example.com")
        assertEquals(key, key("api@example.com"))
        val device = api.addNewDevice("Key=$key", AddNewDeviceRequest("phone", "token")).execute().body()!!.data!!
        val account = server.account("api@example.com")!!
        assertEquals("phone", account.devices[device.device_id])
        assertTrue(api.verifySwitch("Key=$key").execute().body()!!.data!!.turn)
        val clip = NewClipboardContentRequest("clipboard", "text", device.device_id, false, "sent")
        assertEquals(200, api.newClipboardContent("Key=$key", clip).execute().code())
        assertEquals(device.device_id, account.clips.single().request.from_device)

        // Callbacks arrive on the main thread, as on a device.
        var pro: Boolean? = null
        api.getSubscription("Key=$key").enqueue(object : Callback<BaseResponse<GetSubscriptionResponse>> {
            override fun onResponse(call: Call<BaseResponse<GetSubscriptionResponse>>, response: Response<BaseResponse<GetSubscriptionResponse>>) {
                assertEquals(Looper.getMainLooper(), Looper.myLooper())
                pro = response.body()!!.data!!.pro
            }

            override fun onFailure(call: Call<BaseResponse<GetSubscriptionResponse>>, t: Throwable) = throw t
        })
        Host.await { pro != null }
        assertFalse(pro!!)
    }

    @Test
    fun blankEmailUnknownKeyAndMonthlyLimitAreRefused() {
        assertEquals(400, api.getApiKey(" ").execute().code())
        assertEquals(401, api.getSubscription("Key=unknown").execute().code())
        val key = key("limit@example.com")
        val clip = NewClipboardContentRequest("clipboard", "text", "d", false, "c")
        repeat(server.freeClipsPerMonth) { api.newClipboardContent("Key=$key", clip).execute() }
        assertEquals(403, api.newClipboardContent("Key=$key", clip).execute().code())
        assertFalse(api.verifySwitch("Key=$key").execute().body()!!.data!!.turn)
    }
}
