package com.zenrabex.api.models.v2.accounts

import com.zenrabex.api.core.Utils

/** The account's balance in one currency or token. */
data class AccountGetCashBalancesResponse(val symbol: String? = null, val amount: Double? = null) {
    /**
     * Throws for the first missing field, symbol before amount.
     */
    fun validate() = apply {
        Utils.checkValid("symbol", symbol)
        Utils.checkValid("amount", amount)
    }
}
