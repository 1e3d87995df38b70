package com.zenrabex.api.errors

/** Thrown when a response can't be read, or a model lacks a field that it requires. */
class ZenrabexInvalidDataException(message: String? = null, cause: Throwable? = null) :
    RuntimeException(message, cause)
