/*
 * Unwraps a typed response into its portfolio model by calling the response's own parse.
 */
package com.zenrabex.api.services.async.v2

import com.zenrabex.api.core.http.HttpResponseFor
import com.zenrabex.api.models.v2.accounts.AccountGetPortfolioResponse

internal val GET_PORTFOLIO_RESPONSE_PARSER:
    (HttpResponseFor<AccountGetPortfolioResponse>) -> AccountGetPortfolioResponse =
    {
        it.parse()
    }
