/*
 * Maps a JSON response body onto one OrderRequest with the given JsonMapper, behaving the same as
 * JsonOrderRequestHandler.
 */
package com.zenrabex.api.services.async.v2.accounts

import com.zenrabex.api.core.http.HttpResponse
import com.zenrabex.api.errors.ZenrabexInvalidDataException
import com.zenrabex.api.models.v2.accounts.orderrequests.OrderRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.json.JsonMapper

class JsonOrderRequestHandlerAlt(private val jsonMapper: JsonMapper) :
    HttpResponse.Handler<OrderRequest> {

    override fun handle(response: HttpResponse): OrderRequest =
        try {
            jsonMapper.readValue(response.body(), object : TypeReference<OrderRequest>() {})
        } catch (e: Exception) {
            // Every exception from reading, whether from input or from mapping, surfaces as
            // ZenrabexInvalidDataException wrapping the cause.
            throw ZenrabexInvalidDataException("Error reading response", e)
        }
}
