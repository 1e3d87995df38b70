/*
 * Request body for creating a permit: the builder requires chainId, orderSide, orderType and
 * stockId, and the three amounts are optional. @JsonIgnore on the accountId getter keeps it out of
 * the JSON, so serializing this object writes only the other properties.
 */
package com.zenrabex.api.models.v2.accounts.orderrequests.eip155

import com.zenrabex.api.core.Utils
import com.fasterxml.jackson.annotation.JsonIgnore

/** The JSON body; [accountId] goes in the path. */
class Eip155CreatePermitParams
/**
 * Only build() calls this, so the four required fields are never null.
 */
private constructor(
    @get:JsonIgnore val accountId: String?,
    val chainId: Long,
    val orderSide: String,
    val orderType: String,
    val stockId: String,
    val assetQuantity: Double?,
    val limitPrice: Double?,
    val paymentAmount: Double?,
) {

    // accountId may be null here, and its setter accepts null, so any built instance round-trips
    // through its builder.
    fun toBuilder() =
        Builder()
            .accountId(accountId)
            .chainId(chainId)
            .orderSide(orderSide)
            .orderType(orderType)
            .stockId(stockId)
            .assetQuantity(assetQuantity)
            .limitPrice(limitPrice)
            .paymentAmount(paymentAmount)

    class Builder internal constructor() {
        private var accountId: String? = null
        // Nullable, unlike the built field, so build() can tell an unset chainId from one set to
        // zero.
        private var chainId: Long? = null
        private var orderSide: String? = null
        private var orderType: String? = null
        private var stockId: String? = null
        private var assetQuantity: Double? = null
        private var limitPrice: Double? = null
        private var paymentAmount: Double? = null

        fun accountId(accountId: String?) = apply { this.accountId = accountId }

        fun chainId(chainId: Long) = apply { this.chainId = chainId }

        fun orderSide(orderSide: String) = apply { this.orderSide = orderSide }

        fun orderType(orderType: String) = apply { this.orderType = orderType }

        fun stockId(stockId: String) = apply { this.stockId = stockId }

        // Passing null clears a value set earlier; the other two amount setters work the same way.
        fun assetQuantity(assetQuantity: Double?) = apply { this.assetQuantity = assetQuantity }

        fun limitPrice(limitPrice: Double?) = apply { this.limitPrice = limitPrice }

        fun paymentAmount(paymentAmount: Double?) = apply { this.paymentAmount = paymentAmount }

        // Checks run in argument order, so with nothing set the IllegalStateException names
        // chainId first.
        fun build() =
            Eip155CreatePermitParams(
                accountId,
                Utils.checkRequired("chainId", chainId),
                Utils.checkRequired("orderSide", orderSide),
                Utils.checkRequired("orderType", orderType),
                Utils.checkRequired("stockId", stockId),
                assetQuantity,
                limitPrice,
                paymentAmount,
            )
    }

    companion object {
        @JvmStatic fun builder() = Builder()
    }
}
