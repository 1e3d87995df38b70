/*
 * Copies the given strings into a new mutable list and leaves the input untouched.
 */
package com.zenrabex.api.models.v2.entities.kyc

internal object DataCitationFromAddressSourcesLambda : (List<String>) -> List<String> {

  override fun invoke(it: List<String>) = it.toMutableList()
}
