package com.livinglifetechway.clippy.clipboard

import androidx.annotation.Keep

@Keep
data class NewClipboardContentResponse(var message: String)
