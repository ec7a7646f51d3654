package app.auth

import android.content.Intent
import android.net.Uri
import com.drarivia.common.ui.composables.screens.zipcode.WhereDoYouNeedCareViewModel
import com.drarivia.common.ui.oauth.OAuthActivity
import app.embedded.ui.OnboardingStep
import com.drarivia.embedded.ui.main.WebEmbeddedActivity
import com.drarivia.embedded.ui.visitor.SeekerVisitorHomeActivity
import app.featureflags.FeatureFlag
import app.featureflags.FeatureFlag2
import app.featureflags.FeatureFlagManager
import app.ids.Identified
import app.login.LoginHooks
import oauth.OauthConfig
import app.requests.RequestEvent
import app.requests.TrackedRequest
import app.member.SessionState
import app.zipcode.ZipCodeEvent
import java.net.URLEncoder
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlin.jvm.internal.Ref

/**
 * Flow collector whose behaviour is selected by [caseIndex]; [state] and [delegate]
 * hold the objects each case works on.
 */
class AuthFlowCollector(
    val state: Any,
    val caseIndex: Int,
    val delegate: Any,
) : FlowCollector<Any?> {

    /** Emits [SharingCommand.START] downstream the first time a positive count arrives. */
    suspend fun emitStartOnce(count: Int) {
        // Counts of zero or below are ignored. The shared BooleanRef makes sure START goes
        // downstream only once, even if several positive counts arrive.
        if (count > 0) {
            val started = state as Ref.BooleanRef
            if (!started.element) {
                started.element = true
                val collector = delegate as FlowCollector<Any?>
                collector.emit(SharingCommand.START)
            }
        }
    }

    /**
     * Each caseIndex expects its own types in state, delegate and value. A mismatch fails the cast
     * at runtime. Any index above 7 is treated as a count for emitStartOnce.
     */
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                val target = (value as a1.c_2).a
                val animatable = state as v.d_2
                // Animate only when both positions are specified and the vertical position changed.
                if (ba.b_2.S((animatable.d() as a1.c_2).a) && ba.b_2.S(target) &&
                    a1.c_2.d((animatable.d() as a1.c_2).a) != a1.c_2.d(target)) {
                    // The animation is launched in the delegate scope, so collection keeps going
                    // without waiting for it to finish.
                    fc.b_2.n(delegate as CoroutineScope, null, null, g0.q_2(animatable, target, null), 3)
                } else {
                    // Any other change sets the new value right away, with no animation.
                    animatable.e(a1.c_2(target))
                }
            }
            1 -> {
                val interaction = value as y.k_2
                val rippleInstance = state as k0.t_2
                // These first three branches pass the interaction to the ripple instance and leave
                // the state layer alone.
                if (interaction is y.p_2) {
                    rippleInstance.e(interaction, delegate as CoroutineScope)
                } else if (interaction is y.q_2) {
                    rippleInstance.g(interaction.a)
                } else if (interaction is y.o_2) {
                    rippleInstance.g(interaction.a)
                } else {
                    val scope = delegate as CoroutineScope
                    val stateLayer = rippleInstance.z
                    // Start events are added to this list. End and cancel events remove the start
                    // event they carry in their field a.
                    val interactions = stateLayer.e as MutableList<Any?>
                    when (interaction) {
                        is y.h_2 -> interactions.add(interaction)
                        is y.i_2 -> interactions.remove(interaction.a)
                        is y.d_2 -> interactions.add(interaction)
                        is y.e_2 -> interactions.remove(interaction.a)
                        is y.b_2 -> interactions.add(interaction)
                        is y.c_2 -> interactions.remove(interaction.a)
                        is y.a_2 -> interactions.remove(interaction.a)
                        else -> return
                    }
                    val newInteraction = qj.v_2.r1(interactions) as y.k_2?
                    if (stateLayer.f != newInteraction) {
                        if (newInteraction != null) {
                            // The target alpha depends on the type of the event that just arrived.
                            // Other types get 0.
                            val targetAlpha = if (interaction is y.h_2) ((stateLayer.c as l0.m2_2).value as k0.g_2).c
                                else if (interaction is y.d_2) ((stateLayer.c as l0.m2_2).value as k0.g_2).b
                                else if (interaction is y.b_2) ((stateLayer.c as l0.m2_2).value as k0.g_2).a
                                else 0.0F
                            var incomingSpec: v.s1_2 = k0.u_2.a
                            if (newInteraction !is y.h_2) {
                                if (newInteraction is y.d_2) {
                                    // d_2 and b_2 use a 45 duration. h_2 and any other type keep
                                    // the default spec k0.u_2.a.
                                    incomingSpec = v.s1_2(45, v.z_2.a, 2)
                                } else if (newInteraction is y.b_2) {
                                    incomingSpec = v.s1_2(45, v.z_2.a, 2)
                                }
                            }
                            fc.b_2.n(scope, null, null, k0.y_2(stateLayer, targetAlpha, incomingSpec, null), 3)
                        } else {
                            val previous = stateLayer.f as y.k_2?
                            val outgoingSpec: v.s1_2 = if (previous !is y.h_2 && previous !is y.d_2 && previous is y.b_2)
                                // An outgoing b_2 uses a 150 duration. Everything else uses the
                                // default spec.
                                v.s1_2(150, v.z_2.a, 2) else k0.u_2.a
                            fc.b_2.n(scope, null, null, k0.z_2(stateLayer, outgoingSpec, null), 3)
                        }
                        // The new value is recorded after the launch, so the next event is
                        // compared against it.
                        stateLayer.f = newInteraction
                    }
                }
            }
            2 -> {
                val downstream = state as FlowCollector<Any?>
                val item = value as Identified
                // An item with a null id is forwarded to every request. Otherwise its id must
                // equal the string form of the request's UUID key.
                if (item.id == ((delegate as TrackedRequest).key as UUID).toString() || item.id == null) {
                    downstream.emit(value)
                }
            }
            3 -> {
                val downstream = state as FlowCollector<Any?>
                // These casts only check the types. The value is forwarded unchanged.
                value as RequestEvent
                delegate as com.bumptech.glide.c_2
                downstream.emit(value)
            }
            4 -> {
                val downstream = state as FlowCollector<Any?>
                // The incoming value is not passed on. Each emission sends a new ZipCodeEvent.
                android.support.v4.media.b_2.s(value)
                delegate as WhereDoYouNeedCareViewModel
                downstream.emit(ZipCodeEvent())
            }
            5 -> {
                // Null and false are ignored, so only an explicit true starts the login flow.
                if (value as Boolean? == true) {
                    state as FeatureFlagManager
                    val nativeLoginFlag = FeatureFlag2.SKR_ENABLE_NATIVE_LOGIN
                    val cachedFlag = FeatureFlagManager.findFlag(nativeLoginFlag.key)
                    val variant: String
                    if (cachedFlag != null) {
                        // A cached flag reuses its stored value. Otherwise it is evaluated. Either
                        // way the result is stored on the flag and sent as a flag event.
                        if (cachedFlag.isOverridden) {
                            variant = cachedFlag.value.toString()
                        } else {
                            variant = FeatureFlagManager.evaluateFlag(cachedFlag).toString()
                        }
                        cachedFlag.value = variant
                        FeatureFlagManager.flagEvents.tryEmit(cachedFlag)
                        com.bumptech.glide.d_2.p(cachedFlag.toString() + " variationIndex is " + cachedFlag.variationIndex)
                    } else {
                        // A flag missing from the cache falls back to its default value, and
                        // nothing is written to the cache.
                        variant = nativeLoginFlag.defaultValue.toString()
                    }
                    // Only the exact string "test" leads to the native OAuth screen. Any other
                    // variant opens the embedded web login.
                    if (variant == "test") {
                        val activity = delegate as SeekerVisitorHomeActivity
                        val userAgentSource = SessionState.getInstance()
                        val domain = com.bumptech.glide.e_2.W()
                        // The user agent is URL-encoded here because it goes into the discovery
                        // URL's query string. In extraParams it is passed unencoded.
                        val encodedUserAgent = URLEncoder.encode((userAgentSource as SessionState).getUserAgent(), "UTF-8")
                        val discoveryUrl = if (domain.contains("www", false))
                            android.support.v4.media.b_2.v("https://www.service.example/api/id-oidc-proxy/app-link/.well-known/openid-configuration?appUserAgent=", encodedUserAgent)
                        else "https://www." + domain + "/api/id-oidc-proxy/app-link/.well-known/openid-configuration?appUserAgent=" + encodedUserAgent
                        val authDomain = com.bumptech.glide.e_2.W()
                        val authorizationUrl = if (authDomain.contains("www", false)) "https://auth.api.example/oauth2/auth"
                            else android.support.v4.media.b_2.j("https://auth.", authDomain, "/oauth2/auth")
                        val tokenDomain = com.bumptech.glide.e_2.W()
                        val tokenUrl = if (tokenDomain.contains("www", false)) "https://auth.api.example/oauth2/token"
                            else android.support.v4.media.b_2.j("https://auth.", tokenDomain, "/oauth2/token")
                        val redirectUri = if (com.bumptech.glide.e_2.b0()) "com.example.android.provider:/oauth2redirect"
                            else "com.example.android.seeker:/oauth2redirect"
                        val clientId = if (com.bumptech.glide.e_2.b0()) "YOUR_PROVIDER_CLIENT_ID"
                            else "YOUR_SEEKER_CLIENT_ID"
                        val userAgent = (SessionState.getInstance() as SessionState).getUserAgent()
                        val extraParams = mapOf(Pair("appUserAgent", userAgent))
                        val config = OauthConfig(discoveryUrl, authorizationUrl, tokenUrl, redirectUri, clientId, extraParams)
                        // This hook must run before OAuthActivity starts.
                        LoginHooks.beforeOAuthLaunch()
                        val intent = Intent(activity, OAuthActivity::class.java).putExtra("oauth_config", config)
                        // The login result comes back to the activity with request code 2000.
                        activity.startActivityForResult(intent, 2000)
                    } else {
                        val activity = delegate as SeekerVisitorHomeActivity
                        val pendingUri: Uri? = activity.deepLinkUri
                        val url: String? = pendingUri?.toString()
                        val intent = Intent(activity, WebEmbeddedActivity::class.java)
                        val destination = OnboardingStep.LOG_IN
                        // The URL is null when the activity has no pending Uri.
                        destination.setDeepLink(url)
                        intent.putExtra("state", destination)
                        activity.startActivity(intent)
                        // finishAffinity finishes this activity and the ones below it in its
                        // affinity, so back does not return to visitor home.
                        activity.finishAffinity()
                    }
                }
            }
            6 -> {
                val flag = value as FeatureFlag?
                if (flag?.flagKey == FeatureFlag2.MOBILE_APPS_LD_ON.key) {
                    val enabledState = state as MutableStateFlow<Boolean>
                    val isEnabled = flag?.value == true
                    enabledState.value = isEnabled
                    // A false value only updates the state. The scope is handed off and cleared
                    // only when the flag is true.
                    if (flag?.value == true) {
                        val scopeRef = delegate as Ref.ObjectRef<CoroutineScope?>
                        val scope = scopeRef.element
                        if (scope != null) {
                            scope.cancel()
                        }
                        // The reference is cleared, so a later true value finds null and skips
                        // the cancel.
                        scopeRef.element = null
                    }
                }
            }
            7 -> {
                val downstream = state as FlowCollector<Any?>
                (delegate as suspend (Any?) -> Any?).invoke(value)
                downstream.emit(value)
            }
            else -> emitStartOnce((value as Number).toInt())
        }
    }
}
