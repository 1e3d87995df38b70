/*
 * Hands a list of funding-source values to Utils.toImmutable and returns that call's result, with
 * the same element type.
 */
package com.zenrabex.api.models.v2.entities.kyc

import com.zenrabex.api.core.Utils

internal object FinancialProfileBuildLambda :
    (
        List<UsKycCheckData.FinancialProfile.FundingSource>
    ) -> List<UsKycCheckData.FinancialProfile.FundingSource> {

  override fun invoke(it: List<UsKycCheckData.FinancialProfile.FundingSource>) =
      Utils.toImmutable(it)
}
