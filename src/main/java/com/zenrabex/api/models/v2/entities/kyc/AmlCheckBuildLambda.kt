/*
 * Hands a string list to Utils.toImmutable and returns its result.
 */
package com.zenrabex.api.models.v2.entities.kyc

import com.zenrabex.api.core.Utils

internal object AmlCheckBuildLambda : (List<String>) -> List<String> {

  override fun invoke(it: List<String>) = Utils.toImmutable(it)
}
