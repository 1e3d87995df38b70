/*
 * Holds the settings shared by every service: the HTTP client, the JSON mapper, the base URL and
 * the default for response validation. The builder supplies a new HttpClient and a Jackson mapper
 * with the Kotlin module and snake_case naming, so a property such as isManagedWallet maps to
 * is_managed_wallet in JSON. Only baseUrl must be set, and RequestOptions.from copies
 * responseValidation, false unless set, as each call's default.
 */
package com.zenrabex.api.core

import com.fasterxml.jackson.databind.PropertyNamingStrategies
import com.fasterxml.jackson.databind.json.JsonMapper
import com.fasterxml.jackson.module.kotlin.kotlinModule
import java.net.http.HttpClient

/** What every service needs: the HTTP client, the JSON mapper and the API's base URL. */
class ClientOptions
private constructor(
    val httpClient: HttpClient,
    val jsonMapper: JsonMapper,
    val baseUrl: String,
    val responseValidation: Boolean,
) {

    // Carries over the same client and mapper instances, so an object built from this builder
    // shares them.
    fun toBuilder() =
        Builder().httpClient(httpClient).jsonMapper(jsonMapper).baseUrl(baseUrl)
            .responseValidation(responseValidation)

    class Builder internal constructor() {
        private var httpClient: HttpClient? = null
        private var jsonMapper: JsonMapper? = null
        private var baseUrl: String? = null
        private var responseValidation = false

        fun httpClient(httpClient: HttpClient) = apply { this.httpClient = httpClient }

        fun jsonMapper(jsonMapper: JsonMapper) = apply { this.jsonMapper = jsonMapper }

        fun baseUrl(baseUrl: String) = apply { this.baseUrl = baseUrl }

        fun responseValidation(responseValidation: Boolean) = apply {
            this.responseValidation = responseValidation
        }

        // Defaults are made per build, so each build without a client creates its own HttpClient;
        // a missing baseUrl throws IllegalStateException here.
        fun build() =
            ClientOptions(
                httpClient ?: HttpClient.newHttpClient(),
                jsonMapper
                    ?: JsonMapper.builder()
                        .addModule(kotlinModule())
                        .propertyNamingStrategy(PropertyNamingStrategies.SNAKE_CASE)
                        .build(),
                Utils.checkRequired("baseUrl", baseUrl),
                responseValidation,
            )
    }

    companion object {
        @JvmStatic fun builder() = Builder()
    }
}
