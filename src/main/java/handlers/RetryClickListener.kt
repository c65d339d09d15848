package handlers

import android.content.DialogInterface

/**
 * The "Try again" button of a sign-in error dialog: runs [restart]. [code] tells the dialogs apart.
 */
class RetryClickListener(val restart: () -> Unit, val code: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        restart()
    }
}
