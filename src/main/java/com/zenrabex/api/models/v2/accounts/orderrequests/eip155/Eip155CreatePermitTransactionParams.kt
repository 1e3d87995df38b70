/*
 * Request body that turns a signed permit into a transaction; accountId is hidden from JSON, and
 * build() requires orderRequestId and permitSignature.
 */
package com.zenrabex.api.models.v2.accounts.orderrequests.eip155

import com.zenrabex.api.core.Utils
import com.fasterxml.jackson.annotation.JsonIgnore

/** The JSON body; [accountId] goes in the path. */
class Eip155CreatePermitTransactionParams
private constructor(
    @get:JsonIgnore val accountId: String?,
    val orderRequestId: String,
    val permitSignature: String,
) {

    // Copies all three fields; a null accountId passes through because its setter takes a nullable
    // value.
    fun toBuilder() =
        Builder().accountId(accountId).orderRequestId(orderRequestId)
            .permitSignature(permitSignature)

    class Builder internal constructor() {
        private var accountId: String? = null
        // Nullable until set, so build() can detect a value that was never given.
        private var orderRequestId: String? = null
        private var permitSignature: String? = null

        fun accountId(accountId: String?) = apply { this.accountId = accountId }

        fun orderRequestId(orderRequestId: String) = apply { this.orderRequestId = orderRequestId }

        fun permitSignature(permitSignature: String) = apply {
            this.permitSignature = permitSignature
        }

        // An unset orderRequestId is reported before an unset permitSignature; empty strings pass
        // because checkRequired only rejects null.
        fun build() =
            Eip155CreatePermitTransactionParams(
                accountId,
                Utils.checkRequired("orderRequestId", orderRequestId),
                Utils.checkRequired("permitSignature", permitSignature),
            )
    }

    companion object {
        @JvmStatic fun builder() = Builder()
    }
}
