package com.livinglifetechway.clippy.clipboard

import androidx.annotation.Keep

@Keep
data class AddNewDeviceRequest(var name: String = "", var token: String = "")
