package events

/**
 * An event delivered to an EventSubscriber.
 */
class Event(val payload: Any?)
