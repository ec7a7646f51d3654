/*
 * Checks which entry state the seeker home's view model settles on for a premium seeker.
 * premiumSeeker() builds the member and session in the backend and saves the login locally. It
 * then syncs the account, waits for the flags to load and forces the guided-with-job flag to
 * "redesign". Each test then builds the view model, whose work starts on construction, and waits
 * for its state or, in the last test, idles the looper for a fixed time. The flag override and the
 * session are process-wide, so tearDown undoes both.
 */
package com.drarivia.seeker.mhp

import analyticsmapping.AnalyticsMapperImpl
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.featureflags.FeatureFlag2
import app.featureflags.FeatureFlagManager
import app.member.ApiResponseHandler
import app.member.SessionState
import app.resources.CareBaseApplication
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.sdk.caremodules.UserSession
import com.drarivia.seeker.mhp.home.HomeViewModel
import com.google.gson.JsonObject
import homestate.EntryState
import logout.LogoutHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import signup.SignUpDateRepository
import stubs.backend.BackendState
import subscriptions.UserRepositoryImpl

/**
 * The seeker home's choice: a premium seeker whose subscription the server counts, in the guided-home-with-job
 * redesign (set by the app's flag override), gets that home; when the server refuses the session, the seeker is
 * logged out and gets the default home; a home closed while the count is still asked keeps the seeker signed in.
 */
@RunWith(HostRunner::class)
class HomeViewModelTest {
    private val server = startBackend()

    /**
     * FeatureFlagManager is a singleton, so an override left in place would reach later tests. The
     * flag gets its declared default back, its overridden mark is cleared and its key is removed
     * from the override map. If the flag was never loaded, findFlag returns null and the block is
     * skipped.
     */
    @After fun tearDown() {
        FeatureFlagManager.findFlag(FeatureFlag2.SEEKER_GUIDED_MHP_WITH_JOB.key)?.apply {
            value = FeatureFlag2.SEEKER_GUIDED_MHP_WITH_JOB.value
            isOverridden = false
            FeatureFlagManager.flagOverrides.remove(flagKey)
        }
        (SessionState.getInstance() as SessionState).apply { memberType = ""; authToken = null }
        server.stop()
    }

    /**
     * The order matters: the login is saved locally before the account sync so that the sync's
     * requests carry the session token. The flags are loaded and only then overridden, because
     * findFlag cannot return the flag before they arrive.
     */
    private fun premiumSeeker(): BackendState.Session {
        val member = server.state().addMember("dana@example.com", "secret12", JsonObject())
        member.memberType = "SEEKER"
        member.subscriptionType = "PREMIUM"
        member.overallStatus = "ACTIVE"
        val session = server.state().openSession(member)
        (SessionState.getInstance() as SessionState).saveLogin("dana@example.com", member.id, "SEEKER", "PREMIUM", "ACTIVE",
            "SEEKER", false, session.token, "", member.identifier, false)
        // The account the app loads after a log-in, whose profile gives the member's uuid.
        ApiResponseHandler.requestAccountSync(CareBaseApplication.application.backgroundTask, null)
        // The sync is asynchronous. Waiting until the user session holds the member's identifier
        // confirms that the profile has arrived before the flags are fetched.
        idleUntil { UserSession.getInstance().getUuid() == member.identifier }
        CareBaseApplication.application.refreshFeatureFlags(false, false)
        // Flags load asynchronously. findFlag returns null until they have arrived.
        idleUntil { FeatureFlagManager.findFlag(FeatureFlag2.SEEKER_GUIDED_MHP_WITH_JOB.key) != null }
        // Setting the value, the overridden mark and the entry in the override map together puts
        // the flag in the redesign variant.
        FeatureFlagManager.findFlag(FeatureFlag2.SEEKER_GUIDED_MHP_WITH_JOB.key)!!.apply {
            value = "redesign"
            isOverridden = true
            FeatureFlagManager.flagOverrides[flagKey] = "redesign"
        }
        // Returned so that a test can close the session on the server or compare its token later.
        return session
    }

    /**
     * Each call builds a new view model, and it begins its work on construction. Tests therefore
     * wait on its state right after calling this.
     */
    private fun home() = HomeViewModel(UserRepositoryImpl(), FeatureFlagManager, UserSession.getInstance(), SignUpDateRepository(),
        AnalyticsMapperImpl(), LogoutHandler())

    @Test fun aCountedSubscriptionInTheRedesignOpensTheGuidedHomeWithJob() {
        premiumSeeker()
        val model = home()
        // The state is null until the view model has decided.
        idleUntil { model.state.value != null }
        assertEquals(EntryState.GUIDED_WITH_JOB, model.state.value)
    }

    @Test fun aRefusedSessionLogsOutToTheDefaultHome() {
        val session = premiumSeeker()
        // Closes the token on the server only. The app still holds it, so the view model's next
        // request is refused.
        server.state().closeSession(session.token)
        val model = home()
        idleUntil { model.state.value != null }
        // On the refusal the seeker is logged out, and the state becomes the default home rather
        // than staying null.
        assertEquals(EntryState.DEFAULT, model.state.value)
    }

    @Test fun aHomeClosedWhileTheCountIsAskedKeepsTheSeekerSignedIn() {
        val session = premiumSeeker()
        val store = ViewModelStore()
        // The view model is made through a provider so that it belongs to a store that can be
        // cleared.
        val model = ViewModelProvider(store, viewModelFactory { initializer { home() } })[HomeViewModel::class.java]
        // Clearing the store calls the view model's onCleared and cancels its viewModelScope while
        // its first request may still be running.
        store.clear()
        // There is nothing to wait on, so the looper is idled 100 times with 20 ms sleeps, about
        // two seconds in all, to let any late reply arrive.
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        // The token is unchanged, so no logout ran after the clear.
        assertEquals(session.token, (SessionState.getInstance() as SessionState).authToken)
        assertEquals(null, model.state.value)
    }
}
