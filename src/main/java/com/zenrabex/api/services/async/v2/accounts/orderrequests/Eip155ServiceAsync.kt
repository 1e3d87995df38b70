package com.zenrabex.api.services.async.v2.accounts.orderrequests

import com.zenrabex.api.core.ClientOptions
import com.zenrabex.api.core.RequestOptions
import com.zenrabex.api.core.http.HttpResponseFor
import com.zenrabex.api.models.v2.accounts.orderrequests.eip155.Eip155CreatePermitParams
import com.zenrabex.api.models.v2.accounts.orderrequests.eip155.Eip155CreatePermitResponse
import com.zenrabex.api.models.v2.accounts.orderrequests.eip155.Eip155CreatePermitTransactionParams
import com.zenrabex.api.models.v2.accounts.orderrequests.eip155.Eip155CreatePermitTransactionResponse
import com.zenrabex.api.models.v2.accounts.orderrequests.eip155.Eip155SubmitParams
import com.zenrabex.api.models.v2.accounts.orderrequests.eip155.Eip155SubmitResponse
import java.util.concurrent.CompletableFuture
import java.util.function.Consumer

/**
 * Async operations for EIP-155 order requests under an account. Only the two-argument form of each
 * operation, taking params and requestOptions, is abstract, along with withRawResponse and
 * withOptions. Every other overload funnels into that form, so a change in request behaviour
 * belongs in the implementation of those members. The overloads that take accountId separately
 * write it into params with toBuilder().accountId(accountId) before delegating, so the explicit
 * argument is the value sent, whatever params already held. Overloads that pass
 * RequestOptions.none() explicitly sit beside parameters with that same default because Java
 * callers cannot use Kotlin default arguments. From Kotlin, a one-argument call resolves to the
 * explicit overload, and both paths end up at the same abstract method. WithRawResponse repeats
 * the same overload set and funnelling but returns HttpResponseFor, so both views must gain any
 * new operation or overload together to stay aligned.
 */
interface Eip155ServiceAsync {

    /**
     * Returns a view that provides access to raw HTTP responses for each method.
     *
     * This can be useful to access response header and body data like status code, response
     * headers, raw body content, and more.
     */
    fun withRawResponse(): WithRawResponse

    /** Returns a view of this service with the given option modifications applied. */
    fun withOptions(modifier: Consumer<ClientOptions.Builder>): Eip155ServiceAsync

    /** @see createPermit */
    fun createPermit(
        accountId: String,
        params: Eip155CreatePermitParams,
    ): CompletableFuture<Eip155CreatePermitResponse> =
        createPermit(accountId, params, RequestOptions.none())

    /** @see createPermit */
    fun createPermit(
        accountId: String,
        params: Eip155CreatePermitParams,
        requestOptions: RequestOptions = RequestOptions.none(),
    ): CompletableFuture<Eip155CreatePermitResponse> =
        createPermit(params.toBuilder().accountId(accountId).build(), requestOptions)

    /** @see createPermit */
    fun createPermit(params: Eip155CreatePermitParams): CompletableFuture<Eip155CreatePermitResponse> =
        createPermit(params, RequestOptions.none())

    /** Creates an EIP-155 permit for the order request. */
    fun createPermit(
        params: Eip155CreatePermitParams,
        requestOptions: RequestOptions = RequestOptions.none(),
    ): CompletableFuture<Eip155CreatePermitResponse>

    /** @see createPermitTransaction */
    fun createPermitTransaction(
        accountId: String,
        params: Eip155CreatePermitTransactionParams,
    ): CompletableFuture<Eip155CreatePermitTransactionResponse> =
        createPermitTransaction(accountId, params, RequestOptions.none())

    /** @see createPermitTransaction */
    fun createPermitTransaction(
        accountId: String,
        params: Eip155CreatePermitTransactionParams,
        requestOptions: RequestOptions = RequestOptions.none(),
    ): CompletableFuture<Eip155CreatePermitTransactionResponse> =
        createPermitTransaction(params.toBuilder().accountId(accountId).build(), requestOptions)

    /** @see createPermitTransaction */
    fun createPermitTransaction(
        params: Eip155CreatePermitTransactionParams
    ): CompletableFuture<Eip155CreatePermitTransactionResponse> =
        createPermitTransaction(params, RequestOptions.none())

    /** Creates an EIP-155 permit transaction for the order request. */
    fun createPermitTransaction(
        params: Eip155CreatePermitTransactionParams,
        requestOptions: RequestOptions = RequestOptions.none(),
    ): CompletableFuture<Eip155CreatePermitTransactionResponse>

    /** @see submit */
    fun submit(
        accountId: String,
        params: Eip155SubmitParams,
    ): CompletableFuture<Eip155SubmitResponse> = submit(accountId, params, RequestOptions.none())

    /** Submit the transaction to satisfy order request. */
    fun submit(
        accountId: String,
        params: Eip155SubmitParams,
        requestOptions: RequestOptions = RequestOptions.none(),
    ): CompletableFuture<Eip155SubmitResponse> =
        submit(params.toBuilder().accountId(accountId).build(), requestOptions)

    /** @see submit */
    fun submit(params: Eip155SubmitParams): CompletableFuture<Eip155SubmitResponse> =
        submit(params, RequestOptions.none())

    /** Submit the transaction to satisfy order request. */
    fun submit(
        params: Eip155SubmitParams,
        requestOptions: RequestOptions = RequestOptions.none(),
    ): CompletableFuture<Eip155SubmitResponse>

    /**
     * A view of [Eip155ServiceAsync] that provides access to raw HTTP responses for each method.
     */
    interface WithRawResponse {

        /** Returns a view of this service with the given option modifications applied. */
        fun withOptions(modifier: Consumer<ClientOptions.Builder>): WithRawResponse

        /** @see createPermit */
        fun createPermit(
            accountId: String,
            params: Eip155CreatePermitParams,
        ): CompletableFuture<HttpResponseFor<Eip155CreatePermitResponse>> =
            createPermit(accountId, params, RequestOptions.none())

        /**
         * Returns a raw HTTP response, but is otherwise the same as
         * [Eip155ServiceAsync.createPermit].
         */
        fun createPermit(
            accountId: String,
            params: Eip155CreatePermitParams,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): CompletableFuture<HttpResponseFor<Eip155CreatePermitResponse>> =
            createPermit(params.toBuilder().accountId(accountId).build(), requestOptions)

        /** @see createPermit */
        fun createPermit(
            params: Eip155CreatePermitParams
        ): CompletableFuture<HttpResponseFor<Eip155CreatePermitResponse>> =
            createPermit(params, RequestOptions.none())

        /**
         * Returns a raw HTTP response, but is otherwise the same as
         * [Eip155ServiceAsync.createPermit].
         */
        fun createPermit(
            params: Eip155CreatePermitParams,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): CompletableFuture<HttpResponseFor<Eip155CreatePermitResponse>>

        /** @see createPermitTransaction */
        fun createPermitTransaction(
            accountId: String,
            params: Eip155CreatePermitTransactionParams,
        ): CompletableFuture<HttpResponseFor<Eip155CreatePermitTransactionResponse>> =
            createPermitTransaction(accountId, params, RequestOptions.none())

        /**
         * Returns a raw HTTP response, but is otherwise the same as
         * [Eip155ServiceAsync.createPermitTransaction].
         */
        fun createPermitTransaction(
            accountId: String,
            params: Eip155CreatePermitTransactionParams,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): CompletableFuture<HttpResponseFor<Eip155CreatePermitTransactionResponse>> =
            createPermitTransaction(params.toBuilder().accountId(accountId).build(), requestOptions)

        /** @see createPermitTransaction */
        fun createPermitTransaction(
            params: Eip155CreatePermitTransactionParams
        ): CompletableFuture<HttpResponseFor<Eip155CreatePermitTransactionResponse>> =
            createPermitTransaction(params, RequestOptions.none())

        /**
         * Returns a raw HTTP response, but is otherwise the same as
         * [Eip155ServiceAsync.createPermitTransaction].
         */
        fun createPermitTransaction(
            params: Eip155CreatePermitTransactionParams,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): CompletableFuture<HttpResponseFor<Eip155CreatePermitTransactionResponse>>

        /** @see submit */
        fun submit(
            accountId: String,
            params: Eip155SubmitParams,
        ): CompletableFuture<HttpResponseFor<Eip155SubmitResponse>> =
            submit(accountId, params, RequestOptions.none())

        /**
         * Returns a raw HTTP response, but is otherwise the same as [Eip155ServiceAsync.submit].
         */
        fun submit(
            accountId: String,
            params: Eip155SubmitParams,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): CompletableFuture<HttpResponseFor<Eip155SubmitResponse>> =
            submit(params.toBuilder().accountId(accountId).build(), requestOptions)

        /** @see submit */
        fun submit(
            params: Eip155SubmitParams
        ): CompletableFuture<HttpResponseFor<Eip155SubmitResponse>> =
            submit(params, RequestOptions.none())

        /**
         * Returns a raw HTTP response, but is otherwise the same as [Eip155ServiceAsync.submit].
         */
        fun submit(
            params: Eip155SubmitParams,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): CompletableFuture<HttpResponseFor<Eip155SubmitResponse>>
    }
}
