package com.zenrabex.api.services.blocking.v2.accounts

import com.zenrabex.api.core.ClientOptions
import com.zenrabex.api.core.RequestOptions
import com.zenrabex.api.core.http.HttpResponseFor
import com.zenrabex.api.models.v2.accounts.wallet.Wallet
import com.zenrabex.api.models.v2.accounts.wallet.WalletConnectInternalParams
import com.zenrabex.api.models.v2.accounts.wallet.WalletGetParams
import com.zenrabex.api.services.blocking.v2.accounts.wallet.ExternalService
import com.google.errorprone.annotations.MustBeClosed

import java.util.function.Consumer

/** Manage your account's wallets. */
interface WalletService {

    /**
     * Returns a view of this service that provides access to raw HTTP responses for each method.
     */
    fun withRawResponse(): WithRawResponse

    /**
     * Returns a view of this service with the given option modifications applied.
     *
     * The original service is not modified.
     */
    fun withOptions(modifier: Consumer<ClientOptions.Builder>): WalletService

    /**
     * Returns the nested [ExternalService]. Unlike the methods below, it takes no account id, so
     * nothing here ties the sub-service to one account.
     */
    fun external(): ExternalService

    /** Connect the account's internal wallet. */
    fun connectInternal(accountId: String, params: WalletConnectInternalParams): Wallet =
        connectInternal(accountId, params, RequestOptions.none())

    /** @see connectInternal */
    fun connectInternal(
        accountId: String,
        params: WalletConnectInternalParams,
        requestOptions: RequestOptions = RequestOptions.none(),
    ): Wallet = connectInternal(params.toBuilder().accountId(accountId).build(), requestOptions)

    /** @see connectInternal */
    fun connectInternal(params: WalletConnectInternalParams): Wallet =
        connectInternal(params, RequestOptions.none())

    /** @see connectInternal */
    fun connectInternal(
        params: WalletConnectInternalParams,
        requestOptions: RequestOptions = RequestOptions.none(),
    ): Wallet

    /** Get the wallet information for an account. */
    fun get(accountId: String): Wallet = get(accountId, WalletGetParams.none())

    /** @see get */
    fun get(
        accountId: String,
        params: WalletGetParams = WalletGetParams.none(),
        requestOptions: RequestOptions = RequestOptions.none(),
    ): Wallet = get(params.toBuilder().accountId(accountId).build(), requestOptions)

    /** @see get */
    fun get(
        accountId: String,
        params: WalletGetParams = WalletGetParams.none(),
    ): Wallet = get(accountId, params, RequestOptions.none())

    /** @see get */
    fun get(
        params: WalletGetParams,
        requestOptions: RequestOptions = RequestOptions.none(),
    ): Wallet

    /** @see get */
    fun get(params: WalletGetParams): Wallet = get(params, RequestOptions.none())

    /** @see get */
    fun get(accountId: String, requestOptions: RequestOptions): Wallet =
        get(accountId, WalletGetParams.none(), requestOptions)

    /**
     * A view of [WalletService] that provides access to raw HTTP responses for each method.
     */
    interface WithRawResponse {

        /**
         * Returns a view of this service with the given option modifications applied.
         *
         * The original service is not modified.
         */
        fun withOptions(
            modifier: Consumer<ClientOptions.Builder>
        ): WalletService.WithRawResponse

        // Raw-response counterpart of [WalletService.external], so code holding this view can
        // reach the nested service without going back to [WalletService].
        fun external(): ExternalService.WithRawResponse

        /**
         * Returns a raw HTTP response, but is otherwise the same as
         * [WalletService.connectInternal].
         */
        @MustBeClosed
        fun connectInternal(
            accountId: String,
            params: WalletConnectInternalParams,
        ): HttpResponseFor<Wallet> = connectInternal(accountId, params, RequestOptions.none())

        /** @see connectInternal */
        @MustBeClosed
        fun connectInternal(
            accountId: String,
            params: WalletConnectInternalParams,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): HttpResponseFor<Wallet> =
            connectInternal(params.toBuilder().accountId(accountId).build(), requestOptions)

        /** @see connectInternal */
        @MustBeClosed
        fun connectInternal(params: WalletConnectInternalParams): HttpResponseFor<Wallet> =
            connectInternal(params, RequestOptions.none())

        /** @see connectInternal */
        @MustBeClosed
        fun connectInternal(
            params: WalletConnectInternalParams,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): HttpResponseFor<Wallet>

        /**
         * Returns a raw HTTP response, but is otherwise the same as [WalletService.get].
         */
        @MustBeClosed
        fun get(accountId: String): HttpResponseFor<Wallet> =
            get(accountId, WalletGetParams.none())

        /** @see get */
        @MustBeClosed
        fun get(
            accountId: String,
            params: WalletGetParams = WalletGetParams.none(),
            requestOptions: RequestOptions = RequestOptions.none(),
        ): HttpResponseFor<Wallet> = get(params.toBuilder().accountId(accountId).build(), requestOptions)

        /** @see get */
        @MustBeClosed
        fun get(
            accountId: String,
            params: WalletGetParams = WalletGetParams.none(),
        ): HttpResponseFor<Wallet> = get(accountId, params, RequestOptions.none())

        /** @see get */
        @MustBeClosed
        fun get(
            params: WalletGetParams,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): HttpResponseFor<Wallet>

        /** @see get */
        @MustBeClosed
        fun get(params: WalletGetParams): HttpResponseFor<Wallet> =
            get(params, RequestOptions.none())

        /** @see get */
        @MustBeClosed
        fun get(accountId: String, requestOptions: RequestOptions): HttpResponseFor<Wallet> =
            get(accountId, WalletGetParams.none(), requestOptions)
    }
}
