package startup

import android.app.Application
import com.google.firebase.FirebaseApp
import preference.KotprefContext

object AppStartup {
    /**
     * Runs at process start, so MyPrefs and the sign-in services work from any activity, service
     * or receiver.
     */
    @JvmStatic
    fun init(app: Application) {
        KotprefContext.initialize(app)
        FirebaseApp.initializeApp(app)
    }
}
