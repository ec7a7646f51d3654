/*
 * Supplies two fixed composable bodies selected by id: id 0 draws a 100 dp loader centered in a
 * box sized to its content, and any other id wraps the shared themeContent of
 * DismissAnimationListener in CareTheme. The two singleton instances cover both cases, and invoke
 * builds the chosen body, then runs it with the caller's composer and change flags.
 */
package app.base

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.drarivia.patternlib.compose.ui.CareTheme
import com.drarivia.patternlib.compose.ui.components.progress.LoaderAnimation
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

class ContentLambda(val id: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        // Any id other than 0, not only 1, takes the themed branch.
        val content: @Composable () -> Unit = when (id) {
            0 -> {
                {
                    // Wraps content size with default alignment.
                    Box(Modifier.wrapContentSize(), Alignment.Center) {
                        LoaderAnimation(size = 100.dp)
                    }
                }
            }

            else -> {
                { CareTheme(content = DismissAnimationListener.themeContent) }
            }
        }
        // A composable lambda runs as a function of the composer and the change flags.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, i)
    }

    companion object {
        @JvmField
        val INSTANCE = ContentLambda(0)
        @JvmField
        val INSTANCE1 = ContentLambda(1)
    }
}
