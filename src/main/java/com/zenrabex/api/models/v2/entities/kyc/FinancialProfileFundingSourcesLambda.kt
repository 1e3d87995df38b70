/*
 * Builds a new mutable list from the given funding-source values, keeping their order and sharing
 * the same element objects.
 */
package com.zenrabex.api.models.v2.entities.kyc

internal object FinancialProfileFundingSourcesLambda :
    (
        List<UsKycCheckData.FinancialProfile.FundingSource>
    ) -> List<UsKycCheckData.FinancialProfile.FundingSource> {

  override fun invoke(it: List<UsKycCheckData.FinancialProfile.FundingSource>) = it.toMutableList()
}
