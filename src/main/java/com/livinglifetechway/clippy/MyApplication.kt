package com.livinglifetechway.clippy

import base.BaseApplication
import notification.NotificationHelper
import startup.AppStartup

class MyApplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()

        AppStartup.init(this)

        // The channels are created at process start, after AppStartup.init, so they exist before
        // anything posts a notification.
        NotificationHelper.createChannels(this)
    }

}
