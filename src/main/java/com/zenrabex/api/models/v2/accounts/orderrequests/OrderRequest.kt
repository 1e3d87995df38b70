/*
 * Order request as read from JSON; every field is nullable, so a missing one never stops parsing.
 */
package com.zenrabex.api.models.v2.accounts.orderrequests

import com.zenrabex.api.core.Utils

/** A request to buy or sell a stock. Sides are "BUY"/"SELL", types "MARKET"/"LIMIT". */
data class OrderRequest(
    val id: String? = null,
    val accountId: String? = null,
    val stockId: String? = null,
    val orderSide: String? = null,
    val orderType: String? = null,
    val status: String? = null,
    val assetQuantity: Double? = null,
    val limitPrice: Double? = null,
    val paymentAmount: Double? = null,
    val createdDt: String? = null,
) {
    /**
     * Requires only the six identifying and state fields; quantities, prices and createdDt may
     * stay null after validation passes.
     */
    fun validate() = apply {
        Utils.checkValid("id", id)
        Utils.checkValid("accountId", accountId)
        Utils.checkValid("stockId", stockId)
        Utils.checkValid("orderSide", orderSide)
        Utils.checkValid("orderType", orderType)
        Utils.checkValid("status", status)
    }
}
