/*
 * Carries the portfolio model type as a Jackson type reference for the portfolio handler.
 */
package com.zenrabex.api.services.async.v2

import com.zenrabex.api.models.v2.accounts.AccountGetPortfolioResponse
import com.fasterxml.jackson.core.type.TypeReference

internal class PortfolioTypeReference : TypeReference<AccountGetPortfolioResponse>()
