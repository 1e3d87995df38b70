package com.zenrabex.api.core.http

import java.io.InputStream

/** A response of the API; closing it closes its body. */
interface HttpResponse : AutoCloseable {

    fun statusCode(): Int

    fun headers(): Map<String, List<String>>

    /**
     * A stream that can be read only once.
     */
    fun body(): InputStream

    /**
     * Closes the body stream.
     */
    override fun close()

    /** Reads a response into a [T]. */
    fun interface Handler<T> {
        fun handle(response: HttpResponse): T
    }
}
