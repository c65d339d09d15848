package authreset

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.livinglifetechway.clippy.LoginActivity

/**
 * Finishes LoginActivity once the sign-out after an init error completes.
 */
class AuthResetListener(val activity: LoginActivity) : OnCompleteListener {
    override fun onComplete(task: Task) {
        activity.finish()
    }
}
