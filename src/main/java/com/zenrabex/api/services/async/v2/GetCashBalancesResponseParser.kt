/*
 * Unwraps a typed response into its list of cash balance records by calling the response's own
 * parse.
 */
package com.zenrabex.api.services.async.v2

import com.zenrabex.api.core.http.HttpResponseFor
import com.zenrabex.api.models.v2.accounts.AccountGetCashBalancesResponse

internal val GET_CASH_BALANCES_RESPONSE_PARSER:
    (HttpResponseFor<List<AccountGetCashBalancesResponse>>) -> List<AccountGetCashBalancesResponse> =
    {
        it.parse()
    }
