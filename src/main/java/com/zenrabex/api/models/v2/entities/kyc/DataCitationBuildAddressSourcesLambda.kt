/*
 * Passes a string list to Utils.toImmutable and returns whatever that call produces.
 */
package com.zenrabex.api.models.v2.entities.kyc

import com.zenrabex.api.core.Utils

internal object DataCitationBuildAddressSourcesLambda : (List<String>) -> List<String> {

  override fun invoke(it: List<String>) = Utils.toImmutable(it)
}
