package com.zenrabex.api.services.async.v2

import com.zenrabex.api.models.v2.accounts.AccountGetDividendPaymentsResponse
import com.fasterxml.jackson.core.type.TypeReference

/** Subclassing keeps the List element type for Jackson at runtime. */
internal class DividendPaymentsTypeReference :
    TypeReference<List<AccountGetDividendPaymentsResponse>>()
