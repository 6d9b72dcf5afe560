/*
 * Wraps a value with a handled flag so the value can be consumed once. Only code in the same
 * module can set the flag. Both equality and the hash include the flag, so an event is no longer
 * equal to an unhandled copy once it has been consumed.
 */
package com.ixtevo.android.utilities.event

open class SingleEvent<out T>(val content: T) {
    var handled: Boolean = false
        internal set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SingleEvent<*>

        if (content != other.content) return false
        if (handled != other.handled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = content?.hashCode() ?: 0
        result = 31 * result + handled.hashCode()
        return result
    }


}
