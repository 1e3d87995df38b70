/*
 * Checks that UsKycCheckData copies the lists it is built from, that toBuilder carries nested
 * values across, and that validate rejects an unknown visa type. Every test starts from build,
 * which fills all four nested parts and takes only the visa type as input.
 */
package com.zenrabex.api.models.v2.entities.kyc

import com.zenrabex.api.errors.ZenrabexInvalidDataException
import com.zenrabex.api.models.v2.entities.kyc.UsKycCheckData.FinancialProfile.FundingSource
import com.zenrabex.api.models.v2.entities.kyc.UsKycCheckData.UsImmigrationInfo
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test

class UsKycCheckDataTest {

    /**
     * Kept mutable so a test can change it after building. JUnit creates a fresh test instance per
     * method, so each test starts with the single clear record.
     */
    private val records = mutableListOf("ofac: clear")

    private fun build(visaType: String) =
        UsKycCheckData.builder()
            .amlCheck(UsKycCheckData.AmlCheck.builder().records(records).build())
            .dataCitation(
                UsKycCheckData.DataCitation.builder()
                    .addressSources(listOf("utility bill"))
                    .dateOfBirthSources(listOf("passport"))
                    .taxIdSources(listOf("irs letter"))
                    .build()
            )
            .financialProfile(
                UsKycCheckData.FinancialProfile.builder()
                    .fundingSources(listOf(FundingSource.SAVINGS))
                    .build()
            )
            .usImmigrationInfo(UsImmigrationInfo(UsImmigrationInfo.VisaType.of(visaType)))
            .build()

    @Test
    fun builtListsAreCopiesThatRefuseChanges() {
        val data = build("H1B")
        // Mutates the source list after build; the built record must still show only "ofac:
        // clear", which proves the builder copied it.
        records += "pep: match"

        assertEquals(listOf("ofac: clear"), data.amlCheck.records)
        // The cast compiles for any List, so the add reaches the stored list and must throw
        // UnsupportedOperationException.
        assertThrows(UnsupportedOperationException::class.java) {
            (data.dataCitation.taxIdSources as MutableList<String>).add("w-2")
        }
    }

    @Test
    fun toBuilderCopies() {
        val data = build("H1B")
        val citation = data.dataCitation.toBuilder().taxIdSources(listOf("ssa")).build()

        // Only taxIdSources was replaced, so addressSources stays ["utility bill"] and the sum is
        // ["utility bill", "ssa"].
        assertEquals(listOf("utility bill", "ssa"), citation.addressSources + citation.taxIdSources)
        // assertSame shows that an unchanged nested value is carried over as the same instance.
        assertSame(data.financialProfile, data.toBuilder().build().financialProfile)
    }

    @Test
    fun validateChecksTheVisaType() {
        val data = build("H1B")
        assertSame(data, data.validate())
        // Immigration info is optional: a null value passes validate.
        data.toBuilder().usImmigrationInfo(null).build().validate()

        // Building and validating both run inside assertThrows, and the message must name the
        // rejected value exactly.
        val error =
            assertThrows(ZenrabexInvalidDataException::class.java) { build("Z9").validate() }
        assertEquals("Unknown VisaType: Z9", error.message)
    }
}
