/*
 * Bundles three captured arguments, a changed value and a kind selector into one two-argument
 * function, so one class can stand for many composable calls. invoke(p1, p2) is the entry point:
 * kind 3 treats its arguments as a measure scope and constraints and returns a layout result.
 * Every other kind treats them as a composer and changed bits and runs the composable dispatcher,
 * returning Unit. Most dispatcher branches forward the captured arguments to another composable;
 * kinds 4, 5 and 8 first test whether the composer can skip, and kind 5 builds its box node
 * inline.
 */
package app.compose.wrappers

import androidx.compose.ui.node.Owner
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.p0_2
import androidx.compose.ui.platform.x0_2
import androidx.compose.ui.platform.z1_2
import collectionutil.CollectionUtils
import collectionutil.EmptyMapValue
import composables.LayoutComposables
import composables.ModifierComposables
import composition.ComposableLambdaValue
import config.LayoutConfig
import drawing.DrawBlock
import functions.ComposableContent
import functions.OneArgFunction
import functions.ScopedContent
import functions.SlotContent
import geometry.PackedSize
import graphics.ColorValue
import items.ItemSource
import kotlin.jvm.internal.Lambda
import layoutbox.BoxPolicies
import layoutbox.Paddings
import material.BorderSizes
import material.ContentColors
import material.LayerSlot
import material.PaddedContent
import material.SlotLayoutContent
import material.SlotLayoutState
import material.SlotLayouts
import measure.LayoutHandle
import measure.LayoutIdElement
import measure.MeasurableItem
import measure.PlacedItem
import measure.SlotMeasureScope
import modifiers.ModifierExtensions
import nodes.NodeSetters
import outlined.ComposeOutlines
import placement.PlacementBlock
import runtime.ApplierBase
import runtime.ComposerApi
import runtime.DefaultComposer
import runtime.LocalValue
import runtime.MutableValue
import runtime.ReadableState
import runtime.RuntimeHelpers
import saveable.SaveableHolder
import ui.Alignments
import ui.ElementModifier
import units.ConstraintsValue

/**
 * The types of arg0, arg1 and arg2 depend entirely on kind; each branch casts them, so a
 * mismatched pairing fails with ClassCastException only when invoked.
 */
class ComposableBlock(
    val arg0: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val changed: Int,
    val kind: Int,
) : Lambda<Any?>(2), ComposableContent {
    fun invoke(
        composer: ComposerApi,
        changedBits: Int,
    ) {
        // invoke(p1, p2) handles kind 3 before calling here; any kind not listed, such as 9 or a
        // negative one, falls to the else branch.
        when (kind) {
            // Forwarding branches pass the captured changed value with its lowest bit set, not the
            // changedBits given to this call.
            0 -> androidx.compose.foundation.lazy.layout.b_2.b(arg0 as ItemSource, arg1 as ItemState, arg2 as LayoutHandle, composer, changed or 1)
            1 -> ModifierComposables.configured(arg0 as ElementModifier, arg1 as LayoutConfig, arg2 as ComposableContent, composer, changed or 1)
            2 -> SlotLayouts.slotLayout(arg0 as SlotLayoutState, arg1 as ComposableContent, arg2 as ComposableContent, composer, changed or 1)
            4 -> {
                // Nothing changed and the composer may skip
                if ((changedBits and 0xb) == 2) {
                    val impl = composer as DefaultComposer
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // The color is read from the state each time the body runs and provided as
                // ContentColors.local for the padded content, which is passed through f_2.l with a
                // fixed key.
                RuntimeHelpers.provideLocals(
                    arrayOf<LocalValue>(ContentColors.local.provides(ColorValue.box(((arg0 as ReadableState).value as ColorValue).packed))),
                    com.bumptech.glide.f_2.l(composer, -1699085201, PaddedContent(arg1 as Paddings, arg2 as ScopedContent, changed, 3)),
                    composer,
                    56,
                )
            }
            5 -> {
                if ((changedBits and 0xb) == 2) {
                    val impl = composer as DefaultComposer
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val layoutId = LayoutIdElement("border")
                // The size comes from the mutable value's current packed size and goes, with the
                // paddings, into the border drawing block.
                val size = ((arg0 as MutableValue).value as PackedSize).packed
                val paddings = arg1 as Paddings
                val borderWidth = BorderSizes.width
                val modifier = ModifierExtensions.withDrawing(layoutId, DrawBlock(3, size, paddings))
                val content = arg2 as ComposableContent?
                val impl = composer as DefaultComposer
                // Box layout emitted in place around the optional content
                impl.startGroup(733328855)
                val policy = BoxPolicies.rememberPolicy(Alignments.topStart, true, composer)
                impl.startGroup(-1323940314)
                // These three values are read from composition locals before node emission and
                // pushed onto the node by the matching setters below.
                val density = impl.consume(x0_2.e)
                val direction = impl.consume(x0_2.k)
                val viewConfiguration = impl.consume(x0_2.o)
                val factory = NodeSetters.factory
                val materialized = LayoutComposables.materializerOf(modifier)
                // Emitting a node requires an ApplierBase; the explicit throw ends this path even
                // if invalidApplier were to return.
                if (impl.applier !is ApplierBase) {
                    RuntimeHelpers.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                // While inserting, a new node is built from the factory; otherwise the node
                // already at this position is reused.
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                impl.reusing = false
                RuntimeHelpers.update(composer, policy, NodeSetters.setPolicy)
                RuntimeHelpers.update(composer, density, NodeSetters.setDensity)
                RuntimeHelpers.update(composer, direction, NodeSetters.setLayoutDirection)
                materialized.invoke(
                    ComposeOutlines.skippableUpdate(composer, viewConfiguration, NodeSetters.setViewConfiguration, impl, composer),
                    composer,
                    0,
                )
                impl.startGroup(2058660585)
                impl.startGroup(-2137368960)
                impl.startGroup(1029492925)
                // Content is optional; its changed bits come from bits 13 to 15 of the captured
                // value, so changed 0x6000 shifted right by 12 is 6, and 6 masked with 0xe stays
                // 6.
                content?.invoke(composer, (changed shr 12) and 0xe)
                // These closing calls must stay matched with the start calls above, or the
                // composer's group stack goes out of balance.
                ComposeOutlines.endGroups(impl, false, false, false, true)
                impl.end(false)
                impl.end(false)
            }
            6 -> (arg0 as ComposableLambdaValue).invokeNested(arg1, arg2, composer, changed or 1)
            7 -> (arg0 as SaveableHolder).provide(arg1, arg2 as ComposableContent, composer, changed or 1)
            8 -> {
                if ((changedBits and 0xb) == 2) {
                    val impl = composer as DefaultComposer
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Bits 4 to 6 of the captured value move to bits 7 to 9 and 0x48 is added, so
                // changed 0x70 becomes 0x380 and then 0x3C8.
                x0_2.a(arg0 as AndroidComposeView, arg1 as p0_2, arg2 as ComposableContent, composer, ((changed shl 3) and 0x380) or 0x48)
            }
            else -> x0_2.a(arg0 as Owner, arg1 as z1_2, arg2 as ComposableContent, composer, changed or 1)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        if (kind == 3) {
            // Measures the back layer first, then the front layer, and takes the largest size
            val measureScope = p1 as SlotMeasureScope
            val constraints = (p2 as ConstraintsValue).value
            val backContent = arg0 as ComposableContent
            // Only the first measurable of the back slot is measured, under the constraints
            // returned by the arg1 function rather than the incoming ones.
            val background = (CollectionUtils.first(measureScope.subcompose(LayerSlot.Back, backContent)) as MeasurableItem)
                .measure(((arg1 as OneArgFunction).invoke(ConstraintsValue(constraints)) as ConstraintsValue).value)
            // The back layer's height is handed to the front content, which is why the back layer
            // must be measured first.
            val backgroundHeight = background.height.toFloat()
            val measurables = measureScope.subcompose(
                LayerSlot.Front,
                com.bumptech.glide.f_2.m(SlotLayoutContent(arg2 as SlotContent, constraints, backgroundHeight, changed), true, -1222642649),
            )
            val placeables = ArrayList<Any?>(measurables.size)
            for (index in 0 until measurables.size) {
                // Front measurables use the untransformed incoming constraints.
                placeables.add((measurables[index] as MeasurableItem).measure(constraints))
            }
            // With minimum width and height 0, a 100 by 40 back layer and one 80 by 60 front
            // layer, the result is 100 by 60.
            var width = Math.max(ConstraintsValue.minWidth(constraints), background.width)
            var height = Math.max(ConstraintsValue.minHeight(constraints), background.height)
            for (index in 0 until placeables.size) {
                val placeable = placeables[index] as PlacedItem
                width = Math.max(width, placeable.width)
                height = Math.max(height, placeable.height)
            }
            val placement = PlacementBlock(background, 14, placeables)
            return measureScope.layout(width, height, EmptyMapValue.instance, placement)
        }
        invoke(p1 as ComposerApi, (p2 as Number).toInt())
        return Unit
    }
}
