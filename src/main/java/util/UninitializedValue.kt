package util

/**
 * Marks a lazy value that is not computed yet.
 */
internal object UninitializedValue
