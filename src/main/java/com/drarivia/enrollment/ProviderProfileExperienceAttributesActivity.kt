/*
 * Runs the provider enrollment screen that walks a provider through profile attribute pages, one
 * page at a time, inside a single fragment. The view model loads or restores the pages, reports
 * errors, supplies a sitter rate and signals a config reload. The activity answers with dialogs,
 * fragment and toolbar updates and analytics events. A reload hands control to the enrollment
 * navigator and closes the activity stack. Page data and the current page index are saved to the
 * bundle as a JSON string and an int, and read back when the activity is recreated.
 */
package com.drarivia.enrollment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.drarivia.R
import com.drarivia.android.careview.CareApplication
import com.drarivia.common.ui.HooplaNotificationDialog as HooplaAlertDialog
import com.drarivia.enrollment.viewmodel.ProviderProfileExperienceAttributesViewModel
import com.drarivia.enrollment.viewmodel.ProviderExperienceViewModelFactory as ProviderProfileExperienceAttributesViewModelFactory
import g.a.h.b.d.ExperienceImpl as HooplaExperience
import com.drarivia.patternlib.hoopla.UnderOverScreenBehaviourImpl
import com.drarivia.providers.navigation.HooplaEnrollmentNavigator
import app.resources.CareBaseApplication as CareSDKApplication
import g.a.a.w.Session
import com.drarivia.sdk.models.AttributePage
import com.drarivia.sdk.models.AttributePages
import app.member.EnrollmentManager
import analytics.AnalyticsTracker as EventLogger
import app.base.BaseActivity
import org.json.JSONObject

/**
 * The init block at the bottom assigns the screen behaviour during construction, so it already
 * exists when onCreate calls setUp on it.
 */
class ProviderProfileExperienceAttributesActivity() : BaseActivity() {
    lateinit var mProviderProfileExperienceAttributesViewModel: ProviderProfileExperienceAttributesViewModel
    /**
     * Assigned in both branches of onCreate; getScrollView, onSaveInstanceState and the page
     * observer all use it and would throw if called before onCreate had run.
     */
    private lateinit var mProviderProfileExperienceFragment: ProviderProfileExperienceAttributesFragment

    companion object {
        /**
         * Process-wide flag kept in the companion, so it outlives a single activity instance; this
         * class only ever clears it, in the reload observer.
         */
        var sPendingReload = false

        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, ProviderProfileExperienceAttributesActivity::class.java))
        }

        /** The same start, under the name the choice of care gives it. */
        fun launch(activity: Activity) = start(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate, so views built during creation pick it up.
        setTheme(R.style.HooplaTheme)
        mProviderProfileExperienceAttributesViewModel = ViewModelProvider(
            this@ProviderProfileExperienceAttributesActivity,
            ProviderProfileExperienceAttributesViewModelFactory()
        ).get(ProviderProfileExperienceAttributesViewModel::class.java)
        super.onCreate(savedInstanceState)
        mScreenBehaviour.setUp(this@ProviderProfileExperienceAttributesActivity)

        mProviderProfileExperienceAttributesViewModel.errorMessage.observe(
            this@ProviderProfileExperienceAttributesActivity,
            object : Observer<String?> {
                // This observer is tied to the activity lifecycle, and every error value opens
                // a new dialog. A null message is shown as an empty body.
                override fun onChanged(errorMessage: String?) {
                    val errorDialog = HooplaAlertDialog()
                    errorDialog.show(supportFragmentManager, "Error")
                    errorDialog.setTitle("Error")
                    errorDialog.setMessage(errorMessage ?: "")
                    val buttonText = getString(R.string.add_child_cta)
                    errorDialog.setPositiveButton(buttonText) { errorDialog.dismiss() }
                }
            }
        )

        // If a reload is pending, reloadConfigs gets its value before the observer below exists;
        // LiveData hands that latest value to the observer once the activity is started, which
        // triggers the navigation.
        if (sPendingReload) {
            mProviderProfileExperienceAttributesViewModel.reloadConfigs.setValue(true)
        }

        // Read once here and captured by the reload observer and the requests below. The cast
        // requires the current enrollment to be a ProviderEnrollment; any other kind throws
        // ClassCastException.
        val serviceId = (EnrollmentManager.singleton().enrollment as EnrollmentManager.ProviderEnrollment).serviceId.value
        mProviderProfileExperienceAttributesViewModel.reloadConfigs.observe(
            this@ProviderProfileExperienceAttributesActivity,
            object : Observer<Boolean?> {
                // The Boolean is not inspected, so any value posted to reloadConfigs, false
                // included, logs the click, clears the pending flag and navigates away.
                override fun onChanged(reloadConfigs: Boolean?) {
                    EventLogger.getInstance().trackClickEvent(
                        "provider-enrollment-apps",
                        "provider-enrollment-apps-hoopla",
                        "sitter.enroll.language",
                        "next",
                        false,
                        (EnrollmentManager.singleton().enrollment as EnrollmentManager.ProviderEnrollment).serviceId,
                        null
                    )
                    sPendingReload = false

                    // Child care goes to continueChildCareEnrollment and every other service goes
                    // to continueEnrollment; both receive the same zip, service id and selected
                    // value.
                    if (serviceId == EnrollmentManager.ServiceId.CHILD_CARE.value) {
                        val navigator =
                            ((CareSDKApplication.singleton() as CareApplication).experience as HooplaExperience).getEnrollmentNavigator()
                        (navigator as HooplaEnrollmentNavigator).continueChildCareEnrollment(
                            this@ProviderProfileExperienceAttributesActivity,
                            EnrollmentManager.singleton().enrollment.zip,
                            (EnrollmentManager.singleton().enrollment as EnrollmentManager.ProviderEnrollment).serviceId.value,
                            (EnrollmentManager.singleton().enrollment as EnrollmentManager.ProviderEnrollment).getSelectedValue()
                        )
                    } else {
                        val navigator =
                            ((CareSDKApplication.singleton() as CareApplication).experience as HooplaExperience).getEnrollmentNavigator()
                        (navigator as HooplaEnrollmentNavigator).continueEnrollment(
                            this@ProviderProfileExperienceAttributesActivity,
                            EnrollmentManager.singleton().enrollment.zip,
                            (EnrollmentManager.singleton().enrollment as EnrollmentManager.ProviderEnrollment).serviceId.value,
                            (EnrollmentManager.singleton().enrollment as EnrollmentManager.ProviderEnrollment).getSelectedValue()
                        )
                    }
                    // Closes this activity and those below it in the same task with the same
                    // affinity, so back does not return into enrollment.
                    finishAffinity()
                }
            }
        )

        // A null bundle means a fresh start: create the fragment and load page data. Otherwise
        // restore the fragment, pages and index saved by onSaveInstanceState.
        if (savedInstanceState == null) {
            mProviderProfileExperienceFragment = ProviderProfileExperienceAttributesFragment()
            val fm = supportFragmentManager
            val ft = fm.beginTransaction()
            ft.replace(
                getScreenBehaviour().getOverView(this).id,
                mProviderProfileExperienceFragment,
                "fragment"
            )
            ft.commit()

            // Parse attribute pages from JSON
            mProviderProfileExperienceAttributesViewModel.getAttributePageData(
                defaultCareRequestGroup(),
                serviceId
            )

            // The container is made visible, and pages bound, only once loading reports
            // completion. A false value changes nothing.
            mProviderProfileExperienceAttributesViewModel.attributePagesLoaded.observe(
                this@ProviderProfileExperienceAttributesActivity,
                object : Observer<Boolean?> {
                    override fun onChanged(completed: Boolean?) {
                        if (completed!!) {
                            getScreenBehaviour().getOverView(this@ProviderProfileExperienceAttributesActivity).visibility = View.VISIBLE
                            observeAttributePages()
                        }
                    }
                }
            )
        } else {
            // Looked up under the same simpleName key that onSaveInstanceState used with
            // putFragment; the keys must stay in step.
            mProviderProfileExperienceFragment = getSupportFragmentManager().getFragment(
                savedInstanceState,
                ProviderProfileExperienceAttributesFragment::class.java.simpleName
            ) as ProviderProfileExperienceAttributesFragment
            val fm = supportFragmentManager
            val ft = fm.beginTransaction()
            ft.replace(
                getScreenBehaviour().getOverView(this).id,
                mProviderProfileExperienceFragment,
                "fragment"
            )
            ft.commit()
            getScreenBehaviour().getOverView(this).visibility = View.VISIBLE
            mProviderProfileExperienceAttributesViewModel.setAttributePages(
                AttributePages(JSONObject(savedInstanceState.getString("attribute_page")))
            )
            // A negative saved index is clamped, so a stored -1 opens page 0.
            var pageNumber = savedInstanceState.getInt("PageIndex", 0)
            if (pageNumber < 0) {
                pageNumber = 0
            }
            mProviderProfileExperienceAttributesViewModel.goToPage(pageNumber)
            observeAttributePages()
        }
        // A missing zip is passed on as an empty string.
        mProviderProfileExperienceAttributesViewModel.setZipCode(EnrollmentManager.singleton().enrollment.zip ?: "")
        // Only a session whose experience type is exactly "LITE" starts the upgrade request.
        if (Session.singleton().experienceType == "LITE") {
            val requestGroup = defaultCareRequestGroup()
            mProviderProfileExperienceAttributesViewModel.initiateUpgradeRequest(
                requestGroup,
                serviceId
            )
        }
        // Runs on every creation, fresh or restored, with the background request group and the raw
        // zip, which may be null.
        mProviderProfileExperienceAttributesViewModel.initiateGetParameters(
            backgroundCareRequestGroup(),
            EnrollmentManager.singleton().enrollment.zip,
            serviceId
        )
        mProviderProfileExperienceAttributesViewModel.sitterRate.observe(
            this@ProviderProfileExperienceAttributesActivity,
            object : Observer<Int?> {
                // Each rate from the view model is pushed into the fragment's own integer
                // LiveData.
                override fun onChanged(sitterRate: Int?) {
                    mProviderProfileExperienceFragment.mAttributeValueIntegerLiveData.setValue(sitterRate)
                }
            }
        )
    }

    /**
     * Called once per creation path. A new MutableLiveData is handed to the view model, which
     * binds the current page into it, and this activity observes it.
     */
    fun observeAttributePages() {
        val attributePageLiveData = MutableLiveData<AttributePage>()
        mProviderProfileExperienceAttributesViewModel.bindCurrentAttributePage(attributePageLiveData)
        val attributePageObserver = object : Observer<AttributePage?> {
            override fun onChanged(hoopAttributePage: AttributePage?) {
                // The toolbar title changes only for a non-null page that declares one; otherwise
                // the previous title stays.
                if (hoopAttributePage != null && hoopAttributePage.hasToolbarTitle) {
                    getScreenBehaviour().setToolbarTitle(this@ProviderProfileExperienceAttributesActivity, hoopAttributePage.toolbarTitle)
                }
                mProviderProfileExperienceFragment.editAttributePage(hoopAttributePage)
                // A page without an input field hides the keyboard and moves focus to the
                // fragment's parent view, so no field keeps focus. A page with one shows the
                // keyboard.
                if (hoopAttributePage!!.getInputField() == null) {
                    hideKeyboard()
                    mProviderProfileExperienceFragment.parent.setFocusable(true)
                    mProviderProfileExperienceFragment.parent.setFocusableInTouchMode(true)
                    mProviderProfileExperienceFragment.parent.requestFocus()
                } else {
                    showKeyboard(mProviderProfileExperienceFragment.view)
                }
                // send event here
                val isFirstPage =
                    mProviderProfileExperienceAttributesViewModel.getCurrentPageIndex() == 0
                // Page index 0 logs a profile screen view. Any later page logs a "next" click on
                // the profile step, then a language screen view.
                if (isFirstPage) {
                    EventLogger.getInstance().trackScreenView(
                        "provider-enrollment-apps",
                        "provider-enrollment-apps-hoopla",
                        "sitter.enroll.profile",
                        false,
                        (EnrollmentManager.singleton().enrollment as EnrollmentManager.ProviderEnrollment).serviceId,
                        null
                    )
                } else {
                    EventLogger.getInstance().trackClickEvent(
                        "provider-enrollment-apps",
                        "provider-enrollment-apps-hoopla",
                        "sitter.enroll.profile",
                        "next",
                        false,
                        (EnrollmentManager.singleton().enrollment as EnrollmentManager.ProviderEnrollment).serviceId,
                        null
                    )
                    EventLogger.getInstance().trackScreenView(
                        "provider-enrollment-apps",
                        "provider-enrollment-apps-hoopla",
                        "sitter.enroll.language",
                        false,
                        (EnrollmentManager.singleton().enrollment as EnrollmentManager.ProviderEnrollment).serviceId,
                        null
                    )
                }
            }
        }
        attributePageLiveData.observe(this@ProviderProfileExperienceAttributesActivity, attributePageObserver)
    }

    /**
     * The default back handling is not called here, so the activity is not finished by it; the
     * view model decides what back means.
     */
    override fun onBackPressed() {
        mProviderProfileExperienceAttributesViewModel.handleBackPressed()
        val backAction = mProviderProfileExperienceAttributesViewModel.backAction
        // The observer is attached only when none is active, so repeated back presses while the
        // activity is started do not stack copies.
        if (!backAction.hasActiveObservers()) {
            backAction.observe(this@ProviderProfileExperienceAttributesActivity, BackOutObserver)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Permission results go only to the fragment, which owns the location request.
        mProviderProfileExperienceFragment.handleLocationPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The page set is serialized to JSON and stored as a string next to the page index;
        // onCreate reads both keys back when the bundle is non-null.
        val attributePagesJson = JSONObject()
        mProviderProfileExperienceAttributesViewModel.mAttributePages.writeToJson(attributePagesJson)
        outState.putString("attribute_page", attributePagesJson.toString())
        outState.putInt("PageIndex", mProviderProfileExperienceAttributesViewModel.getCurrentPageIndex())
        getSupportFragmentManager().putFragment(
            outState,
            ProviderProfileExperienceAttributesFragment::class.java.simpleName,
            mProviderProfileExperienceFragment
        )
        super.onSaveInstanceState(outState)
    }

    /**
     * The scroll view comes from the fragment, so this works only after onCreate has assigned it.
     */
    override fun getScrollView(): ScrollView {
        return mProviderProfileExperienceFragment.getScrollView()
    }

    /**
     * Supplies only the over view and the toolbar container. Header, under, toolbar and footer
     * views are null, and their ids are 0.
     */
    inner class ScreenBehaviour : UnderOverScreenBehaviourImpl() {
        override fun getHeaderView(): View? {
            return null
        }

        override fun getUnderView(): View? {
            return null
        }

        override fun getToolbarView(): View? {
            return null
        }

        override fun getFooterView(): View? {
            return null
        }

        override fun getOverViewId(): Int {
            return com.drarivia.patternlib.R.id.overViewContainer
        }

        override fun getToolbarViewId(): Int {
            return R.id.attribute_page_toolbar_container
        }

        override fun getUnderViewId(): Int {
            return 0
        }

        override fun updateAlpha(activity: AppCompatActivity, alpha: Float) {
            super.updateAlpha(activity, alpha)
            // Alpha is logged on a 0–255 scale with truncation: 0.5 gives 127.5, logged as 127.
            Log.i("ScreenBehaviourImpl", ": alpha " + (255 * alpha).toInt())
        }

        override fun getHeaderViewId(): Int {
            return 0
        }

        override fun getFooterViewId(): Int {
            return 0
        }
    }

    /**
     * Casts the inherited field, which the init block always sets to a ScreenBehaviour, a subclass
     * of UnderOverScreenBehaviourImpl.
     */
    fun getScreenBehaviour(): UnderOverScreenBehaviourImpl {
        return mScreenBehaviour as UnderOverScreenBehaviourImpl
    }

    init {
        mScreenBehaviour = ScreenBehaviour()
    }
}
