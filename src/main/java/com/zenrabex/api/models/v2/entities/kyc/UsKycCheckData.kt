/*
 * Builds the data of a US KYC check from three required parts and an optional immigration part,
 * each part with a builder that throws IllegalStateException when a required value is unset. The
 * part builders pass each list through a function when it is set, copied from an existing part, or
 * built; for date of birth and tax ID sources the build step stores an unmodifiable copy. Visa
 * types are checked against a fixed set only when validate() runs, not when they are created.
 */
package com.zenrabex.api.models.v2.entities.kyc

import com.zenrabex.api.core.Utils
import com.zenrabex.api.errors.ZenrabexInvalidDataException

/** The data of a US KYC check. */
class UsKycCheckData
private constructor(
    val amlCheck: AmlCheck,
    val dataCitation: DataCitation,
    val financialProfile: FinancialProfile,
    val usImmigrationInfo: UsImmigrationInfo?,
) {

    // Copies references to the same part objects, so the new builder shares them instead of
    // rebuilding them.
    fun toBuilder() =
        Builder().amlCheck(amlCheck).dataCitation(dataCitation).financialProfile(financialProfile)
            .usImmigrationInfo(usImmigrationInfo)

    // Only the immigration part is checked, and only when present; build() already guarantees that
    // the other three are non-null.
    fun validate() = apply { usImmigrationInfo?.let(UsKycCheckDataValidateLambda) }

    class Builder internal constructor() {
        private var amlCheck: AmlCheck? = null
        private var dataCitation: DataCitation? = null
        private var financialProfile: FinancialProfile? = null
        private var usImmigrationInfo: UsImmigrationInfo? = null

        fun amlCheck(amlCheck: AmlCheck) = apply { this.amlCheck = amlCheck }

        fun dataCitation(dataCitation: DataCitation) = apply { this.dataCitation = dataCitation }

        fun financialProfile(financialProfile: FinancialProfile) = apply {
            this.financialProfile = financialProfile
        }

        /**
         * Takes null, so an immigration part set earlier or copied by toBuilder can be removed.
         */
        fun usImmigrationInfo(usImmigrationInfo: UsImmigrationInfo?) = apply {
            this.usImmigrationInfo = usImmigrationInfo
        }

        /**
         * Checks amlCheck, dataCitation, then financialProfile, so the exception names the first
         * unset one in that order.
         */
        fun build() =
            UsKycCheckData(
                Utils.checkRequired("amlCheck", amlCheck),
                Utils.checkRequired("dataCitation", dataCitation),
                Utils.checkRequired("financialProfile", financialProfile),
                usImmigrationInfo,
            )
    }

    /** The records of the anti-money-laundering check. */
    class AmlCheck private constructor(val records: List<String>) {

        /**
         * Goes through from(), which is internal, so callers outside the module can copy a part
         * only this way.
         */
        fun toBuilder() = Builder().from(this)

        class Builder internal constructor() {
            private var records: List<String>? = null

            internal fun from(amlCheck: AmlCheck) = apply {
                records = AmlCheckFromLambda(amlCheck.records)
            }

            fun records(records: List<String>) = apply {
                this.records = AmlCheckRecordsLambda(records)
            }

            // An unset records throws before any processing; an empty list is accepted because
            // checkRequired only rejects null.
            fun build() = AmlCheck(AmlCheckBuildLambda(Utils.checkRequired("records", records)))
        }

        companion object {
            @JvmStatic fun builder() = Builder()
        }
    }

    /** The sources of the address, date of birth and tax ID. */
    class DataCitation
    private constructor(
        val addressSources: List<String>,
        val dateOfBirthSources: List<String>,
        val taxIdSources: List<String>,
    ) {

        fun toBuilder() = Builder().from(this)

        class Builder internal constructor() {
            private var addressSources: List<String>? = null
            private var dateOfBirthSources: List<String>? = null
            private var taxIdSources: List<String>? = null

            // Copies all three lists through their own functions, so a builder made by toBuilder
            // starts with every list set.
            internal fun from(dataCitation: DataCitation) = apply {
                addressSources = DataCitationFromAddressSourcesLambda(dataCitation.addressSources)
                dateOfBirthSources =
                    DataCitationFromDateOfBirthSourcesLambda(dataCitation.dateOfBirthSources)
                taxIdSources = DataCitationFromTaxIdSourcesLambda(dataCitation.taxIdSources)
            }

            fun addressSources(addressSources: List<String>) = apply {
                this.addressSources = DataCitationAddressSourcesLambda(addressSources)
            }

            fun dateOfBirthSources(dateOfBirthSources: List<String>) = apply {
                this.dateOfBirthSources = DataCitationDateOfBirthSourcesLambda(dateOfBirthSources)
            }

            fun taxIdSources(taxIdSources: List<String>) = apply {
                this.taxIdSources = DataCitationTaxIdSourcesLambda(taxIdSources)
            }

            // Each list is checked for null in the order address, date of birth, tax ID. The date
            // of birth and tax ID lists go through Utils.toImmutable, so build stores new
            // unmodifiable lists: adding to the passed-in list afterwards leaves the built object
            // unchanged, and the stored lists reject changes.
            fun build() =
                DataCitation(
                    DataCitationBuildAddressSourcesLambda(
                        Utils.checkRequired("addressSources", addressSources)
                    ),
                    DataCitationBuildDateOfBirthSourcesLambda(
                        Utils.checkRequired("dateOfBirthSources", dateOfBirthSources)
                    ),
                    DataCitationBuildTaxIdSourcesLambda(
                        Utils.checkRequired("taxIdSources", taxIdSources)
                    ),
                )
        }

        companion object {
            @JvmStatic fun builder() = Builder()
        }
    }

    /** Where the account holder's money comes from. */
    class FinancialProfile private constructor(val fundingSources: List<FundingSource>) {

        fun toBuilder() = Builder().from(this)

        class Builder internal constructor() {
            private var fundingSources: List<FundingSource>? = null

            internal fun from(financialProfile: FinancialProfile) = apply {
                fundingSources = FinancialProfileFromLambda(financialProfile.fundingSources)
            }

            fun fundingSources(fundingSources: List<FundingSource>) = apply {
                this.fundingSources = FinancialProfileFundingSourcesLambda(fundingSources)
            }

            // An unset fundingSources throws; an empty list is accepted because checkRequired only
            // rejects null.
            fun build() =
                FinancialProfile(
                    FinancialProfileBuildLambda(
                        Utils.checkRequired("fundingSources", fundingSources)
                    )
                )
        }

        /**
         * Six fixed sources; with the default mapper Jackson writes and reads them by constant
         * name, since the snake_case strategy renames properties and not enum values.
         */
        enum class FundingSource {
            EMPLOYMENT_INCOME,
            SAVINGS,
            INVESTMENTS,
            INHERITANCE,
            BUSINESS_INCOME,
            FAMILY,
        }

        companion object {
            @JvmStatic fun builder() = Builder()
        }
    }

    /** The visa of an account holder who is not a US citizen. */
    data class UsImmigrationInfo(val visaType: VisaType) {

        fun validate() = apply { UsImmigrationInfoValidateLambda(visaType) }

        /** A US visa type, such as "H1B". */
        class VisaType private constructor(private val value: String) {

            /** Throws [ZenrabexInvalidDataException] for an unknown visa type. */
            fun validate() = apply {
                // Exact, case-sensitive match: "H1B" passes, while "h1b" or " H1B" throws with the
                // value in the message.
                if (value !in KNOWN) {
                    throw ZenrabexInvalidDataException("Unknown VisaType: $value")
                }
            }

            companion object {
                private val KNOWN =
                    setOf(
                        "B1", "B2", "E1", "E2", "E3", "F1", "G4", "H1B", "J1", "L1", "O1", "TN1",
                        "OTHER",
                    )

                /**
                 * Wraps any string unchecked; VisaType has no equals, so two calls with "H1B" give
                 * unequal objects, and UsImmigrationInfo values holding them are unequal too.
                 */
                @JvmStatic fun of(value: String) = VisaType(value)
            }
        }
    }

    companion object {
        @JvmStatic fun builder() = Builder()
    }
}
