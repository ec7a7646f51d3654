/*
 * Packs many unrelated zero-argument callbacks into one class: the constructor stores two captured
 * values and an integer, and invoke() switches on that integer to cast the captured values to the
 * types a branch expects and run it. Branches that return a value go through helpers grouped by
 * result type: invokeBoolean for focus and drawer actions, computeLineWidth for floats,
 * collectTypeList for lists and resolveBuiltInType for built-in types. runEffect holds the
 * branches that only have side effects. Apart from the three final fields no state is kept between
 * calls, so one instance can be invoked repeatedly; a selector paired with values of the wrong
 * types throws at its first cast.
 */
package textlayout

import android.text.Layout
import android.text.TextPaint
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import annotationsmodel.AnnotationSet
import annotationtext.EntryTexts
import builtins.CloneableFactory
import builtins.CloneableScope
import builtins.JvmBuiltInsHolder
import builtins.JvmCustomizer
import collection.IdentitySet
import collections.ListEdits
import com.drarivia.patternlib.CustomTextView
import com.drarivia.patternlib.LinkBannerView
import com.drarivia.patternlib.R
import core.ReflectionFailure
import deserialization.Components
import deserialization.MemberReader
import deserialized.DeserializedClassDecl
import descriptors.AnnotatedDecl
import descriptors.ClassDecl
import descriptors.ClassLookup
import descriptors.DeclKind
import descriptors.ModalityKind
import descriptorsimpl.SimpleClassDecl
import design.R as DesignR
import fieldselection.SelectionManager
import focus.FocusHandle
import geometry.PackedOffset
import graphics.DrawingCanvas
import java.text.BreakIterator
import java.util.PriorityQueue
import javamodel.BuiltInTypeRef
import javamodel.JavaPackageModel
import javaresolve.JavaClassDecl
import javaresolve.JavaComponents
import javaresolve.JavaPackageFragment
import javaresolve.JavaPackageProvider
import javaresolve.PackageScope
import javaresolve.ParameterResolver
import kotlin.jvm.internal.Lambda
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lambdas.ValueLambda
import lazylist.ContentItemProvider
import lazylist.LazyContent
import lazylist.MeasuredPosition
import lazylist.ScrollPositionState
import material.DrawerController
import material.DrawerPosition
import material.PendingUpdates
import material.UpdateFilter
import names.SymbolName
import node.DrawEntry
import node.LayoutLayer
import node.RangeComparator
import proto.EntryProto
import proto.NameTable
import proto.TypeProto
import qualifiers.QualifierDefaults
import reflect.FunctionImpl
import reflect.MemberText
import reflect.SignatureMapper
import reflect.TypeImpl
import reflect.TypeLambda
import reflection.Projection
import reflection.ProjectionVariance
import runtime.InvalidationScopeImpl
import runtime.MutableValueState
import runtime.ObservedComposition
import runtime.ObservedCompositionImpl
import runtime.ValueState
import selection.HandlePositions
import shared.MissingClasses
import shared.PackedOffsets
import sqlite.SqlQuery
import storage.StorageService
import support.ArgumentTypeLambda
import support.CharSequenceIterator
import textfield.SelectionHandle
import types.SimpleKotlinType
import types.SupertypeOwner
import types.Supertypes
import types.TypeRefiner
import types.VarianceKind
import unit.PackedIntSize

/**
 * One zero-argument lambda class whose behaviour is picked by [selector];
 * [valueB] and [valueA] are the values it captured.
 */
class SwitchLambda(
    @JvmField val valueB: Any?,
    @JvmField val selector: Int,
    @JvmField val valueA: Any?
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Runs the branches whose only outcome is a side effect; invoke sends selectors 6, 7, 8, 9 and
     * 12 here, and every selector other than 6 to 9 ends up in the banner branch.
     */
    fun runEffect(){
        when(selector){
            6 -> {
                android.support.v4.media.b_2.s(valueB)
                // valueA must be the PendingUpdates holder; the work happens only when it has a
                // current value, otherwise the call does nothing.
                val updates = valueA as PendingUpdates
                if (updates.current != null){
                    val pending = updates.pending
                    android.support.v4.media.b_2.s(valueB)
                    // Entries matching UpdateFilter(1) are removed from the pending list in place
                    // before the scope is invalidated, so the invalidation happens with the list
                    // already trimmed.
                    ListEdits.removeAll(UpdateFilter(1), pending)
                    val scope = updates.scope
                    // A missing scope only skips invalidation; the pending list has still been
                    // trimmed.
                    if (scope != null) {
                        (scope as InvalidationScopeImpl).invalidate()
                    }
                }
            }
            7 -> {
                android.support.v4.media.b_2.s(valueA)
                throw NullPointerException()
            }
            8 -> {
                // Records every element of the identity set into the composition in the set's
                // iteration order; an empty set records nothing.
                val collection = valueB as IdentitySet
                val sentTo = valueA as ObservedComposition
                for (sent in collection){
                    (sentTo as ObservedCompositionImpl).record(sent)
                }
            }
            9 -> {
                val owner = valueB as LayoutLayer
                val child = valueA as DrawingCanvas
                // Only the first slot of drawEntities is consulted: a DrawEntry there draws onto
                // the canvas, a null slot makes the layer fall back to its own performDraw, and
                // any other type fails the cast.
                val sentTo = owner.drawEntities[0] as DrawEntry?
                if (sentTo == null) {
                    owner.performDraw(child)
                } else {
                    sentTo.draw(child)
                }
            }
            else -> {
                // Builds the subtitle row: a wrap-content text view whose layout params get a top
                // margin and centre gravity before it is appended to the banner's container.
                val ll = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                val builder = valueA as LinkBannerView
                val context = builder.context

                // Wrapping the banner's context applies the link style to the new text view
                // without changing the banner's own theme.
                val themeModifier = R.style.pl_link_3_light
                val ctw = ContextThemeWrapper(context, themeModifier)
                val tv = CustomTextView(ctw, null, 0)
                tv.text = builder.subtitle
                // The click listener is attached only when the banner has one, so without a cancel
                // listener the subtitle gets no click handling.
                val listener = builder.cancelListener
                if(null != listener){
                    tv.setOnClickListener(listener)
                }

                builder.run {
                    val context = builder.context!!
                    // getDimension returns pixels as a float and toInt truncates it, so 25.75
                    // becomes 25.
                    ll.topMargin = context.resources.getDimension(DesignR.dimen.padding_twenty_five).toInt()
                    ll.gravity = Gravity.CENTER
                }
                val container = builder.mContainerLayout
                // The text view is added at the end of the container only after its params are
                // fully set.
                container.addView(tv, ll)
            }
        }
    }

    /**
     * Dispatches on selector, with each branch casting valueB and valueA to what it expects.
     * Helpers switch on selector again, so the selector sets routed here must match the cases they
     * test: 2 and 10 both reach computeLineWidth, which treats every selector except 2 as the
     * text-width case.
     */
    override fun invoke(): Any? = when(selector){
        0 -> invokeBoolean()
        1 -> {
            // A fresh LazyContent is filled by the callback currently held in valueB, then paired
            // with the current range from valueA; both states are read at call time, so each
            // invoke reflects their latest values.
            val keyboardOption = LazyContent()
            @Suppress("UNCHECKED_CAST")
            val onAction = (valueB as ValueState<*>).value as (LazyContent) -> Unit
            onAction.invoke(keyboardOption)
            val filter = (valueA as MutableValueState<*>).value as IntRange
            ContentItemProvider(keyboardOption.intervals, filter)
        }
        2, 10 -> computeLineWidth()
        3 -> {
            val textToolbar = valueB as SelectionManager
            // valueA holds a packed size whose upper 32 bits are the width; only that width is
            // used below, halved.
            val value = ((valueA as MutableValueState<*>).value as PackedIntSize).packed
            // Yields a packed offset, or Unspecified when the text is empty, no handle is active,
            // the layout or coordinates are missing, there is no drag position, or the drag is too
            // far from the line.
            val selectionMode = run {
                if (textToolbar.currentValue().annotated.text.isEmpty()) {
                    return@run PackedOffset.Unspecified
                }
                // The selection packs start in the upper 32 bits and end in the lower 32; the
                // cursor and start handles both read the start. For example (3 shl 32) or 7 gives
                // start 3 and end 7.
                val rawOffset = when (textToolbar.activeHandle.value as SelectionHandle?) {
                    null -> return@run PackedOffset.Unspecified
                    SelectionHandle.Cursor, SelectionHandle.SelectionStart ->
                        (textToolbar.currentValue().selection shr 32).toInt()
                    SelectionHandle.SelectionEnd ->
                        (textToolbar.currentValue().selection and 0xffffffffL).toInt()
                }
                // The raw offset is mapped into the displayed text before being clamped to its
                // indices, so an offset equal to the text length is pulled back to the last index.
                val offset = textToolbar.offsetMapping.originalToTransformed(rawOffset)
                val coercedOffset = offset.coerceIn(textToolbar.currentValue().annotated.text.indices)
                val textLayoutResult = textToolbar.fieldState?.layoutResult()?.layout
                    ?: return@run PackedOffset.Unspecified
                val cursorCenter = textLayoutResult.cursorRect(coercedOffset).center()
                val parentCoordinates = textToolbar.fieldState
                val localLayoutCoordinates = parentCoordinates?.coordinates
                    ?: return@run PackedOffset.Unspecified
                val container = parentCoordinates.layoutResult()?.innerCoordinates
                    ?: return@run PackedOffset.Unspecified
                val dragPosition = textToolbar.dragPosition.value as PackedOffset?
                    ?: return@run PackedOffset.Unspecified
                // The drag position is converted from the field's coordinates into the inner
                // coordinates and only its x is kept; the y always comes from the cursor centre.
                val anchorX = PackedOffset.x(
                    (container as LayoutLayer).localPositionOf(localLayoutCoordinates, dragPosition.packed)
                )

                val line = textLayoutResult.lineForOffset(coercedOffset)
                val left = textLayoutResult.lineStart(line)
                val right = textLayoutResult.lineEnd(line, true)

                // A start offset greater than the end offset sets this flag, which is passed for
                // both line edges below.
                val isRtl = (textToolbar.currentValue().selection shr 32).toInt() >
                    (textToolbar.currentValue().selection and 0xffffffffL).toInt()

                val startAdjustedLeft = HandlePositions.horizontalPosition(textLayoutResult, left, true, isRtl)
                val endAdjustedLeft = HandlePositions.horizontalPosition(textLayoutResult, right, false, isRtl)

                // min and max keep the range ordered whichever edge comes out smaller, since the
                // two positions can swap.
                val adjustedCursorRectLeft = min(startAdjustedLeft, endAdjustedLeft)
                val adjustedCursorRectRight = max(startAdjustedLeft, endAdjustedLeft)
                val offsetX = anchorX.coerceIn(adjustedCursorRectLeft, adjustedCursorRectRight)

                // half of the magnifier width
                val frac = (value shr 32).toInt() / 2
                // If the drag lies more than half the width outside the clamped line range, no
                // position is given. For example, width 200 gives a limit of 100; anchor 450
                // clamped to edge 300 is 150 away, so the result is Unspecified.
                if (abs(anchorX - offsetX) > frac) {
                    PackedOffset.Unspecified
                } else {
                    // The clamped x and the cursor-centre y are packed and converted back from
                    // inner coordinates into the field's coordinates.
                    val frac1 = PackedOffsets.of(offsetX, PackedOffset.y(cursorCenter))
                    (localLayoutCoordinates as LayoutLayer).localPositionOf(container, frac1)
                }
            }
            PackedOffset(selectionMode)
        }
        4 -> invokeBoolean()
        5 -> {
            @Suppress("UNCHECKED_CAST")
            val action = valueA as (DrawerPosition) -> Boolean
            val store = valueB as DrawerPosition
            DrawerController(store, action)
        }
        // These branches return Unit so invoke always has a value to return.
        6, 7, 8, 9, 12 -> {
            runEffect()
            Unit
        }
        11 -> {
            @Suppress("UNCHECKED_CAST")
            val producer = valueB as (() -> CreationExtras?)?
            producer?.invoke() ?: (valueA as ComponentActivity).defaultViewModelCreationExtras
        }
        13 -> (valueB as io.sentry.android.sqlite.b_2).z.w(valueA as SqlQuery)
        14 -> {
            // Looks up constructors when the name is <init>, otherwise every function with that
            // name, then keeps those whose mapped JVM signature string equals the expected one.
            val typeParameters = valueB as FunctionImpl
            val scope = typeParameters.container
            val name = valueA as String
            val possibleSignatures = typeParameters.signature
            val members = if (name == "<init>") {
                scope.constructorDescriptors().toList()
            } else {
                scope.functions(SymbolName.identifier(name))
            }
            val functions = members.filter {
                SignatureMapper.map(it).asString() == possibleSignatures
            }
            // Exactly one match is required; zero or several throw, and the message lists every
            // candidate found by name, or says no members were found when there were none.
            if (functions.size != 1) {
                val log = members.joinToString("\n", transform = MemberText.DESCRIBE)
                val extra = if (log.isEmpty()) " no members found" else "\n" + log
                throw ReflectionFailure("Function '$name' (JVM signature: $possibleSignatures) not resolved in $scope:$extra", 2)
            }
            functions.single()
        }
        15 -> collectTypeList()
        16 -> {
            val annotationClass = valueB as Class<*>
            val values = valueA as Map<*, *>
            // Renders '@', the canonical class name, then the entries in parentheses joined by ',
            // '; an empty map still gives '()'. A class without a canonical name appends the text
            // null.
            buildString {
                append('@')
                append(annotationClass.canonicalName)
                values.entries.joinTo(this, ", ", "(", ")", transform = EntryTexts.FORMAT)
            }
        }
        17 -> {
            // Builds an abstract interface declaration named CloneableFactory.TYPE_NAME in the
            // scope containerOf returns for the module, with the module's Any type as its only
            // supertype.
            val scopeFunction = valueB as CloneableFactory
            val classDescriptor = scopeFunction.containerOf
            val functionName = scopeFunction.module
            val classScope = classDescriptor.invoke(functionName)
            val storage = valueA as StorageService
            val typeParameter = SimpleClassDecl(
                classScope,
                CloneableFactory.TYPE_NAME,
                ModalityKind.ABSTRACT,
                DeclKind.INTERFACE,
                listOf(functionName.builtIns.anyType()),
                storage
            )
            // The CloneableScope is bound to this same declaration, so declaration and scope refer
            // to each other; the declaration is returned only after initialize has run.
            typeParameter.initialize(
                CloneableScope(storage, typeParameter), emptySet(), null
            )
            typeParameter
        }
        18 -> {
            val tags = valueB as JvmBuiltInsHolder
            val packageName = tags.builtInsModule
            val function = valueA as StorageService
            val name = ValueLambda(tags, 20)
            JvmCustomizer(packageName, function, name)
        }
        19, 22 -> resolveBuiltInType()
        20 -> {
            val descriptor = valueB as JavaClassDecl
            val outerClass = valueA as ClassDecl
            val context = descriptor.context
            val components = context.a as JavaComponents
            // Rebuilds JavaComponents from the listed fields of the existing one and wraps the
            // copy in a new context together with the original context's other two parts.
            val copiedComponents = JavaComponents(
                components.storage,
                components.classFinder,
                components.kotlinClassFinder,
                components.deserializedFinder,
                components.signaturePropagator,
                components.errorReporter,
                components.propertyInitializer,
                components.samResolver,
                components.sourceFactory,
                components.moduleResolver,
                components.packagePartProvider,
                components.loopChecker,
                components.lookupTracker,
                components.module,
                components.reflectionTypes,
                components.qualifierResolver,
                components.enhancement,
                components.classesTracker,
                components.settings,
                components.typeChecker,
                components.enhancementState,
                components.javaModuleResolver
            )
            val copiedContext = io.sentry.r_2(copiedComponents, context.b as ParameterResolver, context.c as Lazy<*>)
            // The new declaration keeps the original's containing declaration and source class but
            // takes valueA as its outer class.
            JavaClassDecl(copiedContext, descriptor.containingDeclaration, descriptor.sourceClass, outerClass)
        }
        23, 24 -> {
            val context = valueB as io.sentry.r_2
            // Selector 23 reads annotations from a declaration, 24 takes an annotation set
            // directly; both are resolved against the qualifier defaults taken from the context's
            // lazy value.
            val annotations = if (selector == 23) {
                (valueA as AnnotatedDecl).annotations
            } else {
                valueA as AnnotationSet
            }
            (context.a as JavaComponents).qualifierResolver.extract((context.d as Lazy<*>).value as QualifierDefaults, annotations)
        }
        25 -> JavaPackageFragment((valueB as JavaPackageProvider).context, valueA as JavaPackageModel)
        26 -> {
            val finder = ((valueB as io.sentry.r_2).a as JavaComponents).classFinder
            val packageFqName = (valueA as PackageScope).packageFragment.fqName
            // Returns the class names the class finder knows for this scope's package.
            finder.knownClassNames(packageFqName)
        }
        else -> collectTypeList()
    }

    /**
     * Selector 0 requests focus and returns the current flag in valueA; any other selector, 4 from
     * invoke, handles the drawer. That branch returns true whether or not closing was accepted,
     * and close runs later in a coroutine, so true does not mean the drawer is closed.
     */
    fun invokeBoolean(): Boolean = when(selector){
        0 -> {
            (valueB as FocusHandle).request()
            (valueA as MutableValueState<*>).value as Boolean
        }
        else -> {
            val state = valueB as DrawerController
            // A close is launched only if the state accepts moving to Closed; otherwise nothing is
            // started.
            if (state.anchoredState.confirmChange(DrawerPosition.Closed)) {
                (valueA as CoroutineScope).launch { state.close() }
            }
            true
        }
    }

    /**
     * Selector 2 returns a scroll position as a float; any other selector measures the text and
     * returns the widest of the line-break segments it keeps.
     */
    fun computeLineWidth(): Float {

        if(selector == 2){
            val adjustment = valueB as ScrollPositionState
            val offset: Float
            val base: Float
            // With a measured position the result is its fraction plus 1.0, so a fraction of 0.4
            // gives 1.4.
            if(adjustment.usesMeasuredPosition){
                offset = (valueA as MeasuredPosition).fraction()
                base = 1.0f
            }else{
                val position = adjustment.position
                base = position.index().toFloat()
                // The offset is scaled down by 100000 and added to the index, so index 3 with
                // offset 25000 gives 3.25.
                offset = position.offset() / 100000F
            }
            return offset + base
        }

        // At most 10 segments are kept, so only the 10 longest by character count are measured; a
        // wider but shorter segment outside them is not considered.
        val scanRegion = 10
        val text = valueB as CharSequence
        val paint = valueA as TextPaint

        // The line-break iterator uses the paint's locale, so break points follow that locale's
        // rules.
        val breaker = BreakIterator.getLineInstance(paint.textLocale)
        breaker.setText(CharSequenceIterator(text, text.length))

        // Keeps the longest segments between line breaks, the shortest of them at the head.
        val wordBoundaries = PriorityQueue<Pair<Int, Int>>(scanRegion, RangeComparator(1))

        var start = 0
        // Each span from the previous break to the next is one segment; an empty text gives no
        // segments and the result stays 0.
        var end = breaker.next()
        while (end != BreakIterator.DONE) {
            if(wordBoundaries.size < scanRegion){
                wordBoundaries.add(Pair(start, end))
            }else{
                val smallest = wordBoundaries.peek()
                // Once full, a new segment replaces the shortest kept one only if strictly longer,
                // so ties keep the earlier segment; with 3 at the head, a new segment of length 4
                // evicts it.
                if(smallest != null && smallest.second - smallest.first < end - start){
                    wordBoundaries.poll()
                    wordBoundaries.add(Pair(start, end))
                }
            }
            start = end
            end = breaker.next()
        }

        var maxLineWidth = 0F

        // Heap iteration order does not matter because only the maximum is kept.
        wordBoundaries.forEach {
            maxLineWidth = max(maxLineWidth, Layout.getDesiredWidth(text, it.first, it.second, paint))
        }

        return maxLineWidth
    }

    /**
     * Selector 15 turns type arguments into projections, 27 and 28 load annotations from protos,
     * and every other selector that reaches here takes the last branch.
     */
    fun collectTypeList(): List<Any?> = when(selector){
        15 -> {
            val typeConstructor = valueB as TypeImpl
            val typeParameters = typeConstructor.kotlinType.arguments()

            if (typeParameters.isEmpty()) {
                emptyList()
            } else {
                // One lazy owner is shared by all argument lambdas of this call; PUBLICATION lets
                // concurrent first calls each run the initializer but only one result is kept.
                val ownerForChildren = lazy(LazyThreadSafetyMode.PUBLICATION, TypeLambda(typeConstructor, 0))
                @Suppress("UNCHECKED_CAST")
                val computeJavaType = valueA as (() -> Any?)?

                typeParameters.mapIndexed { i, typeParameter ->
                    if (typeParameter.isStar()) {
                        Projection.STAR
                    } else {
                        val arg = TypeImpl(
                            typeParameter.type,
                            if (computeJavaType == null) null else ArgumentTypeLambda(typeConstructor, i, ownerForChildren)
                        )

                        // Each Kotlin variance maps to the projection variance of the same name.
                        when (typeParameter.projectionKind()) {
                            VarianceKind.INVARIANT -> Projection(ProjectionVariance.INVARIANT, arg)
                            VarianceKind.IN_VARIANCE -> Projection(ProjectionVariance.IN, arg)
                            VarianceKind.OUT_VARIANCE -> Projection(ProjectionVariance.OUT, arg)
                        }
                    }
                }
            }
        }
        27 -> {
            val typeParametersContext = (valueB as MemberReader).context
            val storage = (typeParametersContext.first as Components).annotationLoader
            // Annotations are loaded for the type proto together with the name table from the
            // member reader's context.
            storage.annotationsOfType(valueA as TypeProto, typeParametersContext.second as NameTable)
        }
        28 -> {
            val context = valueB as DeserializedClassDecl
            val storage = (context.classContext.first as Components).annotationLoader
            // The entry's annotations are loaded against the class's proto container and copied
            // into a list.
            storage.annotationsOfEntry(context.protoContainer, valueA as EntryProto).toList()
        }
        else -> {
            valueB as SupertypeOwner
            val types = (valueA as Supertypes).allTypes()
            // No refiner is ever available here, so this always throws a NullPointerException.
            val refiner: TypeRefiner? = null
            refiner!!.refineTypes(types)
        }
    }

    /**
     * Selector 19 finds the class with CloneableFactory.TYPE_ID across modules, passing a
     * MissingClasses built from the storage and module; other selectors, 22 from invoke, look up a
     * built-in class by the name in valueA. Both return that class's default type.
     */
    fun resolveBuiltInType(): SimpleKotlinType {
        return if(selector != 19){
            val fqName = (valueA as BuiltInTypeRef).fqName
            (valueB as io.sentry.r_2).a().builtIns.getBuiltInClassByFqName(fqName).defaultType
        } else {
            val context = valueB as JvmCustomizer
            val map = context.settings().module
            val missingClasses = MissingClasses(valueA as StorageService, context.settings().module)
            ClassLookup.findAcrossModules(map, CloneableFactory.TYPE_ID, missingClasses).defaultType
        }
    }

}
