package com.tm.message

import java.time.Instant

/**
 * Named values in the order they were put; its text form is "key=value" pairs joined by ';'.
 */
class Message {
    /**
     * A linked map keeps insertion order. Putting a key again replaces its value and keeps its
     * first place.
     */
    private val entries = LinkedHashMap<String, String>()

    fun putLong(key: String, value: Long): Message = put(key, value.toString())

    fun putInt(key: String, value: Int): Message = put(key, value.toString())

    fun putBoolean(key: String, value: Boolean): Message = put(key, value.toString())

    /**
     * A time in milliseconds since the epoch, written as ISO-8601 UTC.
     */
    fun putTimestamp(key: String, timestamp: Long): Message = put(key, Instant.ofEpochMilli(timestamp).toString())

    private fun put(key: String, value: String): Message {
        entries[key] = value
        // Returns this so that puts can be chained.
        return this
    }

    /**
     * An empty message gives an empty string; putInt("a", 1) then putBoolean("b", true) gives
     * "a=1;b=true".
     */
    override fun toString(): String = entries.entries.joinToString(";") { "${it.key}=${it.value}" }
}
