/*
 * Request body that reports the transaction hash for an order request; accountId is hidden from
 * JSON, and build() requires the other two fields.
 */
package com.zenrabex.api.models.v2.accounts.orderrequests.eip155

import com.zenrabex.api.core.Utils
import com.fasterxml.jackson.annotation.JsonIgnore

/** The JSON body; [accountId] goes in the path. */
class Eip155SubmitParams
private constructor(
    @get:JsonIgnore val accountId: String?,
    val orderRequestId: String,
    val transactionHash: String,
) {

    // Copies all three fields, a null accountId included, so toBuilder().build() carries the same
    // values.
    fun toBuilder() =
        Builder().accountId(accountId).orderRequestId(orderRequestId)
            .transactionHash(transactionHash)

    class Builder internal constructor() {
        private var accountId: String? = null
        private var orderRequestId: String? = null
        private var transactionHash: String? = null

        fun accountId(accountId: String?) = apply { this.accountId = accountId }

        fun orderRequestId(orderRequestId: String) = apply { this.orderRequestId = orderRequestId }

        fun transactionHash(transactionHash: String) = apply {
            this.transactionHash = transactionHash
        }

        // orderRequestId is checked before transactionHash, and an empty string passes because
        // checkRequired only rejects null.
        fun build() =
            Eip155SubmitParams(
                accountId,
                Utils.checkRequired("orderRequestId", orderRequestId),
                Utils.checkRequired("transactionHash", transactionHash),
            )
    }

    companion object {
        @JvmStatic fun builder() = Builder()
    }
}
