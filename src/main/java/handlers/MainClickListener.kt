package handlers

import android.content.Intent
import android.net.Uri
import android.view.View
import callbacks.AuthCallbacks
import com.firebase.ui.auth.AuthUI
import com.livinglifetechway.clippy.LoginActivity
import com.livinglifetechway.clippy.MainActivity
import com.livinglifetechway.clippy.R
import com.livinglifetechway.clippy.utils.prefs.MyPrefs
import sync.SyncUtils

/**
 * [which] 0 is the primary button, "Go Pro", which opens the upgrade page; 1 the secondary
 * button, "Log out".
 */
class MainClickListener(val activity: MainActivity, val which: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (which == 0) {
            val page = Uri.parse(activity.getString(R.string.api_base_url) + "upgrade")
            activity.startActivity(Intent(Intent.ACTION_VIEW, page))
        } else {
            SyncUtils.stopSync(activity)
            MyPrefs.clear()
            AuthUI.getInstance().signOut(activity).addOnCompleteListener(AuthCallbacks.LOGOUT_LISTENER)
            activity.startActivity(Intent(activity, LoginActivity::class.java))
            activity.finish()
        }
    }
}
