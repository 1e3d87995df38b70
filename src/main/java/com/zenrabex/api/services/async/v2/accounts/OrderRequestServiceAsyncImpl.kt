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
import java.util.function.Consumer

/** Async operations on an account's order requests. */
class OrderRequestServiceAsyncImpl(private val clientOptions: ClientOptions) {

    private val withRawResponse: WithRawResponseImpl by lazy { WithRawResponseImpl(clientOptions) }

    /** Returns a view that provides access to raw HTTP responses for each method. */
    fun withRawResponse(): WithRawResponseImpl = withRawResponse

    /** Returns a view of this service with the given option modifications applied. */
    fun withOptions(modifier: Consumer<ClientOptions.Builder>) =
        OrderRequestServiceAsyncImpl(clientOptions.toBuilder().apply(modifier::accept).build())

    /** Creates a limit order request to buy [assetQuantity] of [stockId] at [limitPrice]. */
    fun createLimitBuy(
        accountId: String,
        stockId: String,
        assetQuantity: Double,
        limitPrice: Double,
        requestOptions: RequestOptions = RequestOptions.none(),
    ): CompletableFuture<OrderRequest> =
        withRawResponse()
            .createLimitBuy(accountId, stockId, assetQuantity, limitPrice, requestOptions)
            .thenApply { it.parse() }

    /** Creates a limit order request to sell [assetQuantity] of [stockId] at [limitPrice]. */
    fun createLimitSell(
        accountId: String,
        stockId: String,
        assetQuantity: Double,
        limitPrice: Double,
        requestOptions: RequestOptions = RequestOptions.none(),
    ): CompletableFuture<OrderRequest> =
        withRawResponse()
            .createLimitSell(accountId, stockId, assetQuantity, limitPrice, requestOptions)
            .thenApply { it.parse() }

    /** Creates a market order request to buy [stockId] for [paymentAmount]. */
    fun createMarketBuy(
        accountId: String,
        stockId: String,
        paymentAmount: Double,
        requestOptions: RequestOptions = RequestOptions.none(),
    ): CompletableFuture<OrderRequest> =
        withRawResponse()
            .createMarketBuy(accountId, stockId, paymentAmount, requestOptions)
            .thenApply { it.parse() }

    /** Creates a market order request to sell [assetQuantity] of [stockId]. */
    fun createMarketSell(
        accountId: String,
        stockId: String,
        assetQuantity: Double,
        requestOptions: RequestOptions = RequestOptions.none(),
    ): CompletableFuture<OrderRequest> =
        withRawResponse()
            .createMarketSell(accountId, stockId, assetQuantity, requestOptions)
            .thenApply { it.parse() }

    /** Quotes the fee of an order request with these fields. */
    fun getFeeQuote(
        accountId: String,
        orderSide: String,
        orderType: String,
        stockId: String,
        assetQuantity: Double? = null,
        limitPrice: Double? = null,
        paymentAmount: Double? = null,
        requestOptions: RequestOptions = RequestOptions.none(),
    ): CompletableFuture<OrderRequestGetFeeQuoteResponse> =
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

    /** Lists the account's order requests. */
    fun list(
        accountId: String,
        requestOptions: RequestOptions = RequestOptions.none(),
    ): CompletableFuture<List<OrderRequest>> =
        withRawResponse().list(accountId, requestOptions).thenApply { it.parse() }

    /** Gets one of the account's order requests. */
    fun retrieve(
        accountId: String,
        orderRequestId: String,
        requestOptions: RequestOptions = RequestOptions.none(),
    ): CompletableFuture<OrderRequest> =
        withRawResponse().retrieve(accountId, orderRequestId, requestOptions).thenApply {
            it.parse()
        }

    /** A view of [OrderRequestServiceAsyncImpl] that returns raw HTTP responses. */
    class WithRawResponseImpl internal constructor(private val clientOptions: ClientOptions) {

        internal val createLimitBuyHandler = JsonOrderRequestHandler(clientOptions.jsonMapper)
        internal val createLimitSellHandler = JsonOrderRequestHandler(clientOptions.jsonMapper)
        internal val createMarketBuyHandler = JsonOrderRequestHandler(clientOptions.jsonMapper)
        internal val createMarketSellHandler = JsonOrderRequestHandler(clientOptions.jsonMapper)
        internal val retrieveHandler = JsonOrderRequestHandler(clientOptions.jsonMapper)
        internal val listHandler = JsonOrderRequestListHandler(clientOptions.jsonMapper)
        internal val getFeeQuoteHandler =
            jsonHandler<OrderRequestGetFeeQuoteResponse>(clientOptions.jsonMapper)

        fun createLimitBuy(
            accountId: String,
            stockId: String,
            assetQuantity: Double,
            limitPrice: Double,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): CompletableFuture<HttpResponseFor<OrderRequest>> =
            send(
                "POST",
                "$accountId/order_requests/limit_buy",
                limitBody(stockId, assetQuantity, limitPrice),
                requestOptions,
            ) { response, options ->
                CreateLimitBuyCall(response, this, options)
            }

        fun createLimitSell(
            accountId: String,
            stockId: String,
            assetQuantity: Double,
            limitPrice: Double,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): CompletableFuture<HttpResponseFor<OrderRequest>> =
            send(
                "POST",
                "$accountId/order_requests/limit_sell",
                limitBody(stockId, assetQuantity, limitPrice),
                requestOptions,
            ) { response, options ->
                CreateLimitSellCall(response, this, options)
            }

        fun createMarketBuy(
            accountId: String,
            stockId: String,
            paymentAmount: Double,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): CompletableFuture<HttpResponseFor<OrderRequest>> =
            send(
                "POST",
                "$accountId/order_requests/market_buy",
                mapOf("stock_id" to stockId, "payment_amount" to paymentAmount),
                requestOptions,
            ) { response, options ->
                CreateMarketBuyCall(response, this, options)
            }

        fun createMarketSell(
            accountId: String,
            stockId: String,
            assetQuantity: Double,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): CompletableFuture<HttpResponseFor<OrderRequest>> =
            send(
                "POST",
                "$accountId/order_requests/market_sell",
                mapOf("stock_id" to stockId, "asset_quantity" to assetQuantity),
                requestOptions,
            ) { response, options ->
                CreateMarketSellCall(response, this, options)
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
        ): CompletableFuture<HttpResponseFor<OrderRequestGetFeeQuoteResponse>> =
            send(
                "POST",
                "$accountId/order_requests/fee_quote",
                mapOf(
                    "order_side" to orderSide,
                    "order_type" to orderType,
                    "stock_id" to stockId,
                    "asset_quantity" to assetQuantity,
                    "limit_price" to limitPrice,
                    "payment_amount" to paymentAmount,
                ),
                requestOptions,
            ) { response, options ->
                GetFeeQuoteCall(response, this, options)
            }

        fun list(
            accountId: String,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): CompletableFuture<HttpResponseFor<List<OrderRequest>>> =
            send("GET", "$accountId/order_requests", null, requestOptions) { response, options ->
                ListOrderRequestsCall(response, this, options)
            }

        fun retrieve(
            accountId: String,
            orderRequestId: String,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): CompletableFuture<HttpResponseFor<OrderRequest>> =
            send("GET", "$accountId/order_requests/$orderRequestId", null, requestOptions) {
                response,
                options ->
                RetrieveOrderRequestCall(response, this, options)
            }

        private fun limitBody(stockId: String, assetQuantity: Double, limitPrice: Double) =
            mapOf(
                "stock_id" to stockId,
                "asset_quantity" to assetQuantity,
                "limit_price" to limitPrice,
            )

        /** Sends a request under `v2/accounts/`; [call] parses its response. */
        private fun <T> send(
            method: String,
            path: String,
            body: Any?,
            requestOptions: RequestOptions,
            call: (HttpResponse, RequestOptions) -> () -> T,
        ): CompletableFuture<HttpResponseFor<T>> {
            val requestOptions = requestOptions.applyDefaults(RequestOptions.from(clientOptions))
            return clientOptions.executeAsync(method, "v2/accounts/$path", body).thenApply {
                response ->
                response.parseable(call(response, requestOptions))
            }
        }
    }
}
