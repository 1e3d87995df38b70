/*
 * Returns a fresh mutable copy of the given string list.
 */
package com.zenrabex.api.models.v2.entities.kyc

internal object AmlCheckRecordsLambda : (List<String>) -> List<String> {

  override fun invoke(it: List<String>) = it.toMutableList()
}
