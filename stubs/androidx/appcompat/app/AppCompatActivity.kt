// Stand-in for AndroidX appcompat's AppCompatActivity (served only as an AAR): a platform Activity
// whose delegate makes a toolbar the action bar.
package androidx.appcompat.app

import android.app.Activity
import android.widget.Toolbar

open class AppCompatActivity : Activity() {
    val delegate = AppCompatDelegate()

    inner class AppCompatDelegate {
        // Takes the platform Toolbar, whereas AndroidX's takes its own Toolbar.
        fun setSupportActionBar(toolbar: Toolbar?) = setActionBar(toolbar)
    }
}
