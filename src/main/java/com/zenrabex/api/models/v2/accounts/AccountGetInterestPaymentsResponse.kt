/*
 * Interest record read from JSON; its fields are nullable, and validate() throws
 * ZenrabexInvalidDataException for the first one missing.
 */
package com.zenrabex.api.models.v2.accounts

import com.zenrabex.api.core.Utils

/** An interest payment to the account. */
data class AccountGetInterestPaymentsResponse(
    val amount: Double? = null,
    val paymentDate: String? = null,
) {
    fun validate() = apply {
        Utils.checkValid("amount", amount)
        Utils.checkValid("paymentDate", paymentDate)
    }
}
