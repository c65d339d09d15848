package com.livinglifetechway.clippy.clipboard

import androidx.annotation.Keep

/**
 * Snake-case names are kept as written, so each property name is its serialized key.
 */
@Keep
data class AddNewDeviceResponse(var device_id: String = "", var message: String = "", var switch_status: Boolean = false)
