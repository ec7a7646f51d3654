/*
 * Holds three arguments, a content lambda, changed and flags values and a kind, and replays one of
 * four container composables with them when invoked as a two-argument function. invoke(p1, p2)
 * casts its arguments to a composer and changed bits, delegates to the typed invoke and returns
 * Unit; each branch forwards the captured changed value with its lowest bit set, together with the
 * captured flags.
 */
package app.compose.wrappers

import composables.LayoutComposables
import core.FunctionMarker
import foundation.ContainerState
import functions.ComposableContent
import functions.NoArgAction
import functions.ScopedContent
import items.ItemSource
import kotlin.jvm.internal.Lambda
import listing.ListingState
import material.ContainerComposables
import material.MaterialShape
import material.MaterialState
import material.MaterialStyle
import runtime.ComposerApi
import runtime.MutableValue
import ui.ElementModifier
import windows.WindowComposables
import windows.WindowProperties
import windows.WindowState

class ComposableInvoker : Lambda<Any?>, ComposableContent {
    val kind: Int
    val arg2: Any?
    val arg1: Any?
    val arg0: Any?
    val content: FunctionMarker
    val changed: Int
    val flags: Int

    /**
     * Arguments arrive in arg2, arg1, arg0 order, matching the order in which most branches pass
     * them on.
     */
    constructor(
        arg2: Any?,
        arg1: Any?,
        arg0: Any?,
        content: ComposableContent,
        changed: Int,
        flags: Int,
        kind: Int,
    ) : super(2) {
        this.kind = kind
        this.arg2 = arg2
        this.arg1 = arg1
        this.arg0 = arg0
        this.content = content
        this.changed = changed
        this.flags = flags
    }

    /**
     * This constructor fixes kind to 2 and stores value in arg0 and modifier in arg1, the slots
     * the kind 2 branch reads them from.
     */
    constructor(
        state: ContainerState,
        value: MutableValue,
        modifier: ElementModifier,
        content: ScopedContent,
        changed: Int,
        flags: Int,
    ) : super(2) {
        kind = 2
        arg2 = state
        arg0 = value
        arg1 = modifier
        this.content = content
        this.changed = changed
        this.flags = flags
    }

    // Re-invokes the captured composable with the captured arguments
    fun invoke(
        composer: ComposerApi,
        changedBits: Int,
    ) {
        val newChanged = changed or 1
        when (kind) {
            0 -> androidx.compose.foundation.lazy.layout.b_2.a(arg2 as ListingState, arg1 as ElementModifier, arg0 as ItemSource, content as ComposableContent, composer, newChanged, flags)
            1 -> LayoutComposables.styledContainer(arg2 as MaterialState, arg1 as MaterialStyle, arg0 as MaterialShape, content as ComposableContent, composer, newChanged, flags)
            // Kind 2 passes arg0 before arg1, unlike the other branches; any kind other than 0, 1
            // or 2 falls to the window branch.
            2 -> ContainerComposables.container(arg2 as ContainerState, arg0 as MutableValue, arg1 as ElementModifier, content as ScopedContent, composer, newChanged, flags)
            else -> WindowComposables.window(arg2 as WindowState, arg1 as NoArgAction, arg0 as WindowProperties, content as ComposableContent, composer, newChanged, flags)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as ComposerApi, (p2 as Number).toInt())
        return Unit
    }
}
