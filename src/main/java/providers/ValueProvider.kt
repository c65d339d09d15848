package providers

fun interface ValueProvider {
    fun get(): Any?
}
