package events

fun interface EventSubscriber {
    fun onEvent(event: Event)
}
