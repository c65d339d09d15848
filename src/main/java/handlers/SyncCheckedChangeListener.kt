package handlers

import android.widget.CompoundButton
import apiclient.ApiClient
import com.livinglifetechway.clippy.MainActivity
import com.livinglifetechway.clippy.R
import com.livinglifetechway.clippy.clipboard.BaseResponse
import com.livinglifetechway.clippy.clipboard.VerifySwitchResponse
import com.livinglifetechway.clippy.utils.prefs.MyPrefs
import messages.toast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import sync.SyncUtils

/**
 * Switching sync on asks the server first; a refusal or a failure turns the switch back off.
 */
class SyncCheckedChangeListener(val activity: MainActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (!isChecked) {
            MyPrefs.isClipSyncOn = false
            SyncUtils.stopSync(activity)
            activity.mBinding.syncMessage.text = activity.getString(R.string.home_screen_sync_off_message)
            return
        }
        ApiClient(15).service
            .verifySwitch("Key=" + MyPrefs.apiKey)
            .enqueue(object : Callback<BaseResponse<VerifySwitchResponse>> {
                override fun onResponse(
                    call: Call<BaseResponse<VerifySwitchResponse>>,
                    response: Response<BaseResponse<VerifySwitchResponse>>
                ) {
                    val data = response.body()?.data
                    if (data?.turn == true) {
                        MyPrefs.isClipSyncOn = true
                        SyncUtils.startSync(activity)
                        activity.mBinding.syncMessage.text = activity.getString(R.string.home_screen_sync_on_message)
                    } else {
                        refuse(button, data?.sync_message ?: response.message())
                    }
                }

                override fun onFailure(call: Call<BaseResponse<VerifySwitchResponse>>, t: Throwable) {
                    refuse(button, t.message ?: t.toString())
                }
            })
    }

    private fun refuse(button: CompoundButton, message: String) {
        button.isChecked = false
        activity.toast(message)
    }
}
