package boot

import android.content.Context
import android.content.Intent
import com.livinglifetechway.clippy.MainActivity

object BootHelper {
    /**
     * A receiver's context has no task of its own, so MainActivity starts in a new one.
     */
    fun startMainActivity(context: Context) {
        context.startActivity(Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
