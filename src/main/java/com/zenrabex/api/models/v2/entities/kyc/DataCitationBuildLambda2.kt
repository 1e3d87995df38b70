package com.zenrabex.api.models.v2.entities.kyc

import com.zenrabex.api.core.Utils

/**
 * Same as DataCitationBuildLambda1: the list goes through Utils.toImmutable when the object is
 * built.
 */
internal object DataCitationBuildLambda2 : (List<String>) -> List<String> {

  override fun invoke(it: List<String>) = Utils.toImmutable(it)
}
