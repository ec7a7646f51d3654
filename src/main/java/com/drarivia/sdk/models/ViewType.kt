/*
 * Names three view kinds: profile, messaging and OTC.
 */
package com.drarivia.sdk.models

enum class ViewType {
    PROFILE, MESSAGING, OTC
}
