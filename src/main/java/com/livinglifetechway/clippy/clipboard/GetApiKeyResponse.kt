package com.livinglifetechway.clippy.clipboard

import androidx.annotation.Keep

@Keep
data class GetApiKeyResponse(var apiKey:String)
