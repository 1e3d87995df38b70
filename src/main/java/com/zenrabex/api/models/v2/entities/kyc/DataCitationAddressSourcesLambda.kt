/*
 * Turns the given string list into a new mutable copy.
 */
package com.zenrabex.api.models.v2.entities.kyc

internal object DataCitationAddressSourcesLambda : (List<String>) -> List<String> {

  override fun invoke(it: List<String>) = it.toMutableList()
}
