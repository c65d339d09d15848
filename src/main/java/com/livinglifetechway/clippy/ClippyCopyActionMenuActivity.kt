package com.livinglifetechway.clippy

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import apiclient.ApiClient
import com.livinglifetechway.clippy.clipboard.BaseResponse
import com.livinglifetechway.clippy.clipboard.NewClipboardContentRequest
import com.livinglifetechway.clippy.clipboard.NewClipboardContentResponse
import com.livinglifetechway.clippy.utils.prefs.MyPrefs
import java.io.IOException
import messages.toast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Copies the selected or shared text to the clipboard and, when sync is on, also posts it to the
 * server. The activity always finishes at the end of onCreate.
 */
class ClippyCopyActionMenuActivity : AppCompatActivity() {
    var mCurrentCall: Call<BaseResponse<NewClipboardContentResponse>>? = null
    var mSelectedText = ""
    val mCopyCallback = CopyCallback()

    val apiHolder = ApiClient(15)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            val clipboardManager =
                getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            try {
                // A missing EXTRA_PROCESS_TEXT extra leaves the text as an empty string.
                mSelectedText =
                    intent.getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT)?.toString() ?: ""
            } catch (e: IOException) {
                e.printStackTrace()
                finish()
            }

            // A plain-text share replaces the selection text. Other share types keep the selection
            // text.
            if (Intent.ACTION_SEND == intent?.action && "text/plain" == intent.type) {
                intent.getStringExtra(Intent.EXTRA_TEXT)?.let { mSelectedText = it }
            }

            val clip =
                ClipData.newPlainText("simple text", mSelectedText)
            clipboardManager.setPrimaryClip(clip)
            if (MyPrefs.isClipSyncOn) {
                // Cancel any earlier call before the field is overwritten.
                mCurrentCall?.cancel()
                // The API key is sent with a "Key=" prefix, and a missing device id is sent as an
                // empty string.
                mCurrentCall = apiHolder
                    .service
                    .newClipboardContent(
                        "Key=" + MyPrefs.apiKey,
                        NewClipboardContentRequest(
                            "clipboard",
                            "text",
                            MyPrefs.deviceId ?: "",
                            false,
                            mSelectedText
                        )
                    )
                // The request runs asynchronously, so finish() below does not wait for it.
                mCurrentCall?.enqueue(mCopyCallback)
                toast(
                    "Copied to Clipboard and Clippy"
                )
            } else {
                toast(
                    "Copied to Clipboard only. Turn on sync for this device to copy to other devices"
                )
            }
        } catch (e: IOException) {
            e.printStackTrace()
            finish()
        }
        // This runs on every path, even after the catch has already called finish().
        finish()
    }

    class CopyCallback :
        Callback<BaseResponse<NewClipboardContentResponse>> {
        override fun onResponse(
            call: Call<BaseResponse<NewClipboardContentResponse>>,
            response: Response<BaseResponse<NewClipboardContentResponse>>
        ) {
        }

        override fun onFailure(call: Call<BaseResponse<NewClipboardContentResponse>>, t: Throwable) {}
    }
}
