package com.zenrabex.api.core.http

import com.zenrabex.api.core.RequestOptions

/** A response that can also be parsed into a [T]. */
interface HttpResponseFor<T> : HttpResponse {
    fun parse(): T
}

/** Wraps this response; [parse] runs once, on the first call of [HttpResponseFor.parse]. */
internal fun <T> HttpResponse.parseable(parse: () -> T): HttpResponseFor<T> =
    object : HttpResponseFor<T>, HttpResponse by this@parseable {
        private val parsed by lazy(parse)

        override fun parse() = parsed
    }

/**
 * Wraps this response so that parsing reads it with [handler] and closes it, then runs [validate]
 * when the request options ask for response validation.
 */
internal fun <T> HttpResponse.parseable(
    handler: HttpResponse.Handler<T>,
    requestOptions: RequestOptions,
    validate: (T) -> Unit,
): HttpResponseFor<T> = parseable {
    use { handler.handle(it) }.also { if (requestOptions.responseValidation!!) validate(it) }
}
