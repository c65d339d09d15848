package com.livinglifetechway.clippy.clipboard

import androidx.annotation.Keep

@Keep
data class GetSubscriptionResponse(var pro:Boolean)
