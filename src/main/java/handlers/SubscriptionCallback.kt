package handlers

import android.view.View
import com.livinglifetechway.clippy.MainActivity
import com.livinglifetechway.clippy.clipboard.BaseResponse
import com.livinglifetechway.clippy.clipboard.GetSubscriptionResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hides "Go Pro" for a pro account; a failed call leaves the screen as it is.
 */
class SubscriptionCallback(val activity: MainActivity) : Callback<BaseResponse<GetSubscriptionResponse>> {
    override fun onResponse(
        call: Call<BaseResponse<GetSubscriptionResponse>>,
        response: Response<BaseResponse<GetSubscriptionResponse>>
    ) {
        val pro = response.body()?.data?.pro ?: return
        activity.mBinding.primaryButton.visibility = if (pro) View.GONE else View.VISIBLE
    }

    override fun onFailure(call: Call<BaseResponse<GetSubscriptionResponse>>, t: Throwable) {}
}
