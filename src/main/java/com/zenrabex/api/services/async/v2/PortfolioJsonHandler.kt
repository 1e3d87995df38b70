/*
 * Deserializes a response body as JSON into a single portfolio model through its type reference.
 */
package com.zenrabex.api.services.async.v2

import com.zenrabex.api.core.http.HttpResponse
import com.zenrabex.api.errors.ZenrabexInvalidDataException
import com.zenrabex.api.models.v2.accounts.AccountGetPortfolioResponse
import com.fasterxml.jackson.databind.json.JsonMapper

internal class PortfolioJsonHandler(private val jsonMapper: JsonMapper) :
    HttpResponse.Handler<AccountGetPortfolioResponse> {
    override fun handle(response: HttpResponse) =
        try {
            jsonMapper.readValue(response.body(), PortfolioTypeReference())
        } catch (e: Exception) {
            throw ZenrabexInvalidDataException("Error reading response", e)
        }
}
