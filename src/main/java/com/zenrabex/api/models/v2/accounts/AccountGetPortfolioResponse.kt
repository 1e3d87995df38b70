package com.zenrabex.api.models.v2.accounts

import com.zenrabex.api.core.Utils

/** The stocks that the account holds. */
data class AccountGetPortfolioResponse(val assets: List<Asset>? = null) {
    /**
     * Only the list is required; its assets' fields are not checked.
     */
    fun validate() = apply { Utils.checkValid("assets", assets) }

    /** A holding of one stock. */
    data class Asset(val stockId: String? = null, val amount: Double? = null)
}
