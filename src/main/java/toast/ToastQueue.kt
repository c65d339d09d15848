/*
 * Holds one process-wide list of toasts, created when the companion is first initialized by
 * constructing the single instance.
 */
package toast

import android.widget.Toast

import java.util.ArrayList

class ToastQueue {
    companion object {
        lateinit var toasts: MutableList<Toast>
        lateinit var instance: ToastQueue

        init {
            ToastQueue()
        }
    }

    /**
     * Runs inside the companion's init, so touching toasts first creates the list.
     */
    init {
        instance = this
        ToastQueue.toasts = ArrayList()
    }
}
