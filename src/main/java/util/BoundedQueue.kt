package util

import java.util.ArrayDeque

/**
 * Keeps the last [capacity] items: adding to a full queue drops the oldest.
 */
class BoundedQueue(private val capacity: Int) : ArrayDeque<String>() {
    override fun add(element: String): Boolean {
        if (size >= capacity) {
            removeFirst()
        }
        return super.add(element)
    }
}
