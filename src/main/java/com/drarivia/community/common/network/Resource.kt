package com.drarivia.community.common.network

/** The outcome of one community call as the discussion list observes it; a text message carries what to tell the member. */
abstract class Resource<out T> {
    open class Success<out T>(val result: T) : Resource<T>() {
        class TextMessage(result: String) : Success<String>(result)
    }

    abstract class Error : Resource<Nothing>() {
        class TextMessage(val result: String) : Error()
    }
}
