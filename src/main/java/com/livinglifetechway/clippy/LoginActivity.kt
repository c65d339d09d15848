package com.livinglifetechway.clippy

import android.app.ProgressDialog
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import authreset.AuthResetListener
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.KickoffActivity
import com.google.android.gms.tasks.j_2
import com.google.firebase.auth.FirebaseAuth
import com.livinglifetechway.clippy.utils.prefs.MyPrefs
import databinding.ActivityLoginBinding
import handlers.RetryClickListener
import java.util.ArrayList
import java.util.Arrays
import messages.toast
import token.TokenCompleteListener

/**
 * With no Firebase user, this launches the sign-in UI. With a user, it opens MainActivity if both
 * the API key and device id are stored, and runs startSignIn otherwise.
 */
class LoginActivity : AppCompatActivity() {
    /**
     * onActivityResult only handles results that come back with this code.
     */
    val signInRequestCode: Int = 101

    companion object {
        const val DEFAULT_CODE = 0

        /**
         * Clears the stored device id and API key, so the next launch has neither and goes through
         * startSignIn again.
         */
        fun showInitError(activity: LoginActivity) {
            val message = activity.getString(R.string.init_error_message)
            activity.toast(message)
            MyPrefs.deviceId = null
            MyPrefs.apiKey = null
            AuthUI.getInstance()
                .d(activity)
                .b(AuthResetListener(activity))
        }
    }

    /**
     * Shows the progress dialog before checking for a user. When no user is signed in, nothing
     * else happens.
     */
    fun startSignIn() {
        val progressDialog = ProgressDialog(this)
        progressDialog.setTitle(R.string.init_message)
        progressDialog.show()
        val currentUser = FirebaseAuth.getInstance().currentUser
        if (currentUser != null) {
            val result = FirebaseAuth.getInstance(currentUser.B0())
                .k(currentUser, false)
            (result as j_2?)?.r(
                u3.f_2.a,
                TokenCompleteListener(progressDialog, this)
            )
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == signInRequestCode) {
            val response = f1.c_2.b(data)
            // Restarting means starting a fresh LoginActivity and finishing this one.
            val restart = {
                val intent = Intent(this, LoginActivity::class.java)
                startActivity(intent)
                finish()
            }
            when {
                // RESULT_OK is tested first, so a success continues to setup without inspecting
                // the response.
                resultCode == RESULT_OK -> {
                    startSignIn()
                    return
                }
                // A null response is tested before response.r is read. It shows the cancelled
                // message with a retry.
                response == null -> {
                    val builder = AlertDialog.Builder(this)
                    builder.c(R.string.error_sign_in_cancelled)
                    // Each branch passes a different second argument (0, 1, 2) to
                    // RetryClickListener.
                    builder.b(getString(R.string.button_try_again), RetryClickListener(restart, DEFAULT_CODE))
                    builder.a().show()
                    return
                }
                // Error code 1 shows the no-internet message and error code 0 shows the
                // unknown-error message. Any other code shows no dialog.
                response.r?.errorCode == 1 -> {
                    val builder = AlertDialog.Builder(this)
                    builder.c(R.string.error_sign_in_internet_not_available)
                    builder.b(getString(R.string.button_try_again), RetryClickListener(restart, 1))
                    builder.a().show()
                    return
                }
                response.r?.errorCode == 0 -> {
                    val builder = AlertDialog.Builder(this)
                    builder.c(R.string.error_sign_in_unknown)
                    builder.b(getString(R.string.button_try_again), RetryClickListener(restart, 2))
                    builder.a().show()
                    return
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityLoginBinding>(this, R.layout.activity_login)

        // checking current logged in user
        // if no any user is logged in
        // launch the sign-in screen
        // otherwise, start main activity once the device is set up
        if (FirebaseAuth.getInstance().currentUser == null) {
            val authUi = AuthUI.getInstance()

            // collect the providers, each one only once
            val providers = ArrayList<AuthUI.IdpConfig>()
            val providerIds = AuthUI.c
            val idpConfigs = Arrays.asList(
                AuthUI.IdpConfig.d_2().build(),
                AuthUI.IdpConfig.c_3().build()
            )
            l1.c_2.a(idpConfigs, "idpConfigs cannot be null")
            // Anonymous sign-in may not be the only configured method.
            if (idpConfigs.size == 1 && idpConfigs[0].providerId == "anonymous") {
                throw IllegalStateException("Sign in as guest cannot be the only sign in method. In this case, sign the user in anonymously your self; no UI is needed.")
            }
            // Duplicates are detected with contains(), which compares by equals(). The second
            // occurrence throws.
            providers.clear()
            for (idpConfig in idpConfigs) {
                if (providers.contains(idpConfig)) {
                    throw IllegalArgumentException("Each provider can only be set once. " + idpConfig.providerId + " was set twice.")
                }
                providers.add(idpConfig)
            }

            // the theme must be a style resource
            val appTheme = R.style.AppTheme
            val firebaseApp = authUi.a
            firebaseApp.a()
            val themeContext = firebaseApp.a
            try {
                // The theme must resolve to a style resource. A missing resource is turned into
                // the same IllegalArgumentException, so both cases fail alike.
                if ("style" != themeContext.resources.getResourceTypeName(appTheme)) {
                    throw IllegalArgumentException(String.format("theme identifier is unknown or not a style definition"))
                }
            } catch (e: Resources.NotFoundException) {
                throw IllegalArgumentException(String.format("theme identifier is unknown or not a style definition"))
            }
            // An empty provider list falls back to a single default provider.
            if (providers.isEmpty()) {
                providers.add(AuthUI.IdpConfig.c_3().build())
            }

            val contextApp = authUi.a
            contextApp.a()
            val context = contextApp.a
            val nameApp = authUi.a
            nameApp.a()
            val appName = nameApp.b
            val flowParameters = g1.b_2(
                appName, providers, null, appTheme, -1, null, null, true,
                true, false, false, false, null, null, null
            )
            startActivityForResult(i1.c_2.N(context, KickoffActivity::class.java, flowParameters), signInRequestCode)
        } else {
            // check device id
            val apiKey = MyPrefs.apiKey
            val deviceId = MyPrefs.deviceId
            // Both values are needed. If either one is missing, setup runs again through
            // startSignIn.
            if (apiKey != null && deviceId != null) {
                val intent = Intent(this, MainActivity::class.java)
                startActivity(intent)
                finish()
            } else {
                startSignIn()
            }
        }
    }
}
