package app.base

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.drarivia.patternlib.compose.ui.CareTheme
import com.drarivia.patternlib.compose.ui.components.progress.LoaderAnimation
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import layout.LayoutModifiers

class ContentLambda(val id: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        when (id) {
            0 -> {
                // Checks whether the changed bits mark nothing as changed; together with a
                // skipping composer, the body is skipped and the group closed early.
                if ((i and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // Wraps content size with default alignment; 3 is the mask for the two default
                // arguments, so the null is ignored.
                val modifier = LayoutModifiers.wrapContent(Modifier, null, 3)
                Box(modifier, Alignment.Center) {
                    // Passes 100 with a changed mask of 48 and a default mask of 1, so the null
                    // first argument takes its default.
                    LoaderAnimation(null, 100, composer, 48, 1)
                }
            }

            else -> {
                if ((i and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // Same masks as the loader: 48 for changed state and 1 to default the null first
                // argument.
                CareTheme(null, DismissAnimationListener.themeContent, composer, 48, 1)
            }
        }
    }

    companion object {
        @JvmField
        val INSTANCE = ContentLambda(0)
        @JvmField
        val INSTANCE1 = ContentLambda(1)
    }
}
