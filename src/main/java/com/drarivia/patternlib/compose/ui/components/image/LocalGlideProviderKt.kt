/*
 * A composition local holding an optional Glide RequestManager; it is null unless something
 * provides one.
 */
package com.drarivia.patternlib.compose.ui.components.image

import androidx.compose.runtime.compositionLocalOf

import com.bumptech.glide.RequestManager

var LocalGlideRequestManager = compositionLocalOf<RequestManager?> {
    null
}
