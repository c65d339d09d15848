package platform

/**
 * Attaches one throwable to another as suppressed.
 */
abstract class SuppressorBase {
    abstract fun suppress(throwable: Throwable, exception: Throwable)
}
