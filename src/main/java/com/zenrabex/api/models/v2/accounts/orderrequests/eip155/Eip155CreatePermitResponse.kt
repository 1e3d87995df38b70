package com.zenrabex.api.models.v2.accounts.orderrequests.eip155

import com.zenrabex.api.core.Utils

/** A new order request and the permit, typed data to sign, that pays for it. */
data class Eip155CreatePermitResponse(
    val orderRequestId: String? = null,
    val permit: Map<String, Any?>? = null,
) {
    /**
     * A present but empty permit map passes; only null fails.
     */
    fun validate() = apply {
        Utils.checkValid("orderRequestId", orderRequestId)
        Utils.checkValid("permit", permit)
    }
}
