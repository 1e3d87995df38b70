/*
 * Unwraps a typed response into its list of interest payment records by calling the response's own
 * parse.
 */
package com.zenrabex.api.services.async.v2

import com.zenrabex.api.core.http.HttpResponseFor
import com.zenrabex.api.models.v2.accounts.AccountGetInterestPaymentsResponse

internal val GET_INTEREST_PAYMENTS_RESPONSE_PARSER:
    (HttpResponseFor<List<AccountGetInterestPaymentsResponse>>) -> List<
            AccountGetInterestPaymentsResponse,
        > =
    {
        it.parse()
    }
