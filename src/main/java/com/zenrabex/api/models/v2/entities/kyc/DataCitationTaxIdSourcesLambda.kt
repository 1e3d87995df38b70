/*
 * Returns a new mutable list copied from the given string list.
 */
package com.zenrabex.api.models.v2.entities.kyc

internal object DataCitationTaxIdSourcesLambda : (List<String>) -> List<String> {

  override fun invoke(it: List<String>) = it.toMutableList()
}
