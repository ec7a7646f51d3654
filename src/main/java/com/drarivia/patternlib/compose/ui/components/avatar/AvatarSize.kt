/*
 * Pairs each avatar preset with a side length and a shape. Avatar uses the length for its square
 * and the shape for the background and for clipping images.
 */
package com.drarivia.patternlib.compose.ui.components.avatar

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape

/**
 * 头像尺寸.
 *
 * @property value Dp 尺寸
 * @property shape Shape 形状
 */
sealed class AvatarSize {

    abstract val value: Dp

    abstract val shape: Shape

    /**
     * The Int overload of RoundedCornerShape takes a percentage, so 16 here gives corners of about
     * 25.6dp on a 160dp avatar.
     */
    object XXXLarge : AvatarSize() {
        override val value: Dp = 160.dp
        override val shape: Shape = RoundedCornerShape(16)
    }

    object XXLarge : AvatarSize() {
        override val value: Dp = 120.dp
        override val shape: Shape = RoundedCornerShape(16)
    }

    object XLarge : AvatarSize() {
        override val value: Dp = 72.dp
        /**
         * 12 percent of 72dp gives corners of about 8.6dp.
         */
        override val shape: Shape = RoundedCornerShape(12)
    }

    object Large : AvatarSize() {
        override val value: Dp = 56.dp
        override val shape: Shape = RoundedCornerShape(12)
    }

    /**
     * Medium and Small are full circles instead of rounded squares.
     */
    object Medium : AvatarSize() {
        override val value: Dp = 48.dp
        override val shape: Shape = CircleShape
    }

    object Small : AvatarSize() {
        override val value: Dp = 32.dp
        override val shape: Shape = CircleShape
    }

    /**
     * Covers any other side and shape. Because it is a data class, two Customs with equal values
     * compare equal.
     */
    data class Custom(override val value: Dp, override val shape: Shape) : AvatarSize()
}
