/*
 * Runs validate on the given visa type value and returns nothing itself.
 */
package com.zenrabex.api.models.v2.entities.kyc

internal object UsImmigrationInfoValidateLambda : (UsKycCheckData.UsImmigrationInfo.VisaType) -> Unit {

  override fun invoke(it: UsKycCheckData.UsImmigrationInfo.VisaType) {
    it.validate()
  }
}
