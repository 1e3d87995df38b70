/*
 * Calls validate on the given immigration info value and returns Unit.
 */
package com.zenrabex.api.models.v2.entities.kyc

internal object UsKycCheckDataValidateLambda : (UsKycCheckData.UsImmigrationInfo) -> Unit {

  override fun invoke(it: UsKycCheckData.UsImmigrationInfo) {
    it.validate()
  }
}
