/*
 * Names four load states: loading, failed, success, and none.
 */
package com.drarivia.prematch.recommendation.model

enum class State {
    LOADING,

    FAILED,

    SUCCESS,

    NONE
}
