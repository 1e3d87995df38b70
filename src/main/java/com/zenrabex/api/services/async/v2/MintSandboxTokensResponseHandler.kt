package com.zenrabex.api.services.async.v2

import com.zenrabex.api.core.http.HttpResponse

// The response carries no body to parse.
internal val MINT_SANDBOX_TOKENS_RESPONSE_HANDLER: (HttpResponse) -> Unit = {}
