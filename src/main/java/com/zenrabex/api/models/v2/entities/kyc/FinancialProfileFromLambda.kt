/*
 * Copies a list of funding-source values into a new mutable list, so edits to the copy leave the
 * input unchanged.
 */
package com.zenrabex.api.models.v2.entities.kyc

internal object FinancialProfileFromLambda :
    (
        List<UsKycCheckData.FinancialProfile.FundingSource>
    ) -> List<UsKycCheckData.FinancialProfile.FundingSource> {

  override fun invoke(it: List<UsKycCheckData.FinancialProfile.FundingSource>) = it.toMutableList()
}
