package base

/**
 * The base class of the static utility holders such as MapUtils.
 */
open class UtilityBase
