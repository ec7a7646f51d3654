/*
 * Routes each emitted value to one of several behaviours chosen by caseIndex at construction,
 * casting state and delegate to whatever that case needs. The cases move an Offset animation,
 * route press interactions to a ripple instance, filter Apollo websocket events by request id,
 * forward responses, replace values with a ZipCodeEvent, start one of two login screens on a true
 * value, mirror a feature flag into a state flow, and run a side effect before forwarding. Any
 * other index treats values as counts and hands them to emitStartOnce. If the constructor
 * arguments do not match the chosen case, the casts throw ClassCastException at the first emit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth

import android.content.Intent
import android.net.Uri
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.text.selection.MagnifierSpringSpec
import androidx.compose.material.ripple.RippleIndicationInstance
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.network.ws.internal.Event
import com.drarivia.common.ui.composables.screens.zipcode.WhereDoYouNeedCareViewModel
import com.drarivia.common.ui.oauth.OAuthActivity
import app.embedded.ui.OnboardingStep
import com.drarivia.embedded.ui.main.WebEmbeddedActivity
import com.drarivia.embedded.ui.visitor.SeekerVisitorHomeActivity
import app.featureflags.FeatureFlag
import app.featureflags.FeatureFlag2
import app.featureflags.FeatureFlagManager
import app.login.LoginHooks
import oauth.OauthConfig
import app.member.SessionState
import app.zipcode.ZipCodeEvent
import java.net.URLEncoder
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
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
        // Zero and negative counts are ignored, and the shared BooleanRef stays true once set, so
        // counts 1, 2, 0, 3 produce a single START at the first 1.
        if (count > 0) {
            val started = state as Ref.BooleanRef
            if (!started.element) {
                started.element = true
                val collector = delegate as FlowCollector<Any?>
                collector.emit(SharingCommand.START)
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                // packedValue is the Offset's Long encoding, and each Offset(...) below rebuilds
                // the same position from it.
                val target = (value as Offset).packedValue
                val animatable = state as Animatable<Offset, AnimationVector2D>
                // Animate only when both positions are specified and the vertical position changed.
                if (Offset(animatable.value.packedValue).isSpecified && Offset(target).isSpecified &&
                    Offset(animatable.value.packedValue).y != Offset(target).y) {
                    (delegate as CoroutineScope).launch { animatable.animateTo(Offset(target), MagnifierSpringSpec) }
                } else {
                    // This branch covers an unspecified position on either side or an unchanged y.
                    // For example, a move from (10, 20) to (40, 20) snaps at once in the current
                    // coroutine instead of animating.
                    animatable.snapTo(Offset(target))
                }
            }
            1 -> {
                val interaction = value as Interaction
                val rippleInstance = state as RippleIndicationInstance
                // Press adds a ripple in the delegate scope. Release and Cancel both remove the
                // ripple that belongs to their originating press, found through interaction.press.
                if (interaction is PressInteraction.Press) {
                    rippleInstance.addRipple(interaction, delegate as CoroutineScope)
                } else if (interaction is PressInteraction.Release) {
                    rippleInstance.removeRipple(interaction.press)
                } else if (interaction is PressInteraction.Cancel) {
                    rippleInstance.removeRipple(interaction.press)
                } else {
                    val scope = delegate as CoroutineScope
                    // Every other interaction (hover, focus, drag) goes to the instance's state layer.
                    rippleInstance.updateStateLayer(interaction, scope)
                }
            }
            2 -> {
                val downstream = state as FlowCollector<Any?>
                val item = value as Event
                // An event passes if its id equals this request's UUID as a string, or if its id
                // is null. Events carrying another request's id are dropped.
                if (item.id == ((delegate as ApolloRequest<*>).requestUuid as UUID).toString() || item.id == null) {
                    downstream.emit(value)
                }
            }
            3 -> {
                val downstream = state as FlowCollector<Any?>
                // These casts only check the types, and the value is forwarded unchanged.
                value as ApolloResponse<*>
                delegate as com.bumptech.glide.c_2
                downstream.emit(value)
            }
            4 -> {
                val downstream = state as FlowCollector<Any?>
                android.support.v4.media.b_2.s(value)
                delegate as WhereDoYouNeedCareViewModel
                // The incoming value is not forwarded; each one becomes a new ZipCodeEvent.
                downstream.emit(ZipCodeEvent())
            }
            5 -> {
                // Only an exact true acts, so false and null do nothing.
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
                        // With no cached flag, the flag's defaultValue is used, and nothing is
                        // stored on a flag or emitted.
                        variant = nativeLoginFlag.defaultValue.toString()
                    }
                    // Only the variant "test" starts the OAuth screen, and any other variant opens
                    // the embedded web login.
                    if (variant == "test") {
                        val activity = delegate as SeekerVisitorHomeActivity
                        val userAgentSource = SessionState.getInstance()
                        val domain = com.bumptech.glide.e_2.webHost()
                        // The user agent is URL-encoded as UTF-8 for the discovery query string.
                        // The copy in extraParams below is passed raw.
                        val encodedUserAgent = URLEncoder.encode((userAgentSource as SessionState).getUserAgent(), "UTF-8")
                        val discoveryUrl = if (domain.contains("www", false))
                            android.support.v4.media.b_2.v("https://www.service.example/api/id-oidc-proxy/app-link/.well-known/openid-configuration?appUserAgent=", encodedUserAgent)
                        else "https://www." + domain + "/api/id-oidc-proxy/app-link/.well-known/openid-configuration?appUserAgent=" + encodedUserAgent
                        val authDomain = com.bumptech.glide.e_2.webHost()
                        // The authorization and token URLs follow the same "www" rule, and webHost
                        // is read again for each one.
                        val authorizationUrl = if (authDomain.contains("www", false)) "https://auth.api.example/oauth2/auth"
                            else android.support.v4.media.b_2.j("https://auth.", authDomain, "/oauth2/auth")
                        val tokenDomain = com.bumptech.glide.e_2.webHost()
                        val tokenUrl = if (tokenDomain.contains("www", false)) "https://auth.api.example/oauth2/token"
                            else android.support.v4.media.b_2.j("https://auth.", tokenDomain, "/oauth2/token")
                        // The redirect URI and client id both depend on isProviderApp, so the two
                        // always describe the same app.
                        val redirectUri = if (com.bumptech.glide.e_2.isProviderApp()) "com.example.android.provider:/oauth2redirect"
                            else "com.example.android.seeker:/oauth2redirect"
                        val clientId = if (com.bumptech.glide.e_2.isProviderApp()) "YOUR_PROVIDER_CLIENT_ID"
                            else "YOUR_SEEKER_CLIENT_ID"
                        val userAgent = (SessionState.getInstance() as SessionState).getUserAgent()
                        val extraParams = mapOf(Pair("appUserAgent", userAgent))
                        val config = OauthConfig(discoveryUrl, authorizationUrl, tokenUrl, redirectUri, clientId, extraParams)
                        // The hook runs before the intent is built and the OAuth screen is
                        // started.
                        LoginHooks.beforeOAuthLaunch()
                        val intent = Intent(activity, OAuthActivity::class.java).putExtra("oauth_config", config)
                        // The result comes back to the activity's onActivityResult with request
                        // code 2000.
                        activity.startActivityForResult(intent, 2000)
                    } else {
                        val activity = delegate as SeekerVisitorHomeActivity
                        // deepLinkUri may be null, and in that case null is stored as the deep
                        // link.
                        val pendingUri: Uri? = activity.deepLinkUri
                        val url: String? = pendingUri?.toString()
                        val intent = Intent(activity, WebEmbeddedActivity::class.java)
                        val destination = OnboardingStep.LOG_IN
                        // The URL, possibly null, is set on LOG_IN before that step is put into
                        // the intent under "state".
                        destination.setDeepLink(url)
                        intent.putExtra("state", destination)
                        activity.startActivity(intent)
                        // finishAffinity closes this activity and those below it in its task, so
                        // Back does not return here.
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
