package messages

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import toast.ToastQueue
import toast.ToastRemover

/**
 * Shows a short toast, kept in ToastQueue.toasts while it is on screen.
 */
fun Context.toast(text: CharSequence) {
    val toast = Toast.makeText(this, text, Toast.LENGTH_SHORT)
    ToastQueue.toasts.add(toast)
    toast.show()
    // LENGTH_SHORT stays on screen for two seconds.
    Handler(Looper.getMainLooper()).postDelayed(ToastRemover(toast), 2000)
}
