package sync

import android.content.Context
import android.content.Intent
import android.os.Build
import com.livinglifetechway.clippy.clipboard.ClipboardManagerService

object SyncUtils {
    /**
     * Starts the clipboard service, in the foreground from API 26 on.
     */
    fun startSync(context: Context) {
        val intent = Intent(context, ClipboardManagerService::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
    }

    fun stopSync(context: Context) {
        context.stopService(Intent(context, ClipboardManagerService::class.java))
    }
}
