package com.zenrabex.api.core.http

import com.zenrabex.api.core.RequestOptions

/** A response that can also be parsed into a [T]. */
interface HttpResponseFor<T> : HttpResponse {
    fun parse(): T
}

/** Wraps this response; [parse] runs once, on the first call. */
internal fun <T> HttpResponse.parseable(parse: () -> T): HttpResponseFor<T> =
    object : HttpResponseFor<T>, HttpResponse by this@parseable {
        // A synchronized lazy: concurrent callers share one result. If parse throws, nothing is
        // stored and the next call runs it again.
        private val parsed by lazy(parse)

        override fun parse() = parsed
    }

/** Parsing reads and closes the response, then validates if the options ask. */
internal fun <T> HttpResponse.parseable(
    handler: HttpResponse.Handler<T>,
    requestOptions: RequestOptions,
    validate: (T) -> Unit,
): HttpResponseFor<T> = parseable {
    // Validation runs after the response is closed. The `!!` throws for options not passed through
    // applyDefaults.
    use { handler.handle(it) }.also { if (requestOptions.responseValidation!!) validate(it) }
}
