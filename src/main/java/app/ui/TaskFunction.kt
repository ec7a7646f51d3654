/*
 * Holds many small zero-argument bodies in one class: each instance keeps a target object and an
 * id, and invoke picks the body by id, casting target to the type that body needs. The bodies
 * build UI and view-model objects, such as a stroke Paint, an authorization service, an embedded
 * web state and a user-agent string, or read values from Kotlin reflection and descriptor objects.
 * invokeUnit, invokeInt, invokeList and invokeMap hold bodies that invoke forwards to, and each of
 * them branches on id again. A target of the wrong type for its id fails with ClassCastException
 * at the cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(dev.chrisbanes.snapper.ExperimentalSnapperApi::class)

package app.ui

import android.app.Application
import android.graphics.Paint
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.lifecycle.viewModelScope
import app.deeplink2.Callbacks
import app.deeplink2.DeepLinkHandler
import app.deeplink2.LogInWebState
import app.deeplink2.LoggedInWebState
import app.deeplink2.LoginPageWebState
import app.deeplink2.Variables
import app.deeplink2.VisitorWebState
import app.deeplink2.WebEmbeddedInteractor
import app.embedded.ui.OnboardingStep as WebEmbeddedMode
import app.embedded.ui.OnboardingViewModel
import app.embedded.ui.ViewModelPoster
import app.seeker.visitor.AutoScrollHandler
import app.web.UserAgentConfig
import com.drarivia.embedded.ui.main.WebEmbeddedActivity
import com.drarivia.embedded.ui.visitor.SeekerVisitorHomeActivity
import com.drarivia.patternlib.PatternContainer
import dev.chrisbanes.snapper.LazyListSnapperLayoutInfo
import dev.chrisbanes.snapper.SnapperFlingBehavior
import app.resources.CareBaseApplication
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.KCallableImpl
import kotlin.reflect.jvm.internal.KProperty0Impl
import kotlin.reflect.jvm.internal.KProperty1Impl
import kotlin.reflect.jvm.internal.KProperty2Impl
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KTypeParameterImpl
import kotlin.reflect.jvm.internal.computeAnnotations
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ScopesHolderForClass
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.BuiltInAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.Jsr305Settings
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaRetentionAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaTargetAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.JvmPackageScope
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererImpl
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptions
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntegerLiteralTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import net.openid.appauth.AuthorizationService
import oauth.OauthViewModel

/**
 * Arity 0 is passed to Lambda because invoke takes no arguments. The id is fixed at construction,
 * so one instance always runs the same body, and ids with no branch of their own in invoke go to
 * invokeList.
 */
class TaskFunction(val target: Any?, val id: Int) : Lambda<Any?>(0), () -> Any? {

    /**
     * Id 7 casts target only to check its type, then calls registerMemberForPush on the class
     * rather than on the instance. Every other id, which from invoke means 8, treats target as a
     * PatternContainer and adds each pending view to its layout in list order.
     */
    fun invokeUnit() {
        when (id) {
            7 -> {
                // The push-permission prompt has answered: the member is registered for push.
                target as LoggedInWebState
                LoggedInWebState.registerMemberForPush()
            }
            else -> {
                val container = target as PatternContainer
                for (view in container.pendingViews) {
                    container.mContainerLayout.addView(view)
                }
            }
        }
    }

    /**
     * Id 9 reads the snapper fling target. Every other id, which from invoke means 18, hashes a
     * string-keyed map as the sum over entries of the value hash xor 127 times the key hash.
     * Arrays hash by content, and the sum makes entry order irrelevant. Example: for {"a" to 1},
     * "a".hashCode() is 97, times 127 is 12319, and xor 1 gives 12318. An empty map gives 0, and
     * sums past the Int range wrap.
     */
    fun invokeInt(): Int? {
        return when (id) {
            9 -> {
                val state = target as FlingBehavior
                val holder = state as? SnapperFlingBehavior
                // Null when the fling behaviour is not a snapper one, not only when it has no
                // target.
                if (holder != null) holder.animationTarget else null
            }
            else -> {
                var hash = 0
                @Suppress("UNCHECKED_CAST")
                for ((key, value) in target as Map<String, Any>) {
                    val valueHash = when (value) {
                        is BooleanArray -> value.contentHashCode()
                        is CharArray -> value.contentHashCode()
                        is ByteArray -> value.contentHashCode()
                        is ShortArray -> value.contentHashCode()
                        is IntArray -> value.contentHashCode()
                        is FloatArray -> value.contentHashCode()
                        is LongArray -> value.contentHashCode()
                        is DoubleArray -> value.contentHashCode()
                        is Array<*> -> value.contentHashCode()
                        else -> value.hashCode()
                    }
                    hash += valueHash xor (key.hashCode() * 127)
                }
                hash
            }
        }
    }

    /**
     * The result type depends on id, so callers cast it to what that id produces; ids 7 and 8
     * yield Unit because their bodies return nothing.
     */
    override fun invoke(): Any? {
        return when (id) {
            0 -> {
                val drawable = target as RoundedSelectionDrawable
                val drawableId = drawable.drawableId
                // No Paint is made without a drawableId. When one is present, it is used as the
                // stroke colour, with anti-aliasing and the drawable's stroke width.
                if (drawableId != null) {
                    val paint = Paint()
                    paint.color = drawableId
                    paint.isAntiAlias = true
                    paint.style = Paint.Style.STROKE
                    paint.strokeWidth = drawable.strokeWidth
                    paint
                } else {
                    null
                }
            }
            1 -> {
                val application = (target as OauthViewModel).getApplication<Application>()
                AuthorizationService(application)
            }
            2 -> (target as WebEmbeddedActivity).application as CareBaseApplication
            3 -> (target as ComponentActivity).viewModelStore
            4 -> {
                // Variables captures the view model's scope, state and application context. The
                // two posters differ only in their second argument, and both go into the Callbacks
                // given to the interactor.
                val onboardingViewModel = target as OnboardingViewModel
                val variables = Variables(
                    onboardingViewModel.viewModelScope,
                    onboardingViewModel.state,
                    onboardingViewModel.getApplication<Application>().applicationContext
                )
                val viewModelPoster = ViewModelPoster(onboardingViewModel, 0)
                val viewModelPoster2 = ViewModelPoster(onboardingViewModel, 1)
                val callbacks = Callbacks(viewModelPoster, viewModelPoster2)
                val interactor = WebEmbeddedInteractor(variables, callbacks)
                // The state picks the web state class. BOOTSTRAP gives a DeepLinkHandler and
                // LOG_IN a VisitorWebState, both marked loading before they are returned. SIGN_UP,
                // AUTHENTICATED and FORGOT_PASSWORD give LoginPageWebState, LoggedInWebState and
                // LogInWebState. VISITOR throws IllegalStateException.
                when (variables.state) {
                    WebEmbeddedMode.BOOTSTRAP -> {
                        val deepLinkHandler = DeepLinkHandler(interactor)
                        deepLinkHandler.setLoading(true)
                        deepLinkHandler
                    }
                    WebEmbeddedMode.LOG_IN -> {
                        val visitorWebState = VisitorWebState(interactor)
                        visitorWebState.setLoading(true)
                        visitorWebState
                    }
                    WebEmbeddedMode.SIGN_UP -> LoginPageWebState(interactor)
                    WebEmbeddedMode.AUTHENTICATED -> LoggedInWebState(interactor)
                    WebEmbeddedMode.FORGOT_PASSWORD -> LogInWebState(interactor)
                    WebEmbeddedMode.VISITOR -> error("Visitor is managed in SeekerVisitorHomeActivity")
                }
            }
            5 -> {
                val activity = target as SeekerVisitorHomeActivity
                // The activity is held through a WeakReference, so the handler does not keep it
                // from being garbage collected.
                AutoScrollHandler(WeakReference(activity))
            }
            6 -> {
                val baseUserAgent = (target as UserAgentConfig).baseUserAgent
                // Example: base "UA", version name "1.2", version code 34 and SDK 33 give "UA
                // [SKR-1.2-34 Android-33 _USER_TYPE_]".
                val tag = "[SKR-" + CareBaseApplication.getVersionName() + "-" + CareBaseApplication.getVersionCode() +
                    " Android-" + Build.VERSION.SDK_INT + " _USER_TYPE_]"
                "$baseUserAgent $tag"
            }
            // Ids 7 and 8 both go through invokeUnit, which tells them apart by id.
            7 -> {
                invokeUnit()
                Unit
            }
            8 -> {
                invokeUnit()
                Unit
            }
            9 -> invokeInt()
            10 -> {
                val source = target as LazyListSnapperLayoutInfo
                // Picks the last visible item whose offset is at or before its snap offset, or
                // null if no item qualifies. Example: items at offsets -40 and 120, each with snap
                // offset 0, give the item at -40.
                source.visibleItems
                    .lastOrNull { it.offset <= source.snapOffsetForItem.invoke(source, it) }
            }
            11 -> (target as Array<*>).iterator()
            12 -> (target as Iterable<*>).iterator()
            // Reads the annotations from the callable's descriptor.
            13 -> (target as KCallableImpl<*>).descriptor.computeAnnotations()
            // The getter that each property kind builds once for itself.
            14 -> (target as KProperty0Impl<*>).getter
            15 -> (target as KProperty1Impl<*, *>).getter
            16 -> (target as KProperty2Impl<*, *, *>).getter
            17 -> invokeList()
            18 -> invokeInt()
            19 -> (target as ModuleDescriptor).getPackage(StandardNames.BUILT_INS_PACKAGE_FQ_NAME).memberScope
            20 -> {
                val holder = target as JvmBuiltIns
                // settingsComputation runs once and is then cleared, so a second invoke of id 20
                // on the same holder throws AssertionError. A holder whose computation is already
                // null on the first call throws the same error.
                val initializer = holder.settingsComputation
                    ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
                val builtIns = initializer.invoke()
                holder.settingsComputation = null
                builtIns
            }
            21 -> {
                // The scope for the owner module: the default refiner needs no refinement, so the
                // holder gives the scope its factory makes for that module.
                (target as ScopesHolderForClass<*>).getScope(KotlinTypeRefiner.Default.INSTANCE)
            }
            22 -> {
                // The default type of the annotation class named by the descriptor.
                (target as BuiltInAnnotationDescriptor).type
            }
            23 -> {
                val state = target as Jsr305Settings
                // Example: global level g, migration level m and one entry for annotation A at
                // level d give [g.description, "under-migration:" + m.description, "@A:" +
                // d.description]. Without a migration level the second element is absent, and with
                // no entries the array holds only one or two elements.
                buildList<String> {
                    add(state.globalLevel.description)
                    val migrationLevel = state.migrationLevel
                    if (migrationLevel != null) {
                        add("under-migration:" + migrationLevel.description)
                    }
                    for (entry in state.userDefinedLevelForSpecificAnnotation.entries) {
                        add("@" + entry.key + ":" + entry.value.description)
                    }
                }.toTypedArray()
            }
            24 -> invokeMap()
            25 -> invokeMap()
            // The scopes of the package's Kotlin part classes; parts without one are dropped.
            26 -> (target as JvmPackageScope).kotlinScopes
            // A renderer like this one whose options also leave out the extension-function and
            // context-parameter type annotations; the copied options are locked in the new one.
            27 -> (target as DescriptorRendererImpl).withOptions { options: DescriptorRendererOptions ->
                options.setExcludedTypeAnnotationClasses(
                    options.getExcludedTypeAnnotationClasses() + listOf(StandardNames.FqNames.extensionFunctionType, StandardNames.FqNames.contextFunctionTypeParams)
                )
            }
            28 -> (target as TypeProjection).type
            else -> invokeList()
        }
    }

    /**
     * Id 17 wraps each upper bound of the type parameter's descriptor in a KTypeImpl, keeping the
     * order of the bounds. Every other id, which covers the ids invoke has no branch for, reads an
     * integer literal type constructor's supertypes.
     */
    fun invokeList(): List<Any?> {
        return when (id) {
            17 -> {
                val upperBounds = (target as KTypeParameterImpl).descriptor.upperBounds
                upperBounds.map { KTypeImpl(it, null) }
            }
            // Comparable of the literal's type, and Number when a signed integer type is possible.
            else -> (target as IntegerLiteralTypeConstructor).supertypes.toList()
        }
    }

    /**
     * Reached from invoke for ids 24 and 25; any other id is handled as 25.
     */
    fun invokeMap(): Map<*, *> {
        // The single value argument of a Java @Retention (24) or @Target (25) annotation, mapped
        // to its Kotlin form; an empty map when the argument names nothing known.
        return when (id) {
            24 -> (target as JavaRetentionAnnotationDescriptor).allValueArguments
            else -> (target as JavaTargetAnnotationDescriptor).allValueArguments
        }
    }
}
