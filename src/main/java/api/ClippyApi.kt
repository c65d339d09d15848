/*
 * Retrofit endpoints for the clipboard service, each sending its credential in the Authorization
 * header and returning a Call that does nothing until it is executed or enqueued. getApiKey sends
 * the email itself as that header, while every other endpoint sends the key. Every response body
 * is parsed into BaseResponse wrapping an endpoint-specific payload, and the two POST calls also
 * send a JSON-mapped request body.
 */
package api

import com.livinglifetechway.clippy.clipboard.AddNewDeviceRequest
import com.livinglifetechway.clippy.clipboard.AddNewDeviceResponse
import com.livinglifetechway.clippy.clipboard.BaseResponse
import com.livinglifetechway.clippy.clipboard.GetApiKeyResponse
import com.livinglifetechway.clippy.clipboard.GetSubscriptionResponse
import com.livinglifetechway.clippy.clipboard.NewClipboardContentRequest
import com.livinglifetechway.clippy.clipboard.NewClipboardContentResponse
import com.livinglifetechway.clippy.clipboard.VerifySwitchResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface ClippyApi {
    @GET("clippy/get-api-key")
    fun getApiKey(@Header("Authorization") email: String): Call<BaseResponse<GetApiKeyResponse>>

    @POST("devices/new-clipboard-content")
    fun newClipboardContent(@Header("Authorization") key: String, @Body newClipboardContent: NewClipboardContentRequest): Call<BaseResponse<NewClipboardContentResponse>>

    @GET("devices/verify-switch")
    fun verifySwitch(@Header("Authorization") key: String): Call<BaseResponse<VerifySwitchResponse>>

    @GET("devices/get-subscription")
    fun getSubscription(@Header("Authorization") key: String): Call<BaseResponse<GetSubscriptionResponse>>

    @POST("devices/add-new-device")
    fun addNewDevice(@Header("Authorization") key: String, @Body newDeviceRequest: AddNewDeviceRequest): Call<BaseResponse<AddNewDeviceResponse>>
}
