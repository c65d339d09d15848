package api

import android.content.ClipboardManager
import apiclient.ApiClient
import com.livinglifetechway.clippy.clipboard.ClipboardManagerService
import com.livinglifetechway.clippy.clipboard.NewClipboardContentRequest
import com.livinglifetechway.clippy.utils.prefs.MyPrefs

/**
 * Posts each new clip text while sync is on. Empty text, the text an incoming message just wrote
 * and text already in the service's queue are not sent.
 */
class ClipChangedListener(val service: ClipboardManagerService) : ClipboardManager.OnPrimaryClipChangedListener {
    private val api by lazy { ApiClient(15).service }

    override fun onPrimaryClipChanged() {
        val clip = service.cb.primaryClip
        val text = if (clip != null && clip.itemCount > 0) clip.getItemAt(0).text?.toString() else null
        if (text.isNullOrEmpty() || text == ClipboardManagerService.lastClipText ||
            text in service.queue || !MyPrefs.isClipSyncOn) {
            return
        }
        service.queue.add(text)
        // Only the newest clip's upload is kept going.
        service.pendingCall?.cancel()
        service.pendingCall = api.newClipboardContent(
            "Key=" + MyPrefs.apiKey,
            NewClipboardContentRequest("clipboard", "text", MyPrefs.deviceId ?: "", false, text)
        )
        service.pendingCall?.enqueue(service.callback)
    }
}
