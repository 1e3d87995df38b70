/*
 * Carries the list-of-interest-payments type so Jackson deserializes each element into that model.
 */
package com.zenrabex.api.services.async.v2

import com.zenrabex.api.models.v2.accounts.AccountGetInterestPaymentsResponse
import com.fasterxml.jackson.core.type.TypeReference

internal class InterestPaymentsTypeReference :
    TypeReference<List<AccountGetInterestPaymentsResponse>>()
