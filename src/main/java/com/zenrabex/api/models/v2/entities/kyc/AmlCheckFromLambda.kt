/*
 * Copies the given string list into a new, separately mutable list.
 */
package com.zenrabex.api.models.v2.entities.kyc

internal object AmlCheckFromLambda : (List<String>) -> List<String> {

  override fun invoke(it: List<String>) = it.toMutableList()
}
