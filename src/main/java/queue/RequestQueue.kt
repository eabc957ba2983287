/*
 * Kotlin interface. Java callers see its read-only properties min and maxTime as getMin() and
 * getMaxTime(), and implementations can override them as properties.
 */
package queue

/**
 * A queue of pending requests ordered by time. Kotlin, because its implementations override min
 * and maxTime as properties.
 */
interface RequestQueue {
    /** The time of the earliest pending request, or Long.MIN_VALUE when there is none. */
    val min: Long

    /** The time up to which requests are held, or Long.MIN_VALUE when unknown. */
    val maxTime: Long

    fun setTime(time: Long)

    fun hasPending(): Boolean

    /** Drops the requests at or before time; true when one was dropped. */
    fun trimOlderThan(time: Long): Boolean
}
