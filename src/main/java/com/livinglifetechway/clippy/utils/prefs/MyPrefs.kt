/*
 * Keeps the API key, device id and clip-sync flag, which defaults to false, in the shared
 * preferences file named MyPrefs.
 */
package com.livinglifetechway.clippy.utils.prefs

import delegates.BooleanPrefDelegate
import preference.KotprefModel

object MyPrefs : KotprefModel() {

    var apiKey by nullableStringPref()

    var isClipSyncOn by BooleanPrefDelegate(false, null, false)

    var deviceId by nullableStringPref()

}
