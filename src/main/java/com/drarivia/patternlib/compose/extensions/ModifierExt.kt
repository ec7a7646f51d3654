package com.drarivia.patternlib.compose.extensions

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.Role

/**
 * Clickable modifier without Ripple Effect indication.
 * @param enabled is the click allowed
 * @param onClickLabel is the accessibility content description
 * @param role is the accessibility role
 * @param onClick lambda block
 */
@SuppressLint("UnnecessaryComposedModifier")
fun Modifier.clickableNoRipple(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onClick: () -> Unit
): Modifier = composed {
    // The interaction source is remembered inside composed, so each use of the modifier gets its
    // own source and keeps it across recompositions. Passing a null indication removes the ripple
    // while clicks and semantics still work.
    Modifier.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role,
        onClick = onClick
    )
}
