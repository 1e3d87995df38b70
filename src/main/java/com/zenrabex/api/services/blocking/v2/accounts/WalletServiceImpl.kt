/*
 * Reads and connects an account's wallet with blocking HTTP calls. The service methods call the
 * raw-response view and parse its result on the calling thread. Both raw operations go through one
 * send, which checks the account id, executes the request under the account's wallet path and
 * validates the response with one Wallet handler kept for the view's lifetime. external() on each
 * layer returns an empty implementation of the external-wallet interface, created once per
 * instance.
 */
package com.zenrabex.api.services.blocking.v2.accounts

import com.zenrabex.api.core.ClientOptions
import com.zenrabex.api.core.RequestOptions
import com.zenrabex.api.core.Utils
import com.zenrabex.api.core.handlers.jsonHandler
import com.zenrabex.api.core.http.HttpResponseFor
import com.zenrabex.api.core.http.execute
import com.zenrabex.api.core.http.parseable
import com.zenrabex.api.models.v2.accounts.wallet.Wallet
import com.zenrabex.api.models.v2.accounts.wallet.WalletConnectInternalParams
import com.zenrabex.api.models.v2.accounts.wallet.WalletGetParams
import com.zenrabex.api.services.blocking.v2.accounts.wallet.ExternalService
import java.util.function.Consumer

/** Blocking wallet operations. */
class WalletServiceImpl(private val clientOptions: ClientOptions) : WalletService {

    private val withRawResponse: WalletService.WithRawResponse by lazy {
        WithRawResponseImpl(clientOptions)
    }

    /**
     * An anonymous object with no members, since ExternalService declares none; the same object is
     * returned on every call.
     */
    private val external = object : ExternalService {}

    override fun withRawResponse() = withRawResponse

    override fun withOptions(modifier: Consumer<ClientOptions.Builder>): WalletService =
        WalletServiceImpl(clientOptions.toBuilder().apply(modifier::accept).build())

    override fun external() = external

    override fun connectInternal(
        params: WalletConnectInternalParams,
        requestOptions: RequestOptions,
    ): Wallet = withRawResponse().connectInternal(params, requestOptions).parse()

    override fun get(params: WalletGetParams, requestOptions: RequestOptions): Wallet =
        withRawResponse().get(params, requestOptions).parse()

    class WithRawResponseImpl internal constructor(private val clientOptions: ClientOptions) :
        WalletService.WithRawResponse {

        // Created once and reused, because both wallet operations here return a Wallet.
        private val walletHandler = jsonHandler<Wallet>(clientOptions.jsonMapper)

        private val external = object : ExternalService.WithRawResponse {}

        override fun withOptions(
            modifier: Consumer<ClientOptions.Builder>
        ): WalletService.WithRawResponse =
            WithRawResponseImpl(clientOptions.toBuilder().apply(modifier::accept).build())

        override fun external() = external

        override fun connectInternal(
            params: WalletConnectInternalParams,
            requestOptions: RequestOptions,
        ): HttpResponseFor<Wallet> =
            send("POST", params.accountId, "/internal", params, requestOptions)

        // An empty path suffix addresses the wallet itself: GET v2/accounts/acc_1/wallet with no
        // body.
        override fun get(
            params: WalletGetParams,
            requestOptions: RequestOptions,
        ): HttpResponseFor<Wallet> = send("GET", params.accountId, "", null, requestOptions)

        private fun send(
            method: String,
            accountId: String?,
            path: String,
            body: Any?,
            requestOptions: RequestOptions,
        ): HttpResponseFor<Wallet> {
            val requestOptions = requestOptions.applyDefaults(RequestOptions.from(clientOptions))
            // Checked before execute, so a missing accountId throws without any request being
            // made.
            val accountId = Utils.checkRequired("accountId", accountId)
            // The suffix is appended right after wallet, so connectInternal passes "/internal"
            // with its leading slash, giving v2/accounts/acc_1/wallet/internal.
            return clientOptions
                .execute(method, "v2/accounts/$accountId/wallet$path", body)
                .parseable(walletHandler, requestOptions) { it.validate() }
        }
    }
}
