/*
 * Runs the photo step of a sign-up and picks where it leads. handlePhotoResult takes the prompt's
 * outcome and, based on session state, does one of three things: logs a skip and closes this
 * task's activities, re-checks the prompt through checkPhotoPrompt, or finishes with RESULT_OK on
 * upload and passes back presses on. checkPhotoPrompt decides from the service profile whether the
 * prompt still applies, fetching the profile first when it is missing, and hands that answer to
 * AddPhotoCompletionHandler. Picked images come back through onActivityResult and are posted to
 * TaskDispatcher on the main thread.
 */
package com.drarivia.common.media.hoopla

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import callbacks.Callback
import app.capture.AddPhotoCompletionHandler
import app.capture.AddPhotoViewModelProvider
import app.capture.HiltBaseActivity
import app.capture.PhotoUploadResult
import app.capture.ViewModelFactories
import app.dispatch.TaskDispatcher
import app.enrollment.EnrollmentHelper
import app.enrollment.WebEnrollmentCallback
import app.member.EnrollmentManager
import app.member.SessionContext
import app.member.SessionState
import app.resources.CareBaseApplication
import app.ui3.Resource
import analytics3.EventTracker
import com.bumptech.glide.e_2
import com.drarivia.sdk.caremodules.provider.ServiceType
import app.util.compose.ComposeUtils
import visitor.VisitorInterface
import javax.inject.Inject

class AddPhotoActivity : HiltBaseActivity() {

    companion object {
        const val DEFAULT_CODE = 0

        /** Opens the photo step for its result, as the caregiver's sign-up does after the bio title. */
        @JvmStatic
        fun launchForResult(activity: android.app.Activity, requestCode: Int) = start(activity, requestCode)

        @JvmStatic
        fun start(activity: android.app.Activity, requestCode: Int) {
            activity.startActivityForResult(android.content.Intent(activity, AddPhotoActivity::class.java), requestCode)
        }

        /** The same from a fragment, whose onActivityResult hears the answer (the caregiver profile's media card). */
        @JvmStatic
        fun startForResult(fragment: androidx.fragment.app.Fragment, requestCode: Int) {
            fragment.startActivityForResult(android.content.Intent(fragment.requireContext(), AddPhotoActivity::class.java), requestCode)
        }
    }

    @Inject
    lateinit var visitorInterface: VisitorInterface

    @Inject
    lateinit var resource: Resource

    @Inject
    lateinit var app: CareBaseApplication

    @Inject
    lateinit var session: SessionContext

    @Inject
    lateinit var amplitudeLogger: EventTracker

    /**
     * Both are created on first read from the initializer objects given to lazy, then reused.
     */
    val primaryFactory by lazy(ViewModelFactories.primaryFactory)
    val viewModelProvider by lazy(AddPhotoViewModelProvider(this))

    init {
        // Assigned at construction, so the callback exists before any lifecycle method runs.
        permissionCallback = Callback(this, 0)
    }

    fun checkPhotoPrompt() {

        val onResult = AddPhotoCompletionHandler(this)
        val profile = (EnrollmentHelper.newSessionSet() as SessionState).serviceProfiles

        // With no service profile, a profile request goes out for the member with
        // ServiceType.UNKNOWN on the app's background task. The handler is passed along inside
        // WebEnrollmentCallback together with true.
        if (profile == null) {

            val memberId = (EnrollmentHelper.newSessionSet() as SessionState).memberId.toLong()

            val callback = WebEnrollmentCallback(onResult, true)

            ComposeUtils.createProfileRequest(
                memberId,
                ServiceType.UNKNOWN,
                CareBaseApplication.singleton().backgroundTask,
                callback,
                false
            )
        } else {
            val summary = profile.experienceSummary
            var result = false

            // result is true only when the experience summary is null or empty while a web
            // enrollment is pending. An empty summary without a pending web enrollment gives
            // false.
            if (summary == null || summary.isEmpty()) {

                if (EnrollmentHelper.isWebEnrollmentPending()) {
                    result = true
                }
            }
            onResult.invoke(result)
        }
    }

    /**
     * The branches are tried in order, so a free-gated or enrolling provider never reaches
     * canUploadPhoto.
     */
    fun handlePhotoResult(result: PhotoUploadResult) {

        val isMultiVerticalEnrollment = app.navigator.isMultiVerticalEnrollment()

        val isFreeGated = (EnrollmentHelper.newSessionSet() as SessionState).isFreeGatedProviderExperience()

        if (isFreeGated || (e_2.isProviderApp() && (EnrollmentHelper.newSessionSet() as SessionState)
                .isEnrolling())
        ) {
            // Only a skip is logged: as a CTA interaction for a free-gated session, otherwise as a
            // member-enrolled event carrying the multi-vertical flag.
            if (result === PhotoUploadResult.PHOTO_SKIPPED) {

                val freeGatedSession = (session as SessionState).isFreeGatedProviderExperience()
                if (freeGatedSession) {

                    amplitudeLogger.trackCtaInteraction("sitter.enroll.photoPrompt", "Skip")
                } else {
                    val logger = amplitudeLogger

                    EnrollmentManager.getInstance()

                    logger.trackMemberEnrolled("sitter.enroll.photoPrompt", "Skip", isMultiVerticalEnrollment)
                }
            }
            // While enrolling with the web-enrollment preference set (it defaults to false), the
            // prompt is checked again and finishAffinity below is skipped.
            if ((session as SessionState).isEnrolling()) {

                if (CareBaseApplication.getPreferences()
                        .getBoolean("session.isWebEnrollment", false)
                ) {
                    app.navigator

                    checkPhotoPrompt()
                    return
                }
            }
            // Requires the injected visitor interface
            visitorInterface
            Bundle()
            finishAffinity()
        } else if (EnrollmentHelper.canUploadPhoto(result !== PhotoUploadResult.PHOTO_UPLOADED, true)) {
            if (result === PhotoUploadResult.PHOTO_SKIPPED) {

                val freeGatedSession = (session as SessionState).isFreeGatedProviderExperience()
                if (freeGatedSession) {

                    amplitudeLogger.trackCtaInteraction("sitter.enroll.photoPrompt", "Skip")
                } else {
                    val logger = amplitudeLogger

                    EnrollmentManager.getInstance()

                    logger.trackMemberEnrolled("sitter.enroll.photoPrompt", "Skip", isMultiVerticalEnrollment)
                }
            }
            // Requires the injected visitor interface
            visitorInterface
            checkPhotoPrompt()
        } else {
            // Reached when neither branch above applies. An upload reports RESULT_OK to the
            // caller, and a back press goes to the base class's handling rather than this class's
            // override. Any other outcome just finishes.
            when (result) {

                PhotoUploadResult.PHOTO_UPLOADED -> {
                    setResult(RESULT_OK)
                    finish()
                }

                PhotoUploadResult.BACK_KEY_PRESSED -> super.onBackPressed()
                else -> finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result with data, for request codes 9000, 10000 or 12000 and with a non-empty
        // ImagePath, goes further.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 9000 || requestCode == 10000 || requestCode == 12000) {
                val stringExtra = data.getStringExtra("ImagePath")
                if (stringExtra != null) {
                    val imagePath = if (stringExtra.length <= 0) {
                        null
                    } else {
                        stringExtra
                    }
                    imagePath?.let {
                        // Posting to the main looper runs TaskDispatcher after this callback
                        // returns, with this activity and the path.
                        Handler(Looper.getMainLooper()).post(
                            TaskDispatcher(
                                this,
                                9,
                                it
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // Outside the provider app the back press is consumed and nothing happens.
        if (e_2.isProviderApp()) {

            handlePhotoResult(PhotoUploadResult.BACK_KEY_PRESSED)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        app.navigator
        TODO()

    }

    override fun onResume() {
        super.onResume()
        app.navigator
        TODO()
    }
}
