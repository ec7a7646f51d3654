package app.embedded.ui

import app.content.TextWatcherAdapter
import com.bumptech.glide.f_2
import com.drarivia.embedded.ui.main.WebEmbeddedActivity
import kotlin.jvm.internal.i_2
import layout.LayoutModifiers
import material.ColorScheme
import material.ContentColorKey
import material.Scaffold
import material.ScaffoldState
import runtime.Composer
import runtime.ComposerImpl
import ui.ModifierCompanion

/**
 * Mode 0 shows the scaffold, any other mode shows the full size surface holding it.
 */
class EmbeddedContent(
    val scaffoldState: ScaffoldState,
    val activity: WebEmbeddedActivity,
    val mode: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                // skip when nothing changed and the composer allows it
                if ((changed and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // The trailing integers are change and default masks passed through to the
                // renderer unchanged.
                Scaffold.render(
                    null, scaffoldState, null, null, null, null, 0, false, null, false, null, 0.0f,
                    0L, 0L, 0L, 0L, 0L,
                    f_2.l(composer, -610316483, TextWatcherAdapter(activity, 10)), composer, 0, 12582912, 131069
                )
            }
            else -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // The surface fills the whole screen and takes its background from the current
                // ColorScheme.
                val modifier = LayoutModifiers.fillMaxSize(ModifierCompanion.INSTANCE)
                val key = ContentColorKey.local
                val colors = (composer as ComposerImpl).consume(key) as ColorScheme
                i_2.c(
                    modifier, null, colors.background(), 0L, null, 0.0f,
                    f_2.l(composer, -1917698373, EmbeddedContent(scaffoldState, activity, 0)), composer, 1572870, 58
                )
            }
        }
    }
}
