/*
 * Holds only an optional accountId; none() and an empty builder both give a null one, and
 * toBuilder keeps whatever is set.
 */
package com.zenrabex.api.models.v2.accounts.wallet

/** Gets the account's wallet. */
class WalletGetParams private constructor(val accountId: String?) {

    fun toBuilder() = Builder().accountId(accountId)

    class Builder internal constructor() {
        private var accountId: String? = null

        fun accountId(accountId: String?) = apply { this.accountId = accountId }

        fun build() = WalletGetParams(accountId)
    }

    companion object {
        @JvmStatic fun none() = builder().build()

        @JvmStatic fun builder() = Builder()
    }
}
