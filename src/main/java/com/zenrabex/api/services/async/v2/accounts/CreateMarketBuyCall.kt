/*
 * Lets a market-buy order response be converted lazily: calling the instance parses the body with
 * createMarketBuyHandler, closes the response and returns the OrderRequest.
 */
package com.zenrabex.api.services.async.v2.accounts

import com.zenrabex.api.core.RequestOptions
import com.zenrabex.api.core.http.HttpResponse
import com.zenrabex.api.models.v2.accounts.orderrequests.OrderRequest

internal class CreateMarketBuyCall(
    private val response: HttpResponse,
    private val impl: OrderRequestServiceAsyncImpl.WithRawResponseImpl,
    private val requestOptions: RequestOptions,
) : () -> OrderRequest {

    override fun invoke(): OrderRequest {
        return response
            .use { impl.createMarketBuyHandler.handle(it) }
            .apply {
                // responseValidation must already be non-null here; when it is true, validate() is
                // called before the object is returned.
                if (requestOptions.responseValidation!!) {
                    validate()
                }
            }
    }
}
