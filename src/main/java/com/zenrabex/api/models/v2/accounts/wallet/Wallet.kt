/*
 * Wallet as read from JSON; validate() requires all three fields, checking address, then chainId,
 * then isManagedWallet.
 */
package com.zenrabex.api.models.v2.accounts.wallet

import com.zenrabex.api.core.Utils

/** An account's wallet. */
data class Wallet(
    val address: String? = null,
    val chainId: Long? = null,
    val isManagedWallet: Boolean? = null,
) {
    fun validate() = apply {
        Utils.checkValid("address", address)
        Utils.checkValid("chainId", chainId)
        Utils.checkValid("isManagedWallet", isManagedWallet)
    }
}
