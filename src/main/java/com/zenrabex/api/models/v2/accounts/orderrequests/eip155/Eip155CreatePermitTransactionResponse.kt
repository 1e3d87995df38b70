package com.zenrabex.api.models.v2.accounts.orderrequests.eip155

import com.zenrabex.api.core.Utils

/** The transaction that carries a signed permit to the chain. */
data class Eip155CreatePermitTransactionResponse(
    val chainId: Long? = null,
    val to: String? = null,
    val data: String? = null,
) {
    /**
     * chainId, to and data must all be present; their format is not checked.
     */
    fun validate() = apply {
        Utils.checkValid("chainId", chainId)
        Utils.checkValid("to", to)
        Utils.checkValid("data", data)
    }
}
