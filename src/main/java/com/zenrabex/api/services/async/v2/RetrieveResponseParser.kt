/*
 * Unwraps a typed response into its Account by calling the response's own parse.
 */
package com.zenrabex.api.services.async.v2

import com.zenrabex.api.core.http.HttpResponseFor
import com.zenrabex.api.models.v2.entities.accounts.Account

internal val RETRIEVE_RESPONSE_PARSER: (HttpResponseFor<Account>) -> Account = { it.parse() }
