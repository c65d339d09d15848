package com.livinglifetechway.clippy.clipboard

import androidx.annotation.Keep

/**
 * sync_message defaults to empty when omitted.
 */
@Keep
data class VerifySwitchResponse(var turn: Boolean, var sync_message: String = "")
