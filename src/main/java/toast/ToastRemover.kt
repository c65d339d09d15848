/*
 * Runnable that drops one toast from the shared ToastQueue list.
 */
package toast

import android.widget.Toast

class ToastRemover(val toast: Toast?) : Runnable {
    override fun run() {
        // Throws if built with a null toast.
        ToastQueue.toasts.remove(toast!!)
    }
}
