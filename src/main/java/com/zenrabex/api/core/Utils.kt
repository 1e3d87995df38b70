package com.zenrabex.api.core

import com.zenrabex.api.errors.ZenrabexInvalidDataException
import java.util.Collections

/**
 * checkRequired covers what a caller left unset, checkValid what a response left out; each throws
 * its own type.
 */
object Utils {

    /** An unmodifiable copy of [list]. */
    fun <T> toImmutable(list: List<T>): List<T> = Collections.unmodifiableList(ArrayList(list))

    /** [value], or [IllegalStateException] where a builder lacks it. */
    fun <T : Any> checkRequired(name: String, value: T?): T =
        checkNotNull(value) { "`$name` is required but was not set" }

    /** [value], or [ZenrabexInvalidDataException] where a response lacks it. */
    fun <T : Any> checkValid(name: String, value: T?): T =
        value ?: throw ZenrabexInvalidDataException("`$name` is missing")
}
