/*
 * Unwraps a typed response into its list of dividend payment records by calling the response's own
 * parse.
 */
package com.zenrabex.api.services.async.v2

import com.zenrabex.api.core.http.HttpResponseFor
import com.zenrabex.api.models.v2.accounts.AccountGetDividendPaymentsResponse

internal val GET_DIVIDEND_PAYMENTS_RESPONSE_PARSER:
    (HttpResponseFor<List<AccountGetDividendPaymentsResponse>>) -> List<
            AccountGetDividendPaymentsResponse,
        > =
    {
        it.parse()
    }
