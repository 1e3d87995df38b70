package com.zenrabex.api.core.handlers

import com.zenrabex.api.core.http.HttpResponse
import com.zenrabex.api.errors.ZenrabexInvalidDataException
import com.fasterxml.jackson.databind.json.JsonMapper
import com.fasterxml.jackson.module.kotlin.jacksonTypeRef

/** Reads a JSON body into a [T], for types with no handler of their own. */
internal inline fun <reified T> jsonHandler(jsonMapper: JsonMapper): HttpResponse.Handler<T> {
    // T is known here; the handler's body would see only its erasure.
    val type = jacksonTypeRef<T>()
    return HttpResponse.Handler { response ->
        try {
            jsonMapper.readValue(response.body(), type)
        } catch (e: Exception) {
            // Any failure, an I/O error on the body as well as bad JSON, becomes this exception
            // with its cause kept.
            throw ZenrabexInvalidDataException("Error reading response", e)
        }
    }
}
