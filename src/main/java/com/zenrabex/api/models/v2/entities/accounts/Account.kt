/*
 * Account as read from JSON; validate() requires id and isActive, while createdDt may stay null.
 */
package com.zenrabex.api.models.v2.entities.accounts

import com.zenrabex.api.core.Utils

/** An account. */
data class Account(
    val id: String? = null,
    val isActive: Boolean? = null,
    val createdDt: String? = null,
) {
    fun validate() = apply {
        Utils.checkValid("id", id)
        Utils.checkValid("isActive", isActive)
    }
}
