/*
 * Returns a new mutable list holding the same strings in the same order.
 */
package com.zenrabex.api.models.v2.entities.kyc

internal object DataCitationDateOfBirthSourcesLambda : (List<String>) -> List<String> {

  override fun invoke(it: List<String>) = it.toMutableList()
}
