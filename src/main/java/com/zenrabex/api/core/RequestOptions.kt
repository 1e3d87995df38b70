package com.zenrabex.api.core

/** Settings of one call; what is not set here comes from the [ClientOptions]. */
class RequestOptions private constructor(val responseValidation: Boolean?) {

    /** Returns options with this one's values, and [options]' where this one has none. */
    fun applyDefaults(options: RequestOptions) =
        RequestOptions(responseValidation ?: options.responseValidation)

    class Builder internal constructor() {
        private var responseValidation: Boolean? = null

        fun responseValidation(responseValidation: Boolean) = apply {
            this.responseValidation = responseValidation
        }

        // An unset value stays null, so applyDefaults falls back to the other options.
        fun build() = RequestOptions(responseValidation)
    }

    companion object {
        @JvmStatic fun none() = builder().build()

        @JvmStatic fun builder() = Builder()

        /**
         * Always sets a value, so applying these as defaults leaves no null responseValidation.
         */
        internal fun from(clientOptions: ClientOptions) =
            builder().responseValidation(clientOptions.responseValidation).build()
    }
}
