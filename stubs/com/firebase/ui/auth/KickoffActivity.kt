// Stand-in for FirebaseUI's sign-in screen (a sign-in service, not rebuilt): one email field and a
// "Sign in" button that signs that email in and returns RESULT_OK; Back returns RESULT_CANCELED.
package com.firebase.ui.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.firebase.ui.auth.ui.HelperActivityBase
import com.google.firebase.auth.FirebaseAuth

class KickoffActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(intent.getIntExtra(HelperActivityBase.THEME, 0))
        super.onCreate(savedInstanceState)
        val email = EditText(this)
        email.hint = "Email"
        email.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        val signIn = Button(this)
        signIn.text = "Sign in"
        signIn.setOnClickListener {
            val address = email.text.toString().trim()
            if (address.isEmpty()) {
                email.error = "Enter your email"
                return@setOnClickListener
            }
            // Signs in any typed email at once, with no password or provider check, unlike
            // FirebaseUI. The result carries only the email.
            FirebaseAuth.getInstance().signIn(address)
            setResult(RESULT_OK, Intent().putExtra(IdpResponse.EMAIL, address))
            finish()
        }
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(email)
        layout.addView(signIn)
        setContentView(layout)
    }
}
