package com.zenrabex.api.models.v2.entities.kyc

import com.zenrabex.api.core.Utils

/**
 * Same as DataCitationBuildAddressSourcesLambda: the list goes through Utils.toImmutable when the
 * object is built.
 */
internal object DataCitationBuildTaxIdSourcesLambda : (List<String>) -> List<String> {

  /**
   * Copies the list before wrapping it, so later changes to the source list do not show.
   */
  override fun invoke(it: List<String>) = Utils.toImmutable(it)
}
