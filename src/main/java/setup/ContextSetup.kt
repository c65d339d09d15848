package setup

import android.content.Context
import com.livinglifetechway.clippy.utils.prefs.MyPrefs
import preference.KotprefContext
import sync.SyncUtils

object ContextSetup {
    /**
     * An Activity may be passed: KotprefContext keeps only its application context. Sync resumes
     * when it is on.
     */
    fun prepare(context: Context) {
        KotprefContext.initialize(context)
        if (MyPrefs.isClipSyncOn) {
            SyncUtils.startSync(context)
        }
    }
}
