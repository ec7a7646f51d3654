/*
 * Hosts the attributes fragment and keeps the screen around it in step with a shared
 * PAJAttributesViewModel, which covers the theme, the container, progress and error feedback, the
 * title and back navigation. onCreate chooses between the Hoopla container from the screen
 * behaviour and an inflated binding. It then either starts a fresh flow or rebuilds one from the
 * bundle that onSaveInstanceState wrote. Page changes travel from the view model's pageLiveData
 * into the title through observeViewModel. Back presses go to the view model first, which answers
 * through its backAction LiveData.
 */
package com.drarivia.prematch.pajhoopla.view

import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import android.widget.Toast
import androidx.fragment.app.commit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import analytics.AnalyticsTracker
import app.base.BaseActivity
import app.member.ServiceType
import com.drarivia.sdk.models.AttributePages
import com.drarivia.sdk.models.BackAction
import fk.IdRes2
import app.ui.resources.StyleRes as BucThemes
import com.drarivia.patternlib.hoopla.UnderOverScreenBehaviourImpl
import jk.PAJAttributesBinding
import o9.ThemeApplier
import org.json.JSONObject
import sk.PAJAttributesFragment
import tk.PAJAttributesViewModel
import tk.PAJAttributesViewModelFactory

class PAJAttributesActivity : BaseActivity() {
    /**
     * Set in onCreate on both the fresh and the restored path, so getScrollView,
     * onRequestPermissionsResult and onSaveInstanceState rely on onCreate having reached that
     * point.
     */
    lateinit var mPAJAttributeFragment: PAJAttributesFragment
    /**
     * Read from the saved bundle first and the intent second, copied into the view model at the
     * end of onCreate, and sent with every back-press analytics event.
     */
    var serviceId: String = ""
    /**
     * Chooses both the theme and the container; when true no binding is inflated, so binding stays
     * uninitialized and each use of it is guarded by !isHoopla.
     */
    var isHoopla: Boolean = false
    lateinit var binding: PAJAttributesBinding
    lateinit var pajAttributesViewModel: PAJAttributesViewModel

    init {
        mScreenBehaviour = ThemeApplier(this, 29)
    }

    /**
     * Cast view of mScreenBehaviour, read only inside isHoopla branches to find the fragment
     * container.
     */
    val underOverScreenBehaviour: UnderOverScreenBehaviourImpl
        get() = mScreenBehaviour as UnderOverScreenBehaviourImpl

    override fun getScrollView(): ScrollView = mPAJAttributeFragment.scrollView

    /**
     * LiveData hands a newly attached active observer its current value, so a value set by
     * handleBackAction before the first registration still reaches handleBackAction below.
     * Analytics use the current page id; for example "job_title_page" gives the title "Job Title"
     * and a job-title flag of true.
     */
    override fun onBackPressed() {
        pajAttributesViewModel.handleBackAction()
        AnalyticsTracker.getInstance().trackPajEvent(
            getPageTitle(pajAttributesViewModel.currentPageId),
            "Back",
            isJobTitlePage(pajAttributesViewModel.currentPageId),
            serviceId
        )
        // The back action observer is registered on the first back press only.
        if (!pajAttributesViewModel.backAction.hasActiveObservers()) {
            pajAttributesViewModel.backAction.observe(this) {
                handleBackAction(it)
            }
        }
    }

    /**
     * Clears earlier pageLiveData observers so repeated calls, from setupState emissions or a
     * restore, don't stack up; each call makes a fresh local pageData that relays the view model's
     * currentPageId, not the emitted value, into the title.
     */
    private fun observeViewModel() {
        val viewModel = pajAttributesViewModel
        val pageData = MutableLiveData<String?>()
        viewModel.pageLiveData.removeObservers(this)
        viewModel.pageLiveData.observe(this) {
            pageData.value = viewModel.currentPageId
        }
        pageData.observe(this) { pageId ->
            title = getPageTitle(pageId)
        }
    }

    /**
     * Only BACK_OUT leaves the screen through the base back handling; any other action is ignored
     * here.
     */
    private fun handleBackAction(action: BackAction) {
        if (action == BackAction.BACK_OUT) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state wins over the intent, and both fall back to false.
        isHoopla = savedInstanceState?.getBoolean("Hoopla", false) ?: intent?.getBooleanExtra("Hoopla", false) ?: false
        serviceId = savedInstanceState?.getString("ServiceId")
            ?: intent?.getStringExtra("ServiceId")
                    ?: ""

        // setTheme has to come before super.onCreate and any view inflation to take effect.
        if (isHoopla) {
            setTheme(BucThemes.HooplaTheme)
        }

        // ViewModelProvider keeps the view model across configuration changes, so a recreated
        // activity gets the same instance and its LiveData values.
        pajAttributesViewModel =
            ViewModelProvider(this, PAJAttributesViewModelFactory()).get(PAJAttributesViewModel::class.java)

        pajAttributesViewModel.isHoopla = isHoopla
        super.onCreate(savedInstanceState)
        if (isHoopla) {
            mScreenBehaviour.attach(this)
        } else {
            binding = PAJAttributesBinding.inflate(layoutInflater)
            val contentView = binding.root

            setContentView(contentView)
        }

        // This observer is tied to the activity lifecycle, so it only shows or hides the progress
        // dialog for this activity instance.
        pajAttributesViewModel.loadingState.observe(this) { isLoading ->
            if (isLoading == true) showProgressDialog() else dismissProgressDialog()
        }

        // Each error message is shown as a short toast.
        pajAttributesViewModel.errorState.observe(this) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }


        // A null bundle means a fresh start: the fragment is created and placed, the view model
        // loads pages for defaultCareRequestGroup() and serviceId, and page observers attach only
        // once setupState emits.
        if (savedInstanceState == null) {
            mPAJAttributeFragment = PAJAttributesFragment()
            if (isHoopla) {
                supportFragmentManager.commit {
                    replace(underOverScreenBehaviour.getContainerView(this@PAJAttributesActivity).id, mPAJAttributeFragment, "fragment")
                }
            } else {
                supportFragmentManager.commit {
                    add(binding.fragmentContainer.id, mPAJAttributeFragment, "fragment")
                }
            }
            pajAttributesViewModel.setupPageData(
                defaultCareRequestGroup(), serviceId
            )

            pajAttributesViewModel.setupState.observe(this) {
                observeViewModel()
            }
        } else {
            // On restore the fragment is fetched under the same key onSaveInstanceState used, then
            // placed back into this mode's container and made visible.
            val fragment = supportFragmentManager.getFragment(savedInstanceState, PAJAttributesFragment::class.java.simpleName)
            mPAJAttributeFragment = fragment as PAJAttributesFragment
            supportFragmentManager.commit {
                replace(if (isHoopla) underOverScreenBehaviour.getContainerView(this@PAJAttributesActivity).id else binding.fragmentContainer.id, mPAJAttributeFragment, "fragment")
            }
            if (isHoopla) {
                underOverScreenBehaviour.getContainerView(this).visibility = View.VISIBLE
            } else {
                binding.fragmentContainer.visibility = View.VISIBLE
            }

            // Here the fallback is the child-care service value, not the empty string used at the
            // top.
            serviceId = savedInstanceState.getString("ServiceId", ServiceType.CHILD_CARE.value())
            // attribute_page is written only when the view model had pages to save, so a bundle
            // without it ends the activity and returns before serviceId reaches the view model.
            val ptPage = savedInstanceState.getString("attribute_page") ?: run {
                finish()
                return
            }
            pajAttributesViewModel.setAttributePage(AttributePages(JSONObject(ptPage)))
            observeViewModel()

        }

        pajAttributesViewModel.serviceId = serviceId
    }

    /**
     * Results go to the fragment's permission handler along with the fragment itself; when that
     * handler is null the result is dropped.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        mPAJAttributeFragment.mPermissionHandler?.handlePermissionResult(
            requestCode, permissions, grantResults, mPAJAttributeFragment
        )
    }

    /**
     * Writes the keys that onCreate reads back: Hoopla, ServiceId, attribute_page when pages exist
     * (serialized into a new JSONObject) and the fragment under its class simple name.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("Hoopla", isHoopla)
        outState.putString("ServiceId", serviceId)
        val ptSchedulePageData = pajAttributesViewModel.attributePages
        if (ptSchedulePageData != null) {
            val json = JSONObject()
            val obj = ptSchedulePageData.toSerializable(json)
            outState.putString("attribute_page", obj.toString())
        }
        outState.putInt("PageIndex", pajAttributesViewModel.currentIndex())
        supportFragmentManager.putFragment(outState, PAJAttributesFragment::class.java.simpleName, mPAJAttributeFragment)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Keyboard observation is started only outside Hoopla mode.
        if (!isHoopla) {
            startObservingKeyboard(IdRes2.paj_attributes_parent)
        }
    }

    companion object {
        const val NO_FLAGS: Int = 0

        /**
         * Maps a page id to its title. Null, blank and unknown ids give "", and
         * one_time_schedule_page and when_do_you_need_care_page both give "One Time".
         */
        fun getPageTitle(pageId: String?): String {
            if(pageId.isNullOrBlank()){
                return ""
            }
            return when (pageId) {
                "job_title_page" -> "Job Title"
                "type_child_care" -> "Type Selection"
                "one_time_recurring_page" -> "Job Frequency"
                "one_time_schedule_page" -> "One Time"
                "when_do_you_need_care_page" -> "One Time"
                "ideal_caregiver_page" -> "Ideal Caregiver"
                "who_needs_care_page" -> "Who Needs Care"
                "about_home_page" -> "About Your Home"
                "job_description_page" -> "Job Description"
                "hourly_rate_page" -> "Location and Pay"
                "recurring_schedule_page" -> "Recurring Schedule"
                "requirements_page" -> "Job Requirements"
                "what_services_page" -> "Services Needed"
                "additional_services_page" -> "Additional Services"
                "help_with_page" -> "Help Needed"
                "medical_condition_page" -> "Medical Condition"
                else -> ""
            }
        }

        /**
         * True only for exactly "job_title_page"; used to flag back-press analytics events.
         */
        fun isJobTitlePage(pageId: String?): Boolean {
            return !pageId.isNullOrBlank() && pageId == "job_title_page"
        }
    }


}
