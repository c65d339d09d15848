// Stand-in for AndroidX appcompat's AlertDialog (served only as an AAR): the builder hands on to
// the platform AlertDialog.
package androidx.appcompat.app

import android.content.Context
import android.content.DialogInterface

class AlertDialog {
    class Builder(context: Context) {
        private val builder = android.app.AlertDialog.Builder(context)

        fun setMessage(messageId: Int) = apply { builder.setMessage(messageId) }

        fun setPositiveButton(text: CharSequence, listener: DialogInterface.OnClickListener) =
            apply { builder.setPositiveButton(text, listener) }

        /**
         * Returns the platform dialog, whereas AndroidX's create returns its own AlertDialog.
         */
        fun create(): android.app.AlertDialog = builder.create()
    }
}
