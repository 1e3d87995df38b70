/*
 * Sends API calls through the client's HttpClient: request builds the URI as baseUrl, a slash,
 * then path, and serializes any body with the client's mapper. execute blocks and executeAsync
 * returns a future. Both read the body as a stream and wrap the JDK response, so the caller owns
 * that stream and closing the wrapper closes it.
 */
package com.zenrabex.api.core.http

import com.zenrabex.api.core.ClientOptions
import java.io.InputStream
import java.net.URI
import java.net.http.HttpRequest
import java.net.http.HttpRequest.BodyPublishers
import java.net.http.HttpResponse.BodyHandlers
import java.util.concurrent.CompletableFuture

/** Sends a request to `baseUrl/path`, with [body], if any, as JSON. */
internal fun ClientOptions.execute(method: String, path: String, body: Any? = null): HttpResponse =
    httpClient.send(request(method, path, body), BodyHandlers.ofInputStream()).wrap()

/** [execute], without waiting. */
internal fun ClientOptions.executeAsync(
    method: String,
    path: String,
    body: Any? = null,
): CompletableFuture<HttpResponse> =
    httpClient.sendAsync(request(method, path, body), BodyHandlers.ofInputStream()).thenApply {
        it.wrap()
    }

private fun ClientOptions.request(method: String, path: String, body: Any?): HttpRequest {
    // A null body is sent as noBody, yet the Content-Type header still says JSON.
    val json = body?.let { BodyPublishers.ofByteArray(jsonMapper.writeValueAsBytes(it)) }
    return HttpRequest.newBuilder(URI.create("$baseUrl/$path"))
        .header("Content-Type", "application/json")
        .method(method, json ?: BodyPublishers.noBody())
        .build()
}

private fun java.net.http.HttpResponse<InputStream>.wrap(): HttpResponse =
    object : HttpResponse {
        override fun statusCode() = this@wrap.statusCode()

        override fun headers(): Map<String, List<String>> = this@wrap.headers().map()

        override fun body(): InputStream = this@wrap.body()

        override fun close() = body().close()
    }
