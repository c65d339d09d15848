package app.suppress

import platform.SuppressorBase

open class ThrowableSuppressor: SuppressorBase() {
    override fun suppress(throwable: Throwable, exception: Throwable) {
        // Kotlin's addSuppressed skips exception when it is the same instance as throwable,
        // where Java's would throw IllegalArgumentException.
        throwable.addSuppressed(exception)
    }
}
