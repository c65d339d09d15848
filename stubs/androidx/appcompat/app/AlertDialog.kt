// Stand-in for AndroidX appcompat's AlertDialog (served only as an AAR), under the short member
// names the app calls: the builder hands on to the platform AlertDialog.
package androidx.appcompat.app

import android.content.Context
import android.content.DialogInterface

class AlertDialog {
    class Builder(context: Context) {
        private val builder = android.app.AlertDialog.Builder(context)

        /** The message. */
        fun c(messageId: Int) = apply { builder.setMessage(messageId) }

        /** The positive button. */
        fun b(text: CharSequence, listener: DialogInterface.OnClickListener) =
            apply { builder.setPositiveButton(text, listener) }

        /** Creates the dialog. */
        fun a(): android.app.AlertDialog = builder.create()
    }
}
