package app.suppress

import platform.SuppressorBase

open class ThrowableSuppressor: SuppressorBase() {
    override fun suppress(throwable: Throwable, throwable1: Throwable) {
        // Kotlin's addSuppressed skips throwable1 when it is the same instance as throwable,
        // where Java's would throw IllegalArgumentException.
        throwable.addSuppressed(throwable1)
    }
}
