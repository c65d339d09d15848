package com.livinglifetechway.clippy.clipboard

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import boot.BootHelper

class BootBroadcastReceiver : BroadcastReceiver() {
    /**
     * Acts on every broadcast it receives, without checking the intent action.
     */
    override fun onReceive(context: Context, intent: Intent) {
        BootHelper.startMainActivity(context)
    }
}
