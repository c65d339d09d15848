/*
 * Immutable serializable two-value holder whose equality and hash use both components.
 */
package util

import java.io.Serializable

class Pair<A, B>(val first: A, val second: B) : Serializable {
    override fun toString(): String {
        return "($first, $second)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Pair<*, *>) return false
        if (first != other.first) return false
        if (second != other.second) return false
        return true
    }

    override fun hashCode(): Int {
        // A null component hashes as 0, so Pair(null, null) hashes to 0 and (a, b) gives
        // 31·hash(a) + hash(b).
        var result = first?.hashCode() ?: 0
        result = 31 * result + (second?.hashCode() ?: 0)
        return result
    }
}
