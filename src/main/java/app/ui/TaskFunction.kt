package app.ui

import android.app.Application
import android.graphics.Paint
import android.os.Build
import androidx.activity.ComponentActivity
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
import app.host.HostActivity
import app.seeker.visitor.AutoScrollHandler
import app.web.UserAgentConfig
import com.drarivia.embedded.ui.main.WebEmbeddedActivity
import com.drarivia.embedded.ui.visitor.SeekerVisitorHomeActivity
import com.drarivia.patternlib.PatternContainer
import com.drarivia.sdk.CareSDKApplication
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Lambda

class TaskFunction(val target: Any?, val id: Int) : Lambda<Any?>(0), () -> Any? {

    /**
     * Ids 7 and 8 return Unit from invoke; any id other than 7 treats the target as a pattern
     * container.
     */
    fun invokeUnit() {
        when (id) {
            7 -> {
                (target as LoggedInWebState).handleAuthenticated()
            }
            else -> {
                val container = target as PatternContainer
                // Views are added in list order, so the layout's child order follows pendingViews.
                for (view in container.pendingViews) {
                    container.mContainerLayout.addView(view)
                }
            }
        }
    }

    /**
     * Id 9 reads an optional Int; any other id, 18 included, hashes the target as a string-keyed
     * map.
     */
    fun invokeInt(): Int? {
        return when (id) {
            9 -> {
                val state = target as x.e1_2
                val holder = state as? wi.k_2
                // Null when the state is not that holder type, not only when the stored value is
                // null.
                if (holder != null) holder.f.value as Int? else null
            }
            else -> {
                var hash = 0
                @Suppress("UNCHECKED_CAST")
                for ((key, value) in target as Map<String, Any>) {
                    // Arrays are hashed by content so two maps whose entries hold equal arrays
                    // still get the same hash.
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
                    // Summing per-entry terms makes the result independent of iteration order, so
                    // equal maps hash equally whatever their ordering.
                    hash += valueHash xor (key.hashCode() * 127)
                }
                hash
            }
        }
    }

    override fun invoke(): Any? {
        return when (id) {
            0 -> {
                val drawable = target as RoundedSelectionDrawable
                val drawableId = drawable.drawableId
                // No paint is built without a colour; callers get null and must handle it.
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
                val application = (target as HostActivity).application
                ym.m_2(application)
            }
            2 -> (target as WebEmbeddedActivity).application as CareSDKApplication
            3 -> (target as ComponentActivity).viewModelStore
            4 -> {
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
                // Each mode maps to one web state; bootstrap and log-in start in the loading
                // state.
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
                    // The visitor mode is an error here because it is handled by the visitor
                    // activity instead.
                    WebEmbeddedMode.VISITOR -> error("Visitor is managed in SeekerVisitorHomeActivity")
                }
            }
            5 -> {
                val activity = target as SeekerVisitorHomeActivity
                // The activity is held weakly so the handler does not keep it alive after it is
                // destroyed.
                AutoScrollHandler(WeakReference(activity))
            }
            6 -> {
                val baseUserAgent = (target as UserAgentConfig).baseUserAgent
                // For example base "UA", version 1.2, build 34, SDK 33 gives "UA [SKR-1.2-34
                // Android-33 _USER_TYPE_]"; the user-type token is left as literal text.
                val tag = "[SKR-" + CareSDKApplication.appVersion() + "-" + CareSDKApplication.buildNumber() +
                    " Android-" + Build.VERSION.SDK_INT + " _USER_TYPE_]"
                "$baseUserAgent $tag"
            }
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
                val source = target as wi.b_2
                source.a.e().f().asSequence()
                    .map(wi.a_2.z)
                    .lastOrNull { (it as wi.c_2).a.a <= (source.b.invoke(source, it) as Number).toInt() } as wi.c_2?
            }
            11 -> (target as Array<*>).iterator()
            12 -> (target as Iterable<*>).iterator()
            13 -> jk.u1_2.a((target as jk.h0_2).d())
            14 -> jk.k0_2(target as jk.l0_2)
            15 -> jk.m0_2(target as jk.n0_2)
            16 -> jk.o0_2(target as jk.p0_2)
            17 -> invokeList()
            18 -> invokeInt()
            19 -> ((target as pk.d0_2).V(mk.q_2.h) as sk.a0_2).F
            20 -> {
                val holder = target as ok.k_2
                // The initializer can be used only once; a second call finds it null and throws.
                val initializer = holder.f
                    ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
                val builtIns = initializer.invoke() as ok.i_2
                // Clearing the initializer after use lets it be collected and makes a repeat call
                // fail rather than build a second instance.
                holder.f = null
                builtIns
            }
            21 -> {
                val provider = target as pk.u0_2
                provider.b.invoke(provider.c) as xl.o_2
            }
            22 -> {
                val holder = target as qk.k_2
                holder.a.i(holder.b).h()
            }
            23 -> {
                val state = target as xk.b0_2
                buildList<String> {
                    // The first element is always the base level; the optional migration entry and
                    // then one "@name:level" entry per map entry follow.
                    add(state.a.a())
                    val migrationLevel = state.b
                    if (migrationLevel != null) {
                        add("under-migration:" + migrationLevel.a())
                    }
                    for (entry in state.c.entries) {
                        add("@" + entry.key + ":" + (entry.value as xk.j0).a())
                    }
                }.toTypedArray()
            }
            24 -> invokeMap()
            25 -> invokeMap()
            26 -> {
                val packageScope = target as bl.d_2
                val parts = (com.launchdarkly.sdk.android.r0_2.y(packageScope.c.H, bl.r_2.L[0]) as Map<*, *>).values
                val list = ArrayList<cm.r_2>()
                for (part in parts) {
                    val memberScope = (packageScope.b.a as al.a_2).d.a(packageScope.c, part as gl.d0_2)
                    // Null member scopes are dropped, so the array can be shorter than the parts
                    // collection.
                    if (memberScope != null) {
                        list.add(memberScope)
                    }
                }
                @Suppress("UNCHECKED_CAST")
                (q7.f_2.l0(list) as Collection<xl.o_2>).toTypedArray()
            }
            27 -> {
                val renderer = target as pl.n_2
                val options = renderer.a
                val copy = pl.u_2()
                val declaredFields = pl.u_2::class.java.declaredFields
                for (field in declaredFields) {
                    // Only instance fields are copied
                    if ((field.modifiers and 8) == 0) {
                        field.isAccessible = true
                        val property = field.get(options) as? dk.a_2
                        if (property != null) {
                            val name = field.name
                            name.startsWith("is")
                            val owner = pl.u_2::class
                            val fieldName = field.name
                            var getterSuffix = field.name
                            if (getterSuffix.length > 0) {
                                getterSuffix = Character.toUpperCase(getterSuffix[0]) + getterSuffix.substring(1)
                            }
                            kotlin.jvm.internal.o_2(owner, fieldName, "get" + getterSuffix)
                            // Each property is rebuilt around the copy so changing the copy does
                            // not change the original options.
                            field.set(copy, pl.s_2(property.a, copy))
                        }
                    }
                }
                // Two extra entries are added to the copy's existing set before the copy is marked
                // and wrapped in a new renderer.
                copy.o(qj.j0.R(copy.n(), listOf(mk.p_2.p, mk.p_2.q)))
                // The flag is set on the copy only after every field has been copied.
                copy.a = true
                pl.n_2(copy)
            }
            28 -> (target as em.g1_2).type
            else -> invokeList()
        }
    }

    /**
     * Id 17 maps upper bounds one to one; any other id builds supertypes for an integer-literal
     * type constructor.
     */
    fun invokeList(): List<Any?> {
        return when (id) {
            17 -> {
                val upperBounds = (target as jk.s1_2).z.upperBounds
                upperBounds.map { jk.q1_2(it, null) }
            }
            else -> {
                val typeConstructor = target as sl.o_2
                val comparableType = typeConstructor.b.j().j("Comparable").h()
                val supertypes = arrayListOf<em.h0_2>(
                    dc.e_2.t(
                        comparableType,
                        listOf(em.m0_2(typeConstructor.d, em.u1_2.IN_VARIANCE)),
                        null,
                        2
                    )
                )
                val module = typeConstructor.b
                val signedTypes = listOf(
                    module.j().s(mk.n_2.INT),
                    module.j().s(mk.n_2.LONG),
                    module.j().s(mk.n_2.BYTE),
                    module.j().s(mk.n_2.SHORT)
                )
                // Number is added only when the possible types include a signed integer type;
                // otherwise only Comparable is returned.
                if (signedTypes.any { typeConstructor.c.contains(it) }) {
                    supertypes.add(module.j().j("Number").h())
                }
                supertypes
            }
        }
    }

    fun invokeMap(): Map<*, *> {
        return when (id) {
            24 -> {
                val descriptor = (target as yk.k_2).d
                val enumValue = descriptor as? el.k_2
                val targetName = if (enumValue != null) {
                    yk.e_2.b.get(nl.g_2.e((enumValue as vk.v_2).b.name).b()) as qk.n_2?
                } else {
                    null
                }
                val value = if (targetName != null) {
                    sl.i_2(nl.b_2.k(mk.p_2.v), nl.g_2.e(targetName.name))
                } else {
                    null
                }
                val map = if (value != null) mapOf(yk.c_2.c to value) else null
                // An empty map, never null, is returned when no matching name is found.
                map ?: emptyMap<Any?, Any?>()
            }
            else -> {
                val descriptor = (target as yk.l_2).d
                // Any descriptor that is neither of the two handled kinds gives an empty map.
                val value = when (descriptor) {
                    is el.e_2 -> yk.e_2.a((descriptor as vk.h_2).a())
                    is el.k_2 -> yk.e_2.a(listOf(descriptor))
                    else -> null
                }
                val map = if (value != null) mapOf(yk.c_2.b to value) else null
                map ?: emptyMap<Any?, Any?>()
            }
        }
    }
}
