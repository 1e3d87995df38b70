/*
 * Gives a named Jackson type token for deserializing one OrderRequest.
 */
package com.zenrabex.api.services.async.v2.accounts

import com.zenrabex.api.models.v2.accounts.orderrequests.OrderRequest
import com.fasterxml.jackson.core.type.TypeReference

class OrderRequestTypeReference : TypeReference<OrderRequest>()
