package com.zenrabex.api.models.v2.entities.kyc

import com.zenrabex.api.errors.ZenrabexInvalidDataException
import com.zenrabex.api.models.v2.entities.kyc.UsKycCheckData.FinancialProfile.FundingSource
import com.zenrabex.api.models.v2.entities.kyc.UsKycCheckData.UsImmigrationInfo
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test

class UsKycCheckDataTest {

    private val records = mutableListOf("ofac: clear")
    private val addresses = mutableListOf("utility bill")
    private val fundingSources = mutableListOf(FundingSource.SAVINGS)

    private fun build(visaType: String) =
        UsKycCheckData.builder()
            .amlCheck(UsKycCheckData.AmlCheck.builder().records(records).build())
            .dataCitation(
                UsKycCheckData.DataCitation.builder()
                    .addressSources(addresses)
                    .dateOfBirthSources(listOf("passport"))
                    .taxIdSources(listOf("irs letter"))
                    .build()
            )
            .financialProfile(
                UsKycCheckData.FinancialProfile.builder().fundingSources(fundingSources).build()
            )
            .usImmigrationInfo(UsImmigrationInfo(UsImmigrationInfo.VisaType.of(visaType)))
            .build()

    @Test
    fun builtListsAreIndependentCopiesThatRefuseChanges() {
        val data = build("H1B")
        records += "pep: match"
        addresses.clear()
        fundingSources += FundingSource.FAMILY

        assertEquals(listOf("ofac: clear"), data.amlCheck.records)
        assertEquals(listOf("utility bill"), data.dataCitation.addressSources)
        assertEquals(listOf(FundingSource.SAVINGS), data.financialProfile.fundingSources)
        assertThrows(UnsupportedOperationException::class.java) {
            (data.dataCitation.taxIdSources as MutableList<String>).add("w-2")
        }
    }

    @Test
    fun toBuilderCopiesAndLeavesTheOriginalAlone() {
        val data = build("H1B")
        val copy = data.toBuilder().build()
        val citation = data.dataCitation.toBuilder().taxIdSources(listOf("ssa")).build()

        assertSame(data.amlCheck, copy.amlCheck)
        assertSame(data.usImmigrationInfo, copy.usImmigrationInfo)
        assertEquals(data.amlCheck.records, data.amlCheck.toBuilder().build().records)
        assertEquals(
            data.financialProfile.fundingSources,
            data.financialProfile.toBuilder().build().fundingSources,
        )
        assertEquals(listOf("utility bill"), citation.addressSources)
        assertEquals(listOf("passport"), citation.dateOfBirthSources)
        assertEquals(listOf("ssa"), citation.taxIdSources)
        assertEquals(listOf("irs letter"), data.dataCitation.taxIdSources)
    }

    @Test
    fun validateChecksTheVisaType() {
        val data = build("H1B")
        assertSame(data, data.validate())
        data.toBuilder().usImmigrationInfo(null).build().validate()

        val error =
            assertThrows(ZenrabexInvalidDataException::class.java) { build("Z9").validate() }
        assertEquals("Unknown VisaType: Z9", error.message)
    }
}
