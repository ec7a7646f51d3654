/*
 * Resolves the Glide RequestManager for composables. It uses the one provided through
 * LocalGlideRequestManager, or else one bound to the application context. The getter is
 * @Composable, so it can only be read during composition.
 */
package com.drarivia.patternlib.compose.ui.components.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

object LocalGlideProvider {

    val glideRequestManager: RequestManager
        @Composable
        get() = LocalGlideRequestManager.current
            ?: Glide.with(LocalContext.current.applicationContext)

}
