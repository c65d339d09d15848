package com.livinglifetechway.clippy

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import api.ClippyApi
import apiclient.ApiClient
import com.google.firebase.auth.FirebaseAuth
import com.livinglifetechway.clippy.utils.prefs.MyPrefs
import databinding.ActivityMainBinding
import handlers.MainClickListener
import handlers.SubscriptionCallback
import handlers.SyncCheckedChangeListener
import setup.ContextSetup

/**
 * Home screen. It sends signed-out users to LoginActivity before any setup or network call.
 */
class MainActivity : AppCompatActivity() {
    lateinit var mBinding: ActivityMainBinding

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        val toolbar = mBinding.toolbar

        delegate.setSupportActionBar(toolbar)
        // Html.fromHtml(String, int) exists from API 24. DEFAULT_FLAG 0 matches
        // Html.FROM_HTML_MODE_LEGACY. Older versions use the deprecated one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mBinding.appTitle.text = Html.fromHtml(getString(R.string.app_title), DEFAULT_FLAG)
        } else {
            @Suppress("DEPRECATION")
            mBinding.appTitle.text = Html.fromHtml(getString(R.string.app_title))
        }
        // The extra message is shown only on Android 10 (API 29) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mBinding.extraMessage.visibility = View.VISIBLE
        } else {
            mBinding.extraMessage.visibility = View.GONE
        }
        // checking current logged in user
        // if no any user is logged in
        // go to the login screen
        if (FirebaseAuth.getInstance().currentUser == null) {
            // finish() keeps Back from returning here, and return skips everything that needs a
            // signed-in user.
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
            finish()
            return
        }
        ContextSetup.prepare(applicationContext)
        // The message and the switch both take the sync preference as it is at creation time.
        mBinding.syncMessage.text = if (MyPrefs.isClipSyncOn) {
            getString(R.string.home_screen_sync_on_message)
        } else {
            getString(R.string.home_screen_sync_off_message)
        }
        mBinding.syncSwitch.isChecked = MyPrefs.isClipSyncOn
        // The listener is attached after isChecked is set, so the initial assignment does not
        // trigger it.
        mBinding.syncSwitch.setOnCheckedChangeListener(
            SyncCheckedChangeListener(
                this
            )
        )
        ContextSetup.prepare(this)
        // The second argument tells the two buttons apart: 0 for the primary button and 1 for the
        // secondary button.
        mBinding.primaryButton.setOnClickListener(
            MainClickListener(
                this,
                0
            )
        )
        mBinding.secondaryButton.setOnClickListener(
            MainClickListener(
                this,
                1
            )
        )

        // get the subscription status
        (ApiClient(15)
            .service as ClippyApi)
            .getSubscription("Key=" + MyPrefs.apiKey)
            .enqueue(SubscriptionCallback(this))
    }

}
