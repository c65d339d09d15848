/*
 * Lazy value computed once under a lock with double-checked reads. The first read skips the lock
 * once the value is set, and the volatile field makes the write visible to other threads. If the
 * initializer throws, the value stays uninitialized and a later read runs it again.
 */
package util

import java.io.Serializable

class SynchronizedLazyImpl<T>(initializer: (() -> T)?, lock: Any?, flags: Int) : Lazy<T>, Serializable {
    var initializer: (() -> T)? = initializer

    @Volatile
    var _value: Any? = UninitializedValue

    // The instance itself is always used as the monitor
    val lock: Any = this

    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== UninitializedValue) {
                return _v1 as T
            }

            return synchronized(lock) {
                // Rechecked under the lock because another thread may have finished initializing
                // while this one waited.
                val _v2 = _value
                if (_v2 !== UninitializedValue) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    val typedValue = initializer!!()
                    _value = typedValue
                    // Cleared after success so whatever the initializer captured can be collected.
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== UninitializedValue

    override fun toString(): String =
        if (_value !== UninitializedValue) value.toString() else "Lazy value not initialized yet."
}
