/*
 * Wraps a millisecond duration Int in its own type, distinct from plain Ints.
 */
package com.drarivia.patternlib.compose.ui.components.progress

@Suppress("INLINE_CLASS_DEPRECATED")
@JvmInline
value class AnimationDurationInMillis(val value: Int)
