package app.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/** The loader dialog's composable contents: the loader itself, and the loader inside the app theme. */
object DismissAnimationListener {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val themeContent: @Composable () -> Unit =
        composableLambdaInstance(-1042461207, false, ContentLambda.INSTANCE) as @Composable () -> Unit

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val dialogContent: @Composable () -> Unit =
        composableLambdaInstance(1398231528, false, ContentLambda.INSTANCE1) as @Composable () -> Unit
}
