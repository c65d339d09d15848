package com.livinglifetechway.clippy.clipboard

import androidx.annotation.Keep

/**
 * Every field is nullable because any of them may be absent from a response.
 */
@Keep
data class BaseResponse<T>(var status: Int?, var message: String?, var data: T?)
