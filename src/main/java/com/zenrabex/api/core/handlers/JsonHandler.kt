package com.zenrabex.api.core.handlers

import com.zenrabex.api.core.http.HttpResponse
import com.zenrabex.api.errors.ZenrabexInvalidDataException
import com.fasterxml.jackson.databind.json.JsonMapper
import com.fasterxml.jackson.module.kotlin.jacksonTypeRef

/** Reads a response's JSON body into a [T], for response types with no handler of their own. */
internal inline fun <reified T> jsonHandler(jsonMapper: JsonMapper): HttpResponse.Handler<T> =
    HttpResponse.Handler { response ->
        try {
            jsonMapper.readValue(response.body(), jacksonTypeRef<T>())
        } catch (e: Exception) {
            throw ZenrabexInvalidDataException("Error reading response", e)
        }
    }
