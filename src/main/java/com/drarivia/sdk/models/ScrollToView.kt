/*
 * Views a screen can be asked to scroll to, plus NONE.
 */
package com.drarivia.sdk.models

enum class ScrollToView {
    NONE,
    SAFETY_VIEW,
    COVID19_VACCINE_STATUS_VIEW,
    HOURLY_RATE_VIEW
}
