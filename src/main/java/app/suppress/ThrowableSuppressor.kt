package app.suppress

import platform.SuppressorBase

open class ThrowableSuppressor: SuppressorBase() {
    override fun suppress(throwable: Throwable, throwable1: Throwable) {
        // If throwable1 is the same instance as throwable, addSuppressed throws
        // IllegalArgumentException.
        throwable.addSuppressed(throwable1)
    }
}
