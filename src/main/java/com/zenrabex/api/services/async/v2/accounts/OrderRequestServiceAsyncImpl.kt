/*
 * Places, quotes, lists and fetches an account's order requests over HTTP without blocking the
 * caller. Each public method on the outer class forwards its arguments to the WithRawResponseImpl
 * view and maps the finished future through parse(), so both layers issue the same request. The
 * raw view turns the arguments into a body map and a path under the account, then sends every call
 * through send. send merges per-call options with the client defaults, runs the request
 * asynchronously and wraps the response together with a call object built from the response, the
 * view itself and the merged options.
 */
package com.zenrabex.api.services.async.v2.accounts

import com.zenrabex.api.core.ClientOptions
import com.zenrabex.api.core.RequestOptions
import com.zenrabex.api.core.handlers.jsonHandler
import com.zenrabex.api.core.http.HttpResponse
import com.zenrabex.api.core.http.HttpResponseFor
import com.zenrabex.api.core.http.executeAsync
import com.zenrabex.api.core.http.parseable
import com.zenrabex.api.models.v2.accounts.orderrequests.OrderRequest
import com.zenrabex.api.models.v2.accounts.orderrequests.OrderRequestGetFeeQuoteResponse
import java.util.concurrent.CompletableFuture

/** Async operations on an account's order requests. */
class OrderRequestServiceAsyncImpl(private val clientOptions: ClientOptions) {

    /**
     * Built on first use with Kotlin's default synchronized lazy, so one raw view is shared by
     * every call on this instance.
     */
    private val withRawResponse: WithRawResponseImpl by lazy { WithRawResponseImpl(clientOptions) }

    fun withRawResponse(): WithRawResponseImpl = withRawResponse

    /**
     * Example: createLimitBuy("acc_1", "AAPL", 2.0, 200.0) posts stock_id, asset_quantity and
     * limit_price to v2/accounts/acc_1/order_requests/limit_buy, and the future yields the parsed
     * OrderRequest.
     */
    fun createLimitBuy(
        accountId: String,
        stockId: String,
        assetQuantity: Double,
        limitPrice: Double,
        requestOptions: RequestOptions = RequestOptions.none(),
    ) =
        withRawResponse()
            .createLimitBuy(accountId, stockId, assetQuantity, limitPrice, requestOptions)
            .thenApply { it.parse() }

    fun createLimitSell(
        accountId: String,
        stockId: String,
        assetQuantity: Double,
        limitPrice: Double,
        requestOptions: RequestOptions = RequestOptions.none(),
    ) =
        withRawResponse()
            .createLimitSell(accountId, stockId, assetQuantity, limitPrice, requestOptions)
            .thenApply { it.parse() }

    fun createMarketBuy(
        accountId: String,
        stockId: String,
        paymentAmount: Double,
        requestOptions: RequestOptions = RequestOptions.none(),
    ) =
        withRawResponse()
            .createMarketBuy(accountId, stockId, paymentAmount, requestOptions)
            .thenApply { it.parse() }

    fun createMarketSell(
        accountId: String,
        stockId: String,
        assetQuantity: Double,
        requestOptions: RequestOptions = RequestOptions.none(),
    ) =
        withRawResponse()
            .createMarketSell(accountId, stockId, assetQuantity, requestOptions)
            .thenApply { it.parse() }

    /**
     * orderSide and orderType pass through as the strings given. The three amounts default to
     * null, so a caller sets only the ones its order needs, such as assetQuantity alone for a
     * market sell.
     */
    fun getFeeQuote(
        accountId: String,
        orderSide: String,
        orderType: String,
        stockId: String,
        assetQuantity: Double? = null,
        limitPrice: Double? = null,
        paymentAmount: Double? = null,
        requestOptions: RequestOptions = RequestOptions.none(),
    ) =
        withRawResponse()
            .getFeeQuote(
                accountId,
                orderSide,
                orderType,
                stockId,
                assetQuantity,
                limitPrice,
                paymentAmount,
                requestOptions,
            )
            .thenApply { it.parse() }

    fun list(accountId: String, requestOptions: RequestOptions = RequestOptions.none()) =
        withRawResponse().list(accountId, requestOptions).thenApply { it.parse() }

    fun retrieve(
        accountId: String,
        orderRequestId: String,
        requestOptions: RequestOptions = RequestOptions.none(),
    ) =
        withRawResponse().retrieve(accountId, orderRequestId, requestOptions).thenApply {
            it.parse()
        }

    /** A view of [OrderRequestServiceAsyncImpl] that returns raw HTTP responses. */
    class WithRawResponseImpl internal constructor(private val clientOptions: ClientOptions) {

        /**
         * One JsonOrderRequestHandler serves retrieve and all four create calls. The create
         * handler fields are aliases of retrieveHandler, not separate instances, and each of these
         * endpoints is typed to return a single OrderRequest.
         */
        internal val retrieveHandler = JsonOrderRequestHandler(clientOptions.jsonMapper)
        internal val createLimitBuyHandler = retrieveHandler
        internal val createLimitSellHandler = retrieveHandler
        internal val createMarketBuyHandler = retrieveHandler
        internal val createMarketSellHandler = retrieveHandler
        /**
         * Listing returns List<OrderRequest>, so it has its own handler. The fee quote has a
         * distinct response type and uses the generic jsonHandler.
         */
        internal val listHandler = JsonOrderRequestListHandler(clientOptions.jsonMapper)
        internal val getFeeQuoteHandler =
            jsonHandler<OrderRequestGetFeeQuoteResponse>(clientOptions.jsonMapper)

        fun createLimitBuy(
            accountId: String,
            stockId: String,
            assetQuantity: Double,
            limitPrice: Double,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): CompletableFuture<HttpResponseFor<OrderRequest>> {
            // Limit buy and limit sell send the same three fields and differ only in the last path
            // segment.
            val body = limitBody(stockId, assetQuantity, limitPrice)
            val path = "$accountId/order_requests/limit_buy"
            return send("POST", path, body, requestOptions, ::CreateLimitBuyCall)
        }

        fun createLimitSell(
            accountId: String,
            stockId: String,
            assetQuantity: Double,
            limitPrice: Double,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): CompletableFuture<HttpResponseFor<OrderRequest>> {
            val body = limitBody(stockId, assetQuantity, limitPrice)
            val path = "$accountId/order_requests/limit_sell"
            return send("POST", path, body, requestOptions, ::CreateLimitSellCall)
        }

        fun createMarketBuy(
            accountId: String,
            stockId: String,
            paymentAmount: Double,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): CompletableFuture<HttpResponseFor<OrderRequest>> {
            // A market buy is sized by payment_amount, whereas createMarketSell sends
            // asset_quantity instead. Neither market body carries a limit price.
            val body = mapOf("stock_id" to stockId, "payment_amount" to paymentAmount)
            val path = "$accountId/order_requests/market_buy"
            return send("POST", path, body, requestOptions, ::CreateMarketBuyCall)
        }

        fun createMarketSell(
            accountId: String,
            stockId: String,
            assetQuantity: Double,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): CompletableFuture<HttpResponseFor<OrderRequest>> {
            val body = mapOf("stock_id" to stockId, "asset_quantity" to assetQuantity)
            val path = "$accountId/order_requests/market_sell"
            return send("POST", path, body, requestOptions, ::CreateMarketSellCall)
        }

        fun getFeeQuote(
            accountId: String,
            orderSide: String,
            orderType: String,
            stockId: String,
            assetQuantity: Double? = null,
            limitPrice: Double? = null,
            paymentAmount: Double? = null,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): CompletableFuture<HttpResponseFor<OrderRequestGetFeeQuoteResponse>> {
            // All six keys are always present; an omitted amount stays in the map as a null value
            // rather than being left out.
            val body =
                mapOf(
                    "order_side" to orderSide,
                    "order_type" to orderType,
                    "stock_id" to stockId,
                    "asset_quantity" to assetQuantity,
                    "limit_price" to limitPrice,
                    "payment_amount" to paymentAmount,
                )
            val path = "$accountId/order_requests/fee_quote"
            return send("POST", path, body, requestOptions, ::GetFeeQuoteCall)
        }

        /**
         * GET requests pass a null body, which send hands to executeAsync unchanged.
         */
        fun list(
            accountId: String,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): CompletableFuture<HttpResponseFor<List<OrderRequest>>> =
            send("GET", "$accountId/order_requests", null, requestOptions, ::ListOrderRequestsCall)

        fun retrieve(
            accountId: String,
            orderRequestId: String,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): CompletableFuture<HttpResponseFor<OrderRequest>> {
            val path = "$accountId/order_requests/$orderRequestId"
            return send("GET", path, null, requestOptions, ::RetrieveOrderRequestCall)
        }

        /**
         * Shared by both limit methods so their bodies cannot drift apart.
         */
        private fun limitBody(stockId: String, assetQuantity: Double, limitPrice: Double) =
            mapOf(
                "stock_id" to stockId,
                "asset_quantity" to assetQuantity,
                "limit_price" to limitPrice,
            )

        /**
         * call is a constructor reference such as ::CreateLimitBuyCall. It receives the response,
         * this view and the merged options, and returns the function that parseable wraps to
         * produce T.
         */
        private fun <T> send(
            method: String,
            path: String,
            body: Any?,
            requestOptions: RequestOptions,
            call: (HttpResponse, WithRawResponseImpl, RequestOptions) -> () -> T,
        ): CompletableFuture<HttpResponseFor<T>> {
            // The local shadows the parameter, so the call object gets the per-call options with
            // the client's defaults applied, not the raw argument.
            val requestOptions = requestOptions.applyDefaults(RequestOptions.from(clientOptions))
            // Every path gets the v2/accounts/ prefix here; for example, list("acc_1") requests
            // GET v2/accounts/acc_1/order_requests.
            return clientOptions.executeAsync(method, "v2/accounts/$path", body).thenApply {
                it.parseable(call(it, this, requestOptions))
            }
        }
    }
}
