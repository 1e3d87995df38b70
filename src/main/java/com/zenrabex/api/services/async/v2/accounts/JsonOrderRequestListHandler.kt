/*
 * Reads an HTTP response body as a JSON array and returns it as a List of OrderRequest.
 */
package com.zenrabex.api.services.async.v2.accounts

import com.zenrabex.api.core.http.HttpResponse
import com.zenrabex.api.errors.ZenrabexInvalidDataException
import com.zenrabex.api.models.v2.accounts.orderrequests.OrderRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.json.JsonMapper

class JsonOrderRequestListHandler(private val jsonMapper: JsonMapper) :
    HttpResponse.Handler<List<OrderRequest>> {

    override fun handle(response: HttpResponse): List<OrderRequest> =
        try {
            // The TypeReference subclass keeps the element type, which a plain List class literal
            // would erase, so each element is bound as OrderRequest.
            jsonMapper.readValue(
                response.body(),
                object : TypeReference<List<OrderRequest>>() {},
            )
        } catch (e: Exception) {
            throw ZenrabexInvalidDataException("Error reading response", e)
        }
}
