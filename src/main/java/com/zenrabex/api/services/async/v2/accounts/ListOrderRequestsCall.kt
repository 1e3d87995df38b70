/*
 * Parses a list response with listHandler when invoked, closes the response, and returns the List
 * of OrderRequest.
 */
package com.zenrabex.api.services.async.v2.accounts

import com.zenrabex.api.core.RequestOptions
import com.zenrabex.api.core.http.HttpResponse
import com.zenrabex.api.models.v2.accounts.orderrequests.OrderRequest

internal class ListOrderRequestsCall(
    private val response: HttpResponse,
    private val impl: OrderRequestServiceAsyncImpl.WithRawResponseImpl,
    private val requestOptions: RequestOptions,
) : () -> List<OrderRequest> {

    override fun invoke(): List<OrderRequest> {
        return response
            .use { impl.listHandler.handle(it) }
            .apply {
                if (requestOptions.responseValidation!!) {
                    // Each element is validated in order; the first validate() that throws stops
                    // the loop, and an empty list passes unchecked.
                    forEach { it.validate() }
                }
            }
    }
}
