package hf

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** Modifier helpers that the compiler merged into one class (a static bucket): only the members their callers use. */
object f_2 {

    /** The modifier with the same padding on every side. */
    @JvmStatic
    fun T(modifier: Modifier, all: Dp): Modifier = modifier.padding(all)
}
