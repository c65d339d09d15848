package com.livinglifetechway.clippy.clipboard

import androidx.annotation.Keep

@Keep
data class NewClipboardContentRequest(
    var type: String,
    var content_type: String,
    var from_device: String,
    var e2e_encryption: Boolean,
    var clipboard_content: String
)
