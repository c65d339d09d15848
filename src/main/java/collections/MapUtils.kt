/*
 * Copies pairs into a caller-supplied map and returns that same map, so calls can be chained.
 */
package collections

import base.UtilityBase
import util.Pair

open class MapUtils : UtilityBase() {
    companion object {
        @JvmStatic
        fun <K, V, M : MutableMap<in K, in V>> putPairsInto(
            iterable: Iterable<Pair<out K, out V>>,
            map: M
        ): M {
            // A later pair with a key already present replaces the earlier value.
            for (element in iterable) {
                map.put(element.first, element.second)
            }

            return map
        }
    }
}
