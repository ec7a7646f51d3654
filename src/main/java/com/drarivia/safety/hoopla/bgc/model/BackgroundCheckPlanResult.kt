/*
 * Mutable holder combining an optional options result with three flags that all default to false
 * until set.
 */
package com.drarivia.safety.hoopla.bgc.model

import com.drarivia.sdk.caremodules.BackgroundCheckOptionsResult

class BackgroundCheckPlanResult (
    var backgroundCheckOptionsResult: BackgroundCheckOptionsResult? = null,
    var isTrustedSeeker:Boolean = false,
    var isIdentityExists:Boolean = false,
    var showEUCToSeeker: Boolean = false
)
