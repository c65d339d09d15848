package token

import android.app.ProgressDialog
import android.content.Intent
import android.os.Build
import apiclient.ApiClient
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.livinglifetechway.clippy.LoginActivity
import com.livinglifetechway.clippy.MainActivity
import com.livinglifetechway.clippy.clipboard.AddNewDeviceRequest
import com.livinglifetechway.clippy.clipboard.BaseResponse
import com.livinglifetechway.clippy.utils.prefs.MyPrefs
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Device setup once the user's token is ready: the API key for the user's email, then this device
 * registered with the token, then MainActivity. Any failure ends in LoginActivity.showInitError.
 */
class TokenCompleteListener(val progressDialog: ProgressDialog, val activity: LoginActivity) : OnCompleteListener {
    private val api = ApiClient(15).service

    override fun onComplete(task: Task) {
        val email = FirebaseAuth.getInstance().currentUser?.email
        if (!task.isSuccessful || email == null) {
            fail()
            return
        }
        api.getApiKey(email).enqueue(Step { key ->
            MyPrefs.apiKey = key.apiKey
            api.addNewDevice("Key=" + key.apiKey, AddNewDeviceRequest(Build.MODEL, task.result as String))
                .enqueue(Step { device ->
                    MyPrefs.deviceId = device.device_id
                    MyPrefs.isClipSyncOn = device.switch_status
                    progressDialog.dismiss()
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                    activity.finish()
                })
        })
    }

    private fun fail() {
        progressDialog.dismiss()
        LoginActivity.showInitError(activity)
    }

    /**
     * Hands a call's data on; a failed call, an error status or no data fails the setup.
     */
    private inner class Step<T>(val next: (T) -> Unit) : Callback<BaseResponse<T>> {
        override fun onResponse(call: Call<BaseResponse<T>>, response: Response<BaseResponse<T>>) {
            val data = response.body()?.data
            if (data == null) fail() else next(data)
        }

        override fun onFailure(call: Call<BaseResponse<T>>, t: Throwable) = fail()
    }
}
