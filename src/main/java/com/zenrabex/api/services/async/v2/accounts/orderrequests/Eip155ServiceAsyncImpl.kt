/*
 * Drives the three POST steps of an EIP-155 order request for an account without blocking:
 * creating a permit, creating a permit transaction and submitting. The outer service delegates
 * each step to its raw-response view and parses the completed future. The raw view routes all
 * three steps through one inline send, which checks the account id, posts the whole params object
 * and attaches a JSON handler and a validate callback for that step's response type. withOptions
 * on either layer returns a new instance built from the client options with the modifier applied.
 */
package com.zenrabex.api.services.async.v2.accounts.orderrequests

import com.zenrabex.api.core.ClientOptions
import com.zenrabex.api.core.RequestOptions
import com.zenrabex.api.core.Utils
import com.zenrabex.api.core.handlers.jsonHandler
import com.zenrabex.api.core.http.HttpResponseFor
import com.zenrabex.api.core.http.executeAsync
import com.zenrabex.api.core.http.parseable
import com.zenrabex.api.models.v2.accounts.orderrequests.eip155.Eip155CreatePermitParams
import com.zenrabex.api.models.v2.accounts.orderrequests.eip155.Eip155CreatePermitResponse
import com.zenrabex.api.models.v2.accounts.orderrequests.eip155.Eip155CreatePermitTransactionParams
import com.zenrabex.api.models.v2.accounts.orderrequests.eip155.Eip155CreatePermitTransactionResponse
import com.zenrabex.api.models.v2.accounts.orderrequests.eip155.Eip155SubmitParams
import com.zenrabex.api.models.v2.accounts.orderrequests.eip155.Eip155SubmitResponse
import java.util.concurrent.CompletableFuture
import java.util.function.Consumer

/** Async EIP-155 order-request operations. */
class Eip155ServiceAsyncImpl(private val clientOptions: ClientOptions) : Eip155ServiceAsync {

    /**
     * Created lazily, once per service instance; instances produced by withOptions get their own
     * view.
     */
    private val withRawResponse: Eip155ServiceAsync.WithRawResponse by lazy {
        WithRawResponseImpl(clientOptions)
    }

    override fun withRawResponse() = withRawResponse

    override fun withOptions(modifier: Consumer<ClientOptions.Builder>): Eip155ServiceAsync =
        Eip155ServiceAsyncImpl(clientOptions.toBuilder().apply(modifier::accept).build())

    override fun createPermit(
        params: Eip155CreatePermitParams,
        requestOptions: RequestOptions,
    ) =
        withRawResponse().createPermit(params, requestOptions).thenApply { it.parse() }

    override fun createPermitTransaction(
        params: Eip155CreatePermitTransactionParams,
        requestOptions: RequestOptions,
    ) =
        withRawResponse().createPermitTransaction(params, requestOptions).thenApply { it.parse() }

    override fun submit(
        params: Eip155SubmitParams,
        requestOptions: RequestOptions,
    ) =
        withRawResponse().submit(params, requestOptions).thenApply { it.parse() }

    class WithRawResponseImpl internal constructor(private val clientOptions: ClientOptions) :
        Eip155ServiceAsync.WithRawResponse {

        override fun withOptions(
            modifier: Consumer<ClientOptions.Builder>
        ): Eip155ServiceAsync.WithRawResponse =
            WithRawResponseImpl(clientOptions.toBuilder().apply(modifier::accept).build())

        override fun createPermit(
            params: Eip155CreatePermitParams,
            requestOptions: RequestOptions,
        ): CompletableFuture<HttpResponseFor<Eip155CreatePermitResponse>> =
            send(params.accountId, "permit", params, requestOptions) { it.validate() }

        override fun createPermitTransaction(
            params: Eip155CreatePermitTransactionParams,
            requestOptions: RequestOptions,
        ): CompletableFuture<HttpResponseFor<Eip155CreatePermitTransactionResponse>> =
            send(params.accountId, "permit_transaction", params, requestOptions) { it.validate() }

        override fun submit(
            params: Eip155SubmitParams,
            requestOptions: RequestOptions,
        ): CompletableFuture<HttpResponseFor<Eip155SubmitResponse>> =
            send(params.accountId, "submit", params, requestOptions) { it.validate() }

        /**
         * reified T lets jsonHandler<T> see the concrete response type at each call site. validate
         * is noinline because it is handed on to parseable as a value rather than invoked inline.
         */
        private inline fun <reified T> send(
            accountId: String?,
            path: String,
            params: Any,
            requestOptions: RequestOptions,
            noinline validate: (T) -> Unit,
        ): CompletableFuture<HttpResponseFor<T>> {
            // A new handler is built on every call here, not kept in a field.
            val handler = jsonHandler<T>(clientOptions.jsonMapper)
            val requestOptions = requestOptions.applyDefaults(RequestOptions.from(clientOptions))
            // This runs before executeAsync, so params without an accountId fail synchronously and
            // no request is sent; the test expects IllegalStateException from this point.
            val accountId = Utils.checkRequired("accountId", accountId)
            // Example: createPermit for acc_1 posts to
            // v2/accounts/acc_1/order_requests/eip155/permit with the params object as the body.
            return clientOptions
                .executeAsync("POST", "v2/accounts/$accountId/order_requests/eip155/$path", params)
                .thenApply { it.parseable(handler, requestOptions, validate) }
        }
    }
}
