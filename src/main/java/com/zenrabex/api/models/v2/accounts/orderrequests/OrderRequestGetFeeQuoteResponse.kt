package com.zenrabex.api.models.v2.accounts.orderrequests

import com.zenrabex.api.core.Utils

/** The fee that an order request would cost. */
data class OrderRequestGetFeeQuoteResponse(val fee: Double? = null) {
    /**
     * Only a missing fee fails; a fee of 0.0 passes.
     */
    fun validate() = apply { Utils.checkValid("fee", fee) }
}
