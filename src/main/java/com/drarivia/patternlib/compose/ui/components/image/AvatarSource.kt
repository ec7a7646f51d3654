/*
 * Names an avatar image source, either an Android Uri or a drawable resource id, both exposed
 * through value.
 */
package com.drarivia.patternlib.compose.ui.components.image

import androidx.annotation.DrawableRes

sealed class AvatarSource{

    abstract val value : Any

    class Uri(override val value : android.net.Uri) : AvatarSource()

    class Drawable(@DrawableRes override val value: Int) : AvatarSource()
}
