/*
 * Deserializes a response body as JSON into a list of interest payment records. The type reference
 * carries the element type past erasure so Jackson builds that model for each entry.
 */
package com.zenrabex.api.services.async.v2

import com.zenrabex.api.core.http.HttpResponse
import com.zenrabex.api.errors.ZenrabexInvalidDataException
import com.zenrabex.api.models.v2.accounts.AccountGetInterestPaymentsResponse
import com.fasterxml.jackson.databind.json.JsonMapper

internal class InterestPaymentsJsonHandler(private val jsonMapper: JsonMapper) :
    HttpResponse.Handler<List<AccountGetInterestPaymentsResponse>> {
    override fun handle(response: HttpResponse) =
        try {
            jsonMapper.readValue(response.body(), InterestPaymentsTypeReference())
        } catch (e: Exception) {
            throw ZenrabexInvalidDataException("Error reading response", e)
        }
}
