package com.tm.message

/**
 * Something that writes its fields into a [Message].
 */
interface MessageWritable {
    /**
     * Puts this object's fields into the given message, which it changes in place.
     */
    fun write(message: Message)
}
