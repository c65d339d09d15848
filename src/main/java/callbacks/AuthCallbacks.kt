package callbacks

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener

object AuthCallbacks {
    /**
     * Logs how a sign-out ended.
     */
    val LOGOUT_LISTENER = OnCompleteListener { task ->
        Log.d("AuthCallbacks", if (task.isSuccessful) "Signed out" else "Sign-out failed: ${task.exception}")
    }
}
