/*
 * Runs the seeker enrollment questionnaire as a series of attribute pages, with a plain layout or
 * the "hoopla" under/over-screen design. On a fresh start it adds the page fragment and requests
 * the setup data for the service. When the view model reports ready it shows the container and
 * starts rendering pages. After recreation it restores the fragment, the page list and the page
 * index from the saved bundle. Rendered pages drive the toolbar title, keyboard focus and
 * analytics, and the result is RESULT_OK when the view model's finished value fires.
 */
package com.drarivia.enrollment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.drarivia.R
import com.drarivia.common.ui.HooplaNotificationDialog as AlertDialogFragment
import com.drarivia.sdk.models.BackAction as AttributeAction
import com.drarivia.sdk.models.AttributePage
import com.drarivia.sdk.models.AttributePages
import app.member.EnrollmentManager
import g.a.a.w.Session
import analytics.AnalyticsTracker
import network.ApiRequest
import app.base.BaseActivity
import com.drarivia.enrollment.data.SetupCallback
import com.drarivia.enrollment.viewmodel.AttributeObserver
import com.drarivia.enrollment.viewmodel.AttributePageObserver
import com.drarivia.enrollment.viewmodel.ProviderExperienceViewModelFactory
import com.drarivia.enrollment.viewmodel.SeekerEnrollmentAttributesViewModel
import com.drarivia.patternlib.hoopla.UnderOverScreenBehaviourImpl
import com.drarivia.util.AlertUtils
import org.json.JSONObject

/**
 * Hosts SeekerEnrollmentAttributesFragment. Flags come from the launch intent or from the saved
 * bundle, and the companion object holds values that any caller can set before launch.
 */
class SeekerEnrollmentAttributesActivity : BaseActivity() {

    /**
     * Layout for the hoopla design: it supplies only a toolbar layout and the overview container
     * id. Under, header and footer layouts are 0 and their views null, so the base behaviour
     * receives nothing for those parts.
     */
    inner class AttributeScreenBehaviour : UnderOverScreenBehaviourImpl() {

        override fun onOverlayAlphaChanged(activity: AppCompatActivity, alpha: Float) {
            super.onOverlayAlphaChanged(activity, alpha)
            // Scales the 0..1 overlay alpha to 0..255 for the log, so 0.5 becomes 127 after
            // truncation.
            val iAlpha = (alpha * 255).toInt()
            Log.d("ScreenBehaviourImpl",": alpha $iAlpha")
        }

        override fun getToolbarLayout(): Int {
            return R.layout.attribute_page_toolbar_container
        }

        override fun getOverViewContainerId(): Int {
            return com.drarivia.patternlib.R.id.overViewContainer
        }

        override fun getUnderLayout(): Int {
            return 0
        }

        override fun getHeaderLayout(): Int {
            return 0
        }

        override fun getToolbarView(): View? {
            return null
        }

        override fun getUnderView(): View? {
            return null
        }

        override fun getFooterView(): View? {
            return null
        }

        override fun getHeaderView(): View? {
            return null
        }

        override fun getFooterLayout(): Int {
            return 0
        }
    }


    private lateinit var seekerEnrollmentAttributesViewModel: SeekerEnrollmentAttributesViewModel
    private lateinit var mSeekerEnrollmentFragment: SeekerEnrollmentAttributesFragment
    /**
     * Set in onCreate from the bundle or the intent. It picks the setup endpoint and the analytics
     * vertical.
     */
    private var serviceId = ""
    private var requestToBook = false

    private var hoopla = false

    /**
     * One lazily created instance, so registering it again on errorMessage with this same owner
     * adds no second observer.
     */
    private val retryObserver by lazy { RetryObserver(this) }

    /**
     * Guard flag read and set by observeAttributePage.
     */
    private var pageObserved = false

    /**
     * Runs at construction, before onCreate, so getUnderOverBehaviour's cast holds in both
     * designs.
     */
    init {
        mScreenBehaviour = AttributeScreenBehaviour()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // When a bundle exists, getBoolean returns a non-null value, so the intent extra is read
        // only on a fresh launch. The same holds for the next two lines.
        hoopla = savedInstanceState?.getBoolean("Hoopla", false) ?: intent?.getBooleanExtra("Hoopla", false)?:false
        requestToBook = savedInstanceState?.getBoolean("RequestToBook", false) ?: intent?.getBooleanExtra("RequestToBook",false)?: false
        serviceId  = savedInstanceState?.getString("ServiceId")?:intent?.getStringExtra("ServiceId")?:""
        // The theme is applied before super.onCreate and before any layout is set, so the views
        // inflated later use it.
        if (hoopla) setTheme(R.style.HooplaTheme)

        // The view model gets the flags here so that they are in place before any observer below
        // fires.
        seekerEnrollmentAttributesViewModel = ViewModelProvider(this@SeekerEnrollmentAttributesActivity, ProviderExperienceViewModelFactory()).get(SeekerEnrollmentAttributesViewModel::class.java)
        seekerEnrollmentAttributesViewModel.hoopla = hoopla
        seekerEnrollmentAttributesViewModel.requestToBook = requestToBook

        super.onCreate(savedInstanceState)
        // In the hoopla design the behaviour builds the screen. Otherwise the activity's own
        // layout is set, and it must contain enrollment_attributes_parent.
        if (hoopla) {
            mScreenBehaviour.attach(this)
        } else {
            setContentView(R.layout.enrollment_attributes_activity)
        }

        // Hoopla shows a dialog whose positive button uses DialogButtonListener. The plain design
        // uses AlertUtils.
        seekerEnrollmentAttributesViewModel.errorMessage.observe(this, Observer { errorMessage ->
            if (hoopla) {
                val alert = AlertDialogFragment()
                alert.show(supportFragmentManager, "Error")
                alert.setTitle("Error")
                alert.setMessage(errorMessage?:"")
                val positiveButtonTitle = getString(R.string.add_child_cta)
                alert.setPositiveButton(positiveButtonTitle, DialogButtonListener(alert))
            } else {
                AlertUtils.showAlert("Error", errorMessage, this)
            }
        })

        // This is the only place that sets the result. It also clears autoSubmit so that a later
        // launch does not finish at once.
        seekerEnrollmentAttributesViewModel.finished.observe(this, Observer {
            autoSubmit = false
            val intent = Intent()
            setResult(Activity.RESULT_OK, intent)
            finish()
        })

        // If a caller set autoSubmit before launch, finished is set right away. The observer above
        // then finishes with RESULT_OK once the activity is started.
        if (autoSubmit)
            seekerEnrollmentAttributesViewModel.finished.value = true

        // This is the fresh-start path. The else branch restores from the keys written in
        // onSaveInstanceState.
        if (savedInstanceState == null) {
            mSeekerEnrollmentFragment = SeekerEnrollmentAttributesFragment()
            supportFragmentManager.beginTransaction().apply {
                if (hoopla)
                    replace(getUnderOverBehaviour().getContainerView(this@SeekerEnrollmentAttributesActivity).id, mSeekerEnrollmentFragment, "fragment")
                else
                    add(findViewById<RelativeLayout>(R.id.enrollment_attributes_parent).id, mSeekerEnrollmentFragment, "fragment")
            }.commit()

            val careRequestGroup = defaultCareRequestGroup()
            seekerEnrollmentAttributesViewModel.requestToBook = requestToBook
            val setupRepository = seekerEnrollmentAttributesViewModel.setupUseCase.repository
            // The setup endpoint version depends on the booking flow and on the hoopla design
            val setupPath = "enrollment/seeker/setup/" + serviceId + (if (requestToBook) {
                if (seekerEnrollmentAttributesViewModel.hoopla) "/babysitter/2.0" else "/babysitter/1.0"
            } else {
                if (seekerEnrollmentAttributesViewModel.hoopla) "/2.0" else "/1.0"
            })
            // For example, with serviceId "abc", requestToBook true and hoopla false, the path is
            // "enrollment/seeker/setup/abc/babysitter/1.0". SetupCallback passes the reply to the
            // repository.
            ApiRequest(setupPath, 1).execute(careRequestGroup, SetupCallback(setupRepository))
            // The setup response reaches the view model through AttributeObserver. Because
            // observeForever is used, delivery does not wait for this activity's lifecycle.
            setupRepository.setupResponse.observeForever(AttributeObserver(seekerEnrollmentAttributesViewModel))

            // True reveals the container and begins page rendering. False attaches retryObserver
            // to errorMessage instead.
            seekerEnrollmentAttributesViewModel.ready.observe(this, Observer {
                if (it) {
                    if (hoopla)
                        getUnderOverBehaviour().getContainerView(this@SeekerEnrollmentAttributesActivity).visibility = View.VISIBLE
                    else
                        findViewById<RelativeLayout>(R.id.enrollment_attributes_parent).visibility = View.VISIBLE
                    observeAttributePage()
                } else {
                    seekerEnrollmentAttributesViewModel.errorMessage.observe(this@SeekerEnrollmentAttributesActivity, retryObserver)
                }
            })
        } else {
            // The fragment comes back under the simple class name key that onSaveInstanceState
            // uses with putFragment.
            mSeekerEnrollmentFragment = supportFragmentManager.getFragment(savedInstanceState, SeekerEnrollmentAttributesFragment::class.java.simpleName) as SeekerEnrollmentAttributesFragment
            supportFragmentManager.beginTransaction().apply {
                if (hoopla)
                    replace(getUnderOverBehaviour().getContainerView(this@SeekerEnrollmentAttributesActivity).id, mSeekerEnrollmentFragment, "fragment")
                else
                    replace(findViewById<RelativeLayout>(R.id.enrollment_attributes_parent).id, mSeekerEnrollmentFragment, "fragment")
            }.commit()
            if (hoopla)
                getUnderOverBehaviour().getContainerView(this@SeekerEnrollmentAttributesActivity).visibility = View.VISIBLE
            else
                findViewById<RelativeLayout>(R.id.enrollment_attributes_parent).visibility = View.VISIBLE
            // Falls back to the child care service id if the key is missing, unlike the empty
            // default used above.
            serviceId = savedInstanceState.getString("ServiceId", EnrollmentManager.ServiceId.CHILD_CARE.value)
            requestToBook = savedInstanceState.getBoolean("RequestToBook", false)

            // Rebuilds the pages from the JSON string that onSaveInstanceState wrote under
            // "attribute_page".
            seekerEnrollmentAttributesViewModel.restorePages(AttributePages(JSONObject(savedInstanceState.getString("attribute_page"))))

            // Companion values set from outside are applied to the restored view model.
            if (!TextUtils.isEmpty(zipCode))
                seekerEnrollmentAttributesViewModel.zipCode = zipCode
            if (pendingStep > 0) {
                seekerEnrollmentAttributesViewModel.pageIndex.value = pendingStep
            }
            // The index is clamped up to minPageIndex. With a saved index of 1 and minPageIndex 3,
            // page 3 is shown.
            var indexToGo = savedInstanceState.getInt("PageIndex", 0)
            if(minPageIndex>indexToGo) indexToGo = minPageIndex

            // A signed-in user skips the account page
            if (seekerEnrollmentAttributesViewModel.mAttributePages.pages[indexToGo].name == "account_page" && Session.singleton().isLoggedIn())
                // Moves one page past the account page, for example from index 4 to 5.
                indexToGo++
            seekerEnrollmentAttributesViewModel.goToPage(indexToGo)
            observeAttributePage()
        }
    }

    /**
     * The cast holds because the init block always assigns an AttributeScreenBehaviour.
     */
    fun getUnderOverBehaviour() : UnderOverScreenBehaviourImpl{
        return mScreenBehaviour as UnderOverScreenBehaviourImpl
    }

    /**
     * Needs mSeekerEnrollmentFragment to be assigned, which happens in both branches of onCreate.
     */
    override fun getScrollView(): ScrollView {
        return mSeekerEnrollmentFragment.scrollView
    }

    /**
     * Passes permission results straight to the fragment, which handles the location request.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        mSeekerEnrollmentFragment.handleLocationPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Writes every key that onCreate's restore branch reads: flags, service id, pages as JSON,
     * current index and the fragment reference.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("Hoopla", hoopla)
        outState.putString("ServiceId", serviceId)
        outState.putBoolean("RequestToBook", requestToBook)
        val attributePages = seekerEnrollmentAttributesViewModel.snapshotPages()
        val pagesJson = JSONObject()
        attributePages.writeTo(pagesJson)
        outState.putString("attribute_page", pagesJson.toString())
        outState.putInt("PageIndex", seekerEnrollmentAttributesViewModel.currentIndex())
        supportFragmentManager.putFragment(outState, SeekerEnrollmentAttributesFragment::class.java.simpleName, mSeekerEnrollmentFragment)
        super.onSaveInstanceState(outState)
    }

    /**
     * Connects pageLiveData to the UI. AttributePageObserver receives the view model and pageData,
     * and each value that appears in pageData is rendered by the observer below.
     */
    fun observeAttributePage() {
        // The observer on pageLiveData is tied to this activity's lifecycle and is added only
        // once per instance, so later calls do nothing.
        if (pageObserved) return
        pageObserved = true
        // A local LiveData that is created once per activity, because of the guard above.
        val pageData = MutableLiveData<AttributePage>()
        seekerEnrollmentAttributesViewModel.pageLiveData.observe(this@SeekerEnrollmentAttributesActivity, AttributePageObserver(seekerEnrollmentAttributesViewModel, pageData))
        pageData.observe(this@SeekerEnrollmentAttributesActivity, Observer {
            // The title is set through the under/over behaviour only when the page declares one.
            if(it!= null && it.hasToolbarTitle){
                getUnderOverBehaviour().setToolbarTitle(this@SeekerEnrollmentAttributesActivity, it.toolbarTitle)
            }
            mSeekerEnrollmentFragment.editAttributePage(it)
            // A page with no input attribute hides the keyboard and moves focus to the fragment's
            // parent view, so no field keeps focus. Otherwise the keyboard is shown.
            if (it.findInputAttribute() == null) {
                hideKeyboard()
                with(mSeekerEnrollmentFragment) {
                    parent.isFocusable = true
                    parent.isFocusableInTouchMode = true
                    parent.requestFocus()
                }
            } else {
                showKeyboard(mSeekerEnrollmentFragment.view)
            }

            // The seven schedule, rate, title and description pages are sent as "Job Posted"
            // events. Every other page goes through trackEnrollmentStep.
            val shouldTrack = when(it.name) {
                "one_time_recurring_page" -> true
                "one_time_schedule_page" -> true
                "requirements_page" -> true
                "job_title_page" -> true
                "recurring_schedule_page" -> true
                "hourly_rate_page" -> true
                "job_description_page" -> true
                else -> false
            }


            if(shouldTrack){
                val analyticsTracker = AnalyticsTracker.getInstance()
                // The cell id tells the two designs apart in the analytics data.
                val cellId =if(hoopla) "seeker-enrollment-apps-hoopla" else "seeker-enrollment-apps-control"
                val action = getPageTitle(this, it.name)
                val hasHireAction = it.name == "account_page"
                val vertical = EnrollmentManager.ServiceId.fromValue(serviceId)
                val params = HashMap<String, String>()
                if (!TextUtils.isEmpty(cellId)) {
                    params["test_cell_id"] = cellId
                }
                if (!TextUtils.isEmpty("seeker-enrollment-apps")) {
                    params["test_id"] = "seeker-enrollment-apps"
                }
                params["screen_name"] = action
                params["enrollment_step"] = action
                params["member_type"] = if (y2.x.l.isSeeker()) "SEEKER" else "SITTER"
                if (!TextUtils.isEmpty("")) {
                    params["cta_clicked"] = ""
                }
                params["vertical"] = analyticsTracker.getVertical(vertical)
                params["final_step"] = hasHireAction.toString()
                analyticsTracker.trackEvent("Job Posted", params)
            }else{
                val analyticsTracker = AnalyticsTracker.getInstance()
                val cellId =if(hoopla) "seeker-enrollment-apps-hoopla" else "seeker-enrollment-apps-control"
                val action = getPageTitle(this, it.name)
                val hasHireAction = it.name == "account_page"
                // Here the hire flag is true only on the account page.
                analyticsTracker.trackEnrollmentStep("seeker-enrollment-apps", cellId, action, "", hasHireAction, EnrollmentManager.ServiceId.fromValue(serviceId), null)
            }
        })
    }

    /**
     * The view model decides first. The default back handling runs only when backOutState reports
     * BACK_OUT.
     */
    public override fun onBackPressed() {
        seekerEnrollmentAttributesViewModel.onBackPress()
        // The observer is added only when none is active, so repeated presses do not stack
        // observers. Once registered, it reacts to every later BACK_OUT.
        seekerEnrollmentAttributesViewModel.backOutState.apply {
            if (!hasActiveObservers())
                observe(this@SeekerEnrollmentAttributesActivity, Observer {
                    if (it == AttributeAction.BACK_OUT) backPressSuper()
                })
        }
    }

    /**
     * Gives the observer lambda a path to the default back handling of the superclass.
     */
    private fun backPressSuper() {
        super.onBackPressed()
    }

    companion object {

        /**
         * Applied to the view model only in the restore branch of onCreate, and only when
         * non-empty.
         */
        var zipCode = ""

        /**
         * When true at creation time, the activity finishes with RESULT_OK. The finished observer
         * resets it.
         */
        var autoSubmit: Boolean = false

        /**
         * The lowest page index that a restore may land on.
         */
        var minPageIndex: Int = 0

        /**
         * Maps a page name to its analytics label. Unknown names give an empty string, and two
         * page names share "One Time".
         */
        fun getPageTitle(activity: SeekerEnrollmentAttributesActivity, name: String): String {
             return when (name) {
                "requirements_page" -> "Job Requirements"
                "job_title_page" -> "Job Title"
                "when_do_you_need_care_page" -> "One Time"
                "what_services_page" -> "Services Needed"
                "one_time_recurring_page" -> "Job Frequency"
                "about_home_page" -> "About Your Home"
                "medical_condition_page" -> "Medical Condition"
                "password_page" -> "Set Password"
                "help_with_page" -> "Help Needed"
                "account_page" -> "Create Account"
                "one_time_schedule_page" -> "One Time"
                "additional_services_page" -> "Additional Services"
                "recurring_schedule_page" -> "Recurring Schedule"
                "hourly_rate_page" -> "Location and Pay"
                "job_description_page" -> "Job Description"
                 "who_needs_care_page" -> "Who Needs Care"
                 "ideal_caregiver_page" -> "Ideal Caregiver"
                 else -> ""
            }
        }


        /**
         * A positive value is written to pageIndex during restore. Zero or less is ignored.
         */
        var pendingStep = 0

        /**
         * The extra keys match those that onCreate reads. The caller receives RESULT_OK through
         * its request code when the flow finishes.
         */
        fun launch(activity: Activity, serviceId: String, requestToBook: Boolean, hoopla: Boolean, requestCode: Int) {
            val intent = Intent(activity, SeekerEnrollmentAttributesActivity::class.java)
            intent.putExtra("ServiceId", serviceId)
            intent.putExtra("RequestToBook", requestToBook)
            intent.putExtra("Hoopla", hoopla)
            activity.startActivityForResult(intent, requestCode)
        }

        /** The same launch, under the names the how-soon and kind of child care screens give it. */
        fun launchForResult(activity: Activity, serviceId: String, requestToBook: Boolean, hoopla: Boolean, requestCode: Int) =
            launch(activity, serviceId, requestToBook, hoopla, requestCode)

        /**
         * Another alias that forwards unchanged to launch.
         */
        fun startForResult(activity: Activity, serviceId: String, requestToBook: Boolean, hoopla: Boolean, requestCode: Int) =
            launch(activity, serviceId, requestToBook, hoopla, requestCode)
    }

    /**
     * Keyboard observing uses the plain layout's parent id, so it runs only outside the hoopla
     * design.
     */
    override fun onStart() {
        super.onStart()
        if (!hoopla) startObservingKeyboard(R.id.enrollment_attributes_parent)
    }

}
