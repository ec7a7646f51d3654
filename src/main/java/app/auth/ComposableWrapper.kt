/*
 * Wraps stored composable arguments as a (composer, changed) function that calls one of three
 * entry points chosen by kind, ignoring the changed value it receives.
 */
package app.auth

import androidx.compose.ui.Modifier

class ComposableWrapper(
    val modifier: Modifier,
    val content: (l0.k_2, Int) -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int,
    val kind: Int,
) : (l0.k_2, Int) -> Unit {

    override fun invoke(composer: l0.k_2, changed: Int) {
        // Bit 0 is always set, so stored flags 4 become 5 and 5 stays 5.
        val flags = changedFlags or 1
        when (kind) {
            0 -> kotlin.jvm.internal.i_2.b(modifier, content, composer, flags, defaultFlags)
            1 -> om.e0_2.c(modifier, content, composer, flags, defaultFlags)
            else -> com.bumptech.glide.c_2.d(modifier, content, composer, flags, defaultFlags)
        }
    }
}
