package com.zenrabex.api.services.blocking.v2.accounts.wallet

/** The account's external wallets, reached through WalletService.external(). */
interface ExternalService {

    /** A view of [ExternalService] that provides access to raw HTTP responses. */
    interface WithRawResponse
}
