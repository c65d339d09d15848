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
import com.firebase.ui.auth.IdpResponse
import com.firebase.ui.auth.KickoffActivity
import com.firebase.ui.auth.data.model.FlowParameters
import com.firebase.ui.auth.ui.HelperActivityBase
import com.firebase.ui.auth.util.Preconditions
import com.google.android.gms.tasks.TaskExecutors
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
                .signOut(activity)
                .addOnCompleteListener(AuthResetListener(activity))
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
            val result = FirebaseAuth.getInstance(currentUser.app)
                .getIdToken(currentUser, false)
            result.addOnCompleteListener(
                TaskExecutors.MAIN_THREAD,
                TokenCompleteListener(progressDialog, this)
            )
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == signInRequestCode) {
            val response = IdpResponse.fromResultIntent(data)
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
                // A null response is tested before response.error is read. It shows the cancelled
                // message with a retry.
                response == null -> {
                    val builder = AlertDialog.Builder(this)
                    builder.setMessage(R.string.error_sign_in_cancelled)
                    // Each branch passes a different second argument (0, 1, 2) to
                    // RetryClickListener.
                    builder.setPositiveButton(getString(R.string.button_try_again), RetryClickListener(restart, DEFAULT_CODE))
                    builder.create().show()
                    return
                }
                // Error code 1 shows the no-internet message and error code 0 shows the
                // unknown-error message. Any other code shows no dialog.
                response.error?.errorCode == 1 -> {
                    val builder = AlertDialog.Builder(this)
                    builder.setMessage(R.string.error_sign_in_internet_not_available)
                    builder.setPositiveButton(getString(R.string.button_try_again), RetryClickListener(restart, 1))
                    builder.create().show()
                    return
                }
                response.error?.errorCode == 0 -> {
                    val builder = AlertDialog.Builder(this)
                    builder.setMessage(R.string.error_sign_in_unknown)
                    builder.setPositiveButton(getString(R.string.button_try_again), RetryClickListener(restart, 2))
                    builder.create().show()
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
            val idpConfigs = Arrays.asList(
                AuthUI.IdpConfig.GoogleBuilder().build(),
                AuthUI.IdpConfig.EmailBuilder().build()
            )
            Preconditions.checkNotNull(idpConfigs, "idpConfigs cannot be null")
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
            val firebaseApp = authUi.app
            firebaseApp.checkNotDeleted()
            val themeContext = firebaseApp.applicationContext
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
                providers.add(AuthUI.IdpConfig.EmailBuilder().build())
            }

            val contextApp = authUi.app
            contextApp.checkNotDeleted()
            val context = contextApp.applicationContext
            val nameApp = authUi.app
            nameApp.checkNotDeleted()
            val appName = nameApp.name
            val flowParameters = FlowParameters(
                appName, providers, null, appTheme, -1, null, null, true,
                true, false, false, false, null, null, null
            )
            startActivityForResult(HelperActivityBase.createBaseIntent(context, KickoffActivity::class.java, flowParameters), signInRequestCode)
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
