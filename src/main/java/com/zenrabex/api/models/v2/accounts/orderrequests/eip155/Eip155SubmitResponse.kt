/*
 * Order request state after submission, read from JSON; validate() requires all three fields and
 * throws ZenrabexInvalidDataException at the first null one.
 */
package com.zenrabex.api.models.v2.accounts.orderrequests.eip155

import com.zenrabex.api.core.Utils

/** The order request once its transaction is submitted. */
data class Eip155SubmitResponse(
    val orderRequestId: String? = null,
    val status: String? = null,
    val transactionHash: String? = null,
) {
    fun validate() = apply {
        Utils.checkValid("orderRequestId", orderRequestId)
        Utils.checkValid("status", status)
        Utils.checkValid("transactionHash", transactionHash)
    }
}
