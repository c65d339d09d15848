package api

import com.livinglifetechway.clippy.clipboard.AddNewDeviceRequest
import com.livinglifetechway.clippy.clipboard.AddNewDeviceResponse
import com.livinglifetechway.clippy.clipboard.BaseResponse
import com.livinglifetechway.clippy.clipboard.GetApiKeyResponse
import com.livinglifetechway.clippy.clipboard.GetSubscriptionResponse
import com.livinglifetechway.clippy.clipboard.NewClipboardContentRequest
import com.livinglifetechway.clippy.clipboard.NewClipboardContentResponse
import com.livinglifetechway.clippy.clipboard.VerifySwitchResponse

import e8.f_2
import e8.i_2
import e8.o_2

/**
 * The Authorization header carries the email for getApiKey; every other call here passes a key in
 * that header instead.
 */
interface ClippyApi {
    @f_2("clippy/get-api-key")
    fun getApiKey(@i_2("Authorization") email: String): c8.a_2<BaseResponse<GetApiKeyResponse>>

    /**
     * Needs a key plus a request body; the response arrives wrapped in BaseResponse like every
     * call in this interface.
     */
    @o_2("devices/new-clipboard-content")
    fun newClipboardContent(@i_2("Authorization") key: String, @e8.a_2 newClipboardContent: NewClipboardContentRequest): c8.a_2<BaseResponse<NewClipboardContentResponse>>

    @f_2("devices/verify-switch")
    fun verifySwitch(@i_2("Authorization") key: String): c8.a_2<BaseResponse<VerifySwitchResponse>>

    @f_2("devices/get-subscription")
    fun getSubscription(@i_2("Authorization") key: String): c8.a_2<BaseResponse<GetSubscriptionResponse>>

    @o_2("devices/add-new-device")
    fun addNewDevice(@i_2("Authorization") key: String, @e8.a_2 newDeviceRequest: AddNewDeviceRequest): c8.a_2<BaseResponse<AddNewDeviceResponse>>
}
