/*
 * Semantic version with each component limited to 0–255, packed into one int that drives ordering,
 * equality and hashing.
 */
package util

class Version(val major: Int, val minor: Int, val patch: Int) : Comparable<Version> {
    val packedValue: Int

    init {
        require(!(major < 0 || major >= 256 || minor < 0 || minor >= 256 || patch < 0 || patch >= 256)) { "Version components are out of range: $major.$minor.$patch" }
        // Each component takes one byte: 1.6.0 packs to 65536 + 1536 + 0 = 67072.
        packedValue = (major shl 16) + (minor shl 8) + patch
    }

    override fun compareTo(other: Version): Int {
        // Packed values stay below 2^24, so the difference cannot overflow and its sign gives the
        // order.
        return packedValue - other.packedValue
    }

    override fun equals(other: Any?): Boolean {
        return (this === other
                || (other as? Version)?.packedValue == packedValue)
    }

    override fun hashCode(): Int {
        return packedValue
    }

    override fun toString(): String {
        return "$major.$minor.$patch"
    }

    companion object {
        val CURRENT = Version(1, 6, 0)
    }
}
