/*
 * Hosts the vertical-choice screen and routes onward once a vertical is picked. onCreate sets the
 * theme and, on the l.isSeeker() path, clears the prior enrollment. It then marks the session's
 * enrollment as started and wires six vertical tiles to one shared VerticalClickListener and the
 * back arrow to another. The listener stores the vertical in enrollmentDataModel and starts the
 * next screen. On the l.isSeeker() path that is SeekerHowSoonActivity under verticalRequestCode,
 * and its RESULT_OK brings control back to onActivityResult, which opens the photo step under
 * addPhotoRequestCode. When the photo step returns, the screen hides a view and shows a message.
 */
package com.drarivia.enrollment.hoopla

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.drarivia.android.careview.CareApplication
import com.drarivia.common.media.hoopla.AddPhotoActivity
import app.main.LayoutIds
import app.main.StringIds
import app.main.ViewIds
import app.base.sdk.SdkApplication
import analytics.AnalyticsTracker
import app.member.EnrollmentManager
import g.a.a.w.Session
import app.ui.resources.StyleRes as HooplaTheme
import com.drarivia.patternlib.hoopla.ActivityConfigBase
import com.drarivia.patternlib.hoopla.ThemeHelper
import g.a.h.b.d.ExperienceImpl
import app.base.BaseActivity
import app.main.enrollment.EnrollmentDataModel
import com.drarivia.providers.navigation.HooplaEnrollmentNavigator as EnrollmentRouterImpl
import app.base.messaging.display.MessageDisplay
import y2.x.l

/**
 * Entry screen for choosing a care vertical, shared by the l.isSeeker() and l.isCaregiver() paths, which differ in
 * title, analytics and the next screen.
 */
class SelectVerticalActivity :
    BaseActivity() {

    lateinit var enrollmentDataModel: EnrollmentDataModel
    val themeHelper: ThemeHelper = SelectVerticalScreen()

    /**
     * The two request codes must differ, since onActivityResult tells the vertical chain's result
     * (2001) from the photo step's (3001) by them alone.
     */
    val verticalRequestCode = 2001
    val addPhotoRequestCode = 3001

    /**
     * Config for themeHelper: only layoutResId names a resource; all other view getters return
     * null and all other id getters return 0.
     */
    inner class SelectVerticalScreen : ActivityConfigBase() {
        public override fun onTransition(activity: androidx.appcompat.app.AppCompatActivity, progress: Float) {
        }

        public override fun titleView(): View? {
            return null
        }

        public override fun titleResId(): Int {
            return 0
        }

        public override fun layoutResId(): Int {
            return LayoutIds.activity_select_vertical
        }

        public override fun menuResId(): Int {
            return 0
        }

        public override fun toolbarView(): View? {
            return null
        }

        public override fun toolbarResId(): Int {
            return 0
        }

        public override fun headerView(): View? {
            return null
        }

        public override fun headerResId(): Int {
            return 0
        }

        public override fun footerView(): View? {
            return null
        }

        public override fun footerResId(): Int {
            return 0
        }
    }

    companion object SelectVerticalCompanion {

        /**
         * Starts the screen without a request code, so its own result is never delivered back to
         * fromActivity.
         */
        fun launch(fromActivity: Activity) {
            val intent = Intent(fromActivity, SelectVerticalActivity::class.java)
            fromActivity.startActivity(intent)
        }

        /** The same launch, under the name the matching screen gives it. */
        fun start(fromActivity: Activity) = launch(fromActivity)
    }

    override fun onActivityResult(requestCode: Int,
                                  resultCode: Int,
                                  data: Intent?) {
        // The first branch needs both the vertical code and RESULT_OK. The second fires on the
        // photo code whatever the result, so cancelling the photo step still hides the view and
        // shows the message.
        if (requestCode == verticalRequestCode && resultCode == Activity.RESULT_OK) {
            if (l.isSeeker()) {
                SdkApplication.instance.refresh()
                val addPhotoRouter = AddPhotoActivity.Companion
                // The photo step's result returns here under addPhotoRequestCode and is handled by
                // the else-if branch below.
                addPhotoRouter.launchForResult(this, addPhotoRequestCode)
            } else {
                // The enrollment is cast to ProviderEnrollmentData, which throws
                // ClassCastException for any other kind. A child-care serviceId starts the
                // child-care flow and any other starts the general provider flow; both receive the
                // member id, the service value and experienceYears().
                if ((EnrollmentManager.singleton().enrollment as EnrollmentManager.ProviderEnrollmentData).serviceId.value == EnrollmentManager.ServiceId.CHILD_CARE.value) {
                    (((SdkApplication.instance as CareApplication).experience as ExperienceImpl).getEnrollmentRouter() as EnrollmentRouterImpl).startChildCareFlow(
                        this,
                        EnrollmentManager.singleton().enrollment.memberId,
                        (EnrollmentManager.singleton().enrollment as EnrollmentManager.ProviderEnrollmentData).serviceId.value,
                        (EnrollmentManager.singleton().enrollment as EnrollmentManager.ProviderEnrollmentData).experienceYears())
                } else {
                    (((SdkApplication.instance as CareApplication).experience as ExperienceImpl).getEnrollmentRouter() as EnrollmentRouterImpl).startProviderFlow(
                        this,
                        EnrollmentManager.singleton().enrollment.memberId,
                        (EnrollmentManager.singleton().enrollment as EnrollmentManager.ProviderEnrollmentData).serviceId.value,
                        (EnrollmentManager.singleton().enrollment as EnrollmentManager.ProviderEnrollmentData).experienceYears())
                }
                // finishAffinity closes this activity and those below it in the same task that
                // share its affinity, so back cannot return to the vertical list once a provider
                // flow has started.
                finishAffinity()
            }
        } else if (requestCode == addPhotoRequestCode) {
            // The application, experience and message display are each cast to concrete types, and
            // any mismatch throws ClassCastException; 4000 is passed to show as given.
            findViewById<View>(ViewIds.underOverParentView).visibility =
                View.GONE
            (((SdkApplication.instance as CareApplication).experience as ExperienceImpl).getMessageDisplay() as MessageDisplay).show(
                this,
                4000)
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        interceptor?.injectSelectVertical(this)
        themeHelper.setup(this, HooplaTheme.HooplaTheme_LushSurface)

        // On the l.isSeeker() path any earlier enrollment is discarded before a new vertical is chosen;
        // otherwise the provider title and subtitle are shown.
        if (l.isSeeker()) {
            EnrollmentManager.singleton().resetEnrollment()
        } else {
            findViewById<TextView>(ViewIds.title).text = getString(StringIds.what_type_of_caregiver_are_you)
            findViewById<TextView>(ViewIds.sub_title).visibility = View.VISIBLE
        }


        val session = Session.singleton()
        session.setEnrollmentStarted(true)

        // One listener with index 1 serves all six tiles and tells them apart by view id. The back
        // arrow gets index 0, which calls onBackPressed.
        val listener = VerticalClickListener(1, this)
        findViewById<View>(ViewIds.child_care).setOnClickListener(listener)
        findViewById<View>(ViewIds.senior_care).setOnClickListener(listener)
        findViewById<View>(ViewIds.house_keeping).setOnClickListener(listener)
        findViewById<View>(ViewIds.pet_care).setOnClickListener(listener)
        findViewById<View>(ViewIds.special_needs).setOnClickListener(listener)
        findViewById<View>(ViewIds.tutoring).setOnClickListener(listener)

        findViewById<View>(ViewIds.back_arrow).setOnClickListener(VerticalClickListener(0, this))

        // Screen-view analytics: a seeker event with no vertical chosen yet, or otherwise a
        // provider screen event.
        if (l.isSeeker()) {
            AnalyticsTracker.getInstance().trackSeekerEvent("seeker-enrollment-apps", "seeker-enrollment-apps-hoopla", "Vertical Selection", "", false, null, null)
        } else {
            AnalyticsTracker.getInstance().trackProviderScreen("provider-enrollment-apps", "provider-enrollment-apps-hoopla", "sitter.enroll.verticalSelection", false, null, null)
        }
    }

    override fun onBackPressed() {
        // On the l.isCaregiver() path back is ignored while enrolling; this also covers the back arrow,
        // whose listener calls onBackPressed.
        if (l.isCaregiver()) {
            val session = Session.singleton()
            if (session.isEnrolling()) {
                // user should not be allowed to go back
                return
            }
        }
        // In every other case, including the whole l.isSeeker() path, the default back handling
        // runs.
        super.onBackPressed()
    }
}
