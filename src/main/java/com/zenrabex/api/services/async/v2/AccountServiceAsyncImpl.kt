/*
 * Calls the account endpoints without blocking. Each public method asks the raw view for a future
 * of a parseable response and maps that future with thenApply. The raw view's send merges per-call
 * options with the client's, prefixes paths with v2/accounts/, and wraps the response so parsing
 * reads the body once, closes it, and validates only when responseValidation is true.
 * mintSandboxTokens skips send and closes the response itself.
 */
package com.zenrabex.api.services.async.v2

import com.zenrabex.api.core.ClientOptions
import com.zenrabex.api.core.RequestOptions
import com.zenrabex.api.core.handlers.jsonHandler
import com.zenrabex.api.core.http.HttpResponse
import com.zenrabex.api.core.http.HttpResponseFor
import com.zenrabex.api.core.http.executeAsync
import com.zenrabex.api.core.http.parseable
import com.zenrabex.api.models.v2.accounts.AccountGetCashBalancesResponse
import com.zenrabex.api.models.v2.accounts.AccountGetDividendPaymentsResponse
import com.zenrabex.api.models.v2.accounts.AccountGetInterestPaymentsResponse
import com.zenrabex.api.models.v2.accounts.AccountGetPortfolioResponse
import com.zenrabex.api.models.v2.entities.accounts.Account
import java.util.concurrent.CompletableFuture

/** Async operations on accounts. */
class AccountServiceAsyncImpl(private val clientOptions: ClientOptions) {

    /**
     * Created on first use and then shared by every call on this service; Kotlin's default lazy is
     * synchronized, so concurrent first calls still get one instance with one set of handlers.
     */
    private val withRawResponse: WithRawResponseImpl by lazy { WithRawResponseImpl(clientOptions) }

    fun withRawResponse(): WithRawResponseImpl = withRawResponse

    /**
     * If the mapping step throws, thenApply completes the returned future exceptionally, so the
     * error surfaces from get() or join() wrapped in ExecutionException or CompletionException.
     */
    fun retrieve(accountId: String, requestOptions: RequestOptions = RequestOptions.none()) =
        withRawResponse().retrieve(accountId, requestOptions).thenApply(RETRIEVE_RESPONSE_PARSER)

    fun deactivate(accountId: String, requestOptions: RequestOptions = RequestOptions.none()) =
        withRawResponse()
            .deactivate(accountId, requestOptions)
            .thenApply(DEACTIVATE_RESPONSE_PARSER)

    fun getCashBalances(accountId: String, requestOptions: RequestOptions = RequestOptions.none()) =
        withRawResponse()
            .getCashBalances(accountId, requestOptions)
            .thenApply(GET_CASH_BALANCES_RESPONSE_PARSER)

    fun getDividendPayments(
        accountId: String,
        requestOptions: RequestOptions = RequestOptions.none(),
    ) =
        withRawResponse()
            .getDividendPayments(accountId, requestOptions)
            .thenApply(GET_DIVIDEND_PAYMENTS_RESPONSE_PARSER)

    fun getInterestPayments(
        accountId: String,
        requestOptions: RequestOptions = RequestOptions.none(),
    ) =
        withRawResponse()
            .getInterestPayments(accountId, requestOptions)
            .thenApply(GET_INTEREST_PAYMENTS_RESPONSE_PARSER)

    fun getPortfolio(accountId: String, requestOptions: RequestOptions = RequestOptions.none()) =
        withRawResponse()
            .getPortfolio(accountId, requestOptions)
            .thenApply(GET_PORTFOLIO_RESPONSE_PARSER)

    /**
     * thenAccept hands over the response, and use closes it after the handler runs, even if the
     * handler throws; the future then carries no value.
     */
    fun mintSandboxTokens(
        accountId: String,
        requestOptions: RequestOptions = RequestOptions.none(),
    ): CompletableFuture<Void?> =
        withRawResponse().mintSandboxTokens(accountId, requestOptions).thenAccept {
            it.use(MINT_SANDBOX_TOKENS_RESPONSE_HANDLER)
        }

    /** A view of [AccountServiceAsyncImpl] that returns raw HTTP responses. */
    class WithRawResponseImpl internal constructor(private val clientOptions: ClientOptions) {

        /**
         * Made once per raw view; jsonHandler captures the Account type here, and both retrieve
         * and deactivate reuse it.
         */
        private val accountHandler = jsonHandler<Account>(clientOptions.jsonMapper)
        private val cashBalancesHandler =
            jsonHandler<List<AccountGetCashBalancesResponse>>(clientOptions.jsonMapper)
        private val dividendPaymentsHandler = DividendPaymentsJsonHandler(clientOptions.jsonMapper)
        private val interestPaymentsHandler = InterestPaymentsJsonHandler(clientOptions.jsonMapper)
        private val portfolioHandler = PortfolioJsonHandler(clientOptions.jsonMapper)

        /**
         * The path is the account ID alone, so acc_1 becomes GET v2/accounts/acc_1.
         */
        fun retrieve(accountId: String, requestOptions: RequestOptions = RequestOptions.none()) =
            send("GET", accountId, requestOptions, accountHandler) { it.validate() }

        fun deactivate(accountId: String, requestOptions: RequestOptions = RequestOptions.none()) =
            send("POST", "$accountId/deactivate", requestOptions, accountHandler) { it.validate() }

        fun getCashBalances(
            accountId: String,
            requestOptions: RequestOptions = RequestOptions.none(),
        ) =
            send("GET", "$accountId/cash_balances", requestOptions, cashBalancesHandler) {
                // Elements are validated in order, so the first balance missing symbol or amount
                // throws; an empty list passes.
                it.forEach(AccountGetCashBalancesResponse::validate)
            }

        fun getDividendPayments(
            accountId: String,
            requestOptions: RequestOptions = RequestOptions.none(),
        ) =
            send("GET", "$accountId/dividend_payments", requestOptions, dividendPaymentsHandler) {
                it.forEach(AccountGetDividendPaymentsResponse::validate)
            }

        fun getInterestPayments(
            accountId: String,
            requestOptions: RequestOptions = RequestOptions.none(),
        ) =
            send("GET", "$accountId/interest_payments", requestOptions, interestPaymentsHandler) {
                it.forEach(AccountGetInterestPaymentsResponse::validate)
            }

        /**
         * Validation only requires the assets list to be present; the Asset entries themselves are
         * not checked.
         */
        fun getPortfolio(
            accountId: String,
            requestOptions: RequestOptions = RequestOptions.none(),
        ) =
            send("GET", "$accountId/portfolio", requestOptions, portfolioHandler) { it.validate() }

        /** The response has no body; the caller closes it. */
        fun mintSandboxTokens(
            accountId: String,
            requestOptions: RequestOptions = RequestOptions.none(),
        ) =
            clientOptions.executeAsync("POST", "v2/accounts/$accountId/mint_sandbox_tokens")

        /**
         * Used by every endpoint here except mintSandboxTokens; it returns its future at once,
         * before any response arrives.
         */
        private fun <T> send(
            method: String,
            path: String,
            requestOptions: RequestOptions,
            handler: HttpResponse.Handler<T>,
            validate: (T) -> Unit,
        ): CompletableFuture<HttpResponseFor<T>> {
            // A per-call value wins; none() leaves it null, so the client's value is used.
            // RequestOptions.from always sets a Boolean, so the merged value is never null, which
            // the !! in parseable needs. Example: a client set to false with
            // responseValidation(true) on the call validates.
            val requestOptions = requestOptions.applyDefaults(RequestOptions.from(clientOptions))
            return clientOptions.executeAsync(method, "v2/accounts/$path").thenApply {
                // Nothing is read yet: the body stays open until parse() is first called, so a
                // caller who never parses must close the response.
                it.parseable(handler, requestOptions, validate)
            }
        }
    }
}
