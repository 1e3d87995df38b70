/*
 * Dividend record read from JSON with every field nullable, so a partial body still parses and
 * validate() then rejects any missing field.
 */
package com.zenrabex.api.models.v2.accounts

import com.zenrabex.api.core.Utils

/** A dividend paid to the account. */
data class AccountGetDividendPaymentsResponse(
    val stockId: String? = null,
    val amount: Double? = null,
    val paymentDate: String? = null,
) {
    fun validate() = apply {
        Utils.checkValid("stockId", stockId)
        Utils.checkValid("amount", amount)
        Utils.checkValid("paymentDate", paymentDate)
    }
}
