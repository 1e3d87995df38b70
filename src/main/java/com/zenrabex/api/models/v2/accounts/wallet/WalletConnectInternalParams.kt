/*
 * Request body that connects a wallet by chain ID and address; accountId is hidden from JSON, and
 * build() requires the other two fields.
 */
package com.zenrabex.api.models.v2.accounts.wallet

import com.zenrabex.api.core.Utils
import com.fasterxml.jackson.annotation.JsonIgnore

/** The JSON body; [accountId] goes in the path. */
class WalletConnectInternalParams
private constructor(
    @get:JsonIgnore val accountId: String?,
    val chainId: Long,
    val walletAddress: String,
) {

    fun toBuilder() =
        Builder().accountId(accountId).chainId(chainId).walletAddress(walletAddress)

    class Builder internal constructor() {
        private var accountId: String? = null
        // Nullable until set, so build() can tell an unset chain from chain zero.
        private var chainId: Long? = null
        private var walletAddress: String? = null

        fun accountId(accountId: String?) = apply { this.accountId = accountId }

        fun chainId(chainId: Long) = apply { this.chainId = chainId }

        fun walletAddress(walletAddress: String) = apply { this.walletAddress = walletAddress }

        // chainId is checked before walletAddress; the form of the address string is not checked,
        // so any non-null value passes.
        fun build() =
            WalletConnectInternalParams(
                accountId,
                Utils.checkRequired("chainId", chainId),
                Utils.checkRequired("walletAddress", walletAddress),
            )
    }

    companion object {
        @JvmStatic fun builder() = Builder()
    }
}
