package com.zenrabex.api.core

import com.zenrabex.api.errors.ZenrabexInvalidDataException
import java.util.Collections

object Utils {

    /** Returns an unmodifiable copy of [list]: later changes to [list] don't reach it. */
    fun <T> toImmutable(list: List<T>): List<T> = Collections.unmodifiableList(ArrayList(list))

    /** Returns [value], or throws [IllegalStateException] when a builder was not given it. */
    fun <T : Any> checkRequired(name: String, value: T?): T =
        checkNotNull(value) { "`$name` is required but was not set" }

    /** Returns [value], or throws [ZenrabexInvalidDataException] when a response lacks it. */
    fun <T : Any> checkValid(name: String, value: T?): T =
        value ?: throw ZenrabexInvalidDataException("`$name` is missing")
}
