/*
 * Starts a python3 server script once, on first access to clientOptions, and discards its stderr.
 * The port comes from the first stdout line with "listening on " removed, and a missing line fails
 * checkNotNull. A shutdown hook destroys the process.
 */
package com.zenrabex.api

import com.zenrabex.api.core.ClientOptions

/** Starts the stand-in API server once per test run; [clientOptions] point at it. */
object StandInServer {

    val clientOptions: ClientOptions by lazy {
        val server =
            ProcessBuilder("python3", "stubs/zenrabex_api.py", "0", "stubs/accounts.json")
                .redirectError(ProcessBuilder.Redirect.DISCARD)
                .start()
        Runtime.getRuntime().addShutdownHook(Thread(server::destroy))
        val port = server.inputReader().readLine()?.removePrefix("listening on ")
        ClientOptions.builder()
            .baseUrl("http://127.0.0.1:${checkNotNull(port) { "the stand-in did not start" }}")
            .responseValidation(true)
            .build()
    }
}
