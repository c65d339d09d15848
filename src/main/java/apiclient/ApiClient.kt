package apiclient

import android.os.Handler
import android.os.Looper
import api.ClippyApi
import com.livinglifetechway.clippy.R
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import preference.KotprefContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The web API at the address of the api_base_url setting. Callbacks run on the main thread.
 */
class ApiClient(timeoutSeconds: Long) {
    val service: ClippyApi

    init {
        val client = OkHttpClient.Builder()
            .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .build()
        val mainThread = Handler(Looper.getMainLooper())
        service = Retrofit.Builder()
            .baseUrl(KotprefContext.context!!.getString(R.string.api_base_url))
            .client(client)
            .callbackExecutor { mainThread.post(it) }
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ClippyApi::class.java)
    }
}
