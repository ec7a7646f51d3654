/*
 * Picks which home screen a member lands on and publishes it as live data. On creation, a
 * coroutine in the view model scope checks in a fixed order: enterprise flag and access, free
 * user, subscription count, then remote flag variants. Before reading a flag variant, it sends
 * sign-up age and subscription status to the flag client. A failed count lookup logs the member
 * out and counts as no subscription.
 */
package com.drarivia.seeker.mhp.home

import analytics.AnalyticsMapper
import analyticsmapping.AnalyticsMapperImpl
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import com.drarivia.sdk.caremodules.CareSdkClient
import app.featureflags.FeatureFlag2 as FeatureFlag
import app.featureflags.FeatureFlagManager as FeatureFlagClient
import homestate.EntryState
import logout.LogoutHandler
import result.ResultSuccess as Success
import signup.SignUpDateRepository
import signup.SignUpDateRequest
import subscriptions.SubscriptionCountRequest
import subscriptions.UserRepository
import subscriptions.UserRepositoryImpl
import tasks.awaitAnalyticsResult
import java.util.Locale

class HomeViewModel(
    userRepository: UserRepositoryImpl,
    private val featureFlags: FeatureFlagClient,
    private val memberSession: CareSdkClient,
    private val signUpDateRepository: SignUpDateRepository,
    analyticsMapper: AnalyticsMapperImpl,
    private val logoutHandler: LogoutHandler
) : ViewModel() {

    private val userRepository: UserRepository = userRepository

    private val analyticsMapper: AnalyticsMapper = analyticsMapper

    /**
     * Stays null until resolveEntryState finishes, so observers see null first.
     */
    private val mutableState = MutableLiveData<EntryState?>(null)

    val state = mutableState

    // The home to open is worked out once, when the view model is made.
    init {
        viewModelScope.launch { mutableState.value = resolveEntryState() }
    }

    /**
     * The first matching branch wins; for example, a paid member with a count of 2 gets
     * GUIDED_WITH_JOB only when the with-job flag reads "redesign" in any case.
     */
    private suspend fun resolveEntryState(): EntryState = when {

        featureFlags.isEnabled(FeatureFlag.MOBILE_ENTERPRISE_BENEFITS_INTEGRATION) && memberSession.hasEnterpriseAccess() ->
            EntryState.ENTERPRISE
        memberSession.isFreeUser() -> EntryState.DEFAULT
        checkSubscriptionValidity() -> when {
            isGuidedMhpWithJobRedesign() -> EntryState.GUIDED_WITH_JOB
            else -> EntryState.DEFAULT
        }

        else -> when {
            // Reached when the count is zero or its lookup failed.
            isGuidedMhpRedesign() -> EntryState.GUIDED_WITHOUT_JOB
            else -> EntryState.DEFAULT
        }
    }

    /**
     * True only for a successful count above zero; a non-success result or a thrown error logs out
     * and gives false.
     */
    private suspend fun checkSubscriptionValidity() = try {
        userRepository.fetchSubscriptionCount(SubscriptionCountRequest(memberSession.uuid)).let {
            when (it) {
                is Success -> (it.value).toInt() > 0
                else -> {
                    logoutHandler.logout()
                    false
                }
            }
        }
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the scope ends the coroutine rather than logging the member
        // out.
        throw e
    } catch (e: Throwable) {
        logoutHandler.logout()
        false
    }

    /**
     * Any analytics result except false, including null, lets the flag string decide.
     */
    private suspend fun isGuidedMhpWithJobRedesign() =
        if (loadSubscriptionDetails() == false) false
        else featureFlags.getString(FeatureFlag.SEEKER_GUIDED_MHP_WITH_JOB)
            ?.lowercase(Locale.ROOT) == "redesign"

    private suspend fun isGuidedMhpRedesign() =
        if (loadSubscriptionDetails() == false) false
        else featureFlags.getString(FeatureFlag.SEEKER_GUIDED_MHP)?.lowercase(Locale.ROOT) == "redesign"

    // Reports sign-up age and subscription status to the feature flag client and awaits its result
    private suspend fun loadSubscriptionDetails() =
        when (val result =
            signUpDateRepository.getSignUpDate(SignUpDateRequest(memberSession.uuid))) {
            is Success -> {
                val daysSinceSignUp = analyticsMapper.daysSinceSignUp(result.value)
                val userStatus = analyticsMapper.mapUserStatus(memberSession.getMemberSubscriptionType())
                // The safe call yields null when sendAnalytics returns null, and callers treat
                // that as not false.
                featureFlags.sendAnalytics(
                    hashMapOf(
                        "daysSinceSignUp" to daysSinceSignUp,
                        "userStatus" to userStatus
                    )
                )?.awaitAnalyticsResult()
            }
            else -> false
        }
}
