/*
 * Collects a provider's pay rate per child and a minimum job length during enrollment, previews
 * the earnings range, and saves the answers as a one-time-job interest through
 * AvailabilityViewModel. onCreate reads the child count from the intent, shows that many rate
 * inputs and hooks the inputs and the hour slider to updatePayRate. The skip and next buttons are
 * wired to Click, and next leads to submitAvailability, which validates the rates, fills
 * viewModel.availability and calls saveAvailability. Error messages from the view model appear in
 * a dialog. payRateInputs and numberOfChildren are set in onCreate and read by the companion
 * functions, so those functions must not run before onCreate.
 */
package com.drarivia.scheduling.ui.providerAvailability

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.drarivia.android.careview.CareApplication
import com.drarivia.patternlib.hoopla.slider.CareDotSlider
import com.drarivia.patternlib.hoopla.slider.Slider
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import com.drarivia.scheduling.models.InterestDetails
import com.drarivia.scheduling.models.JobInterest
import com.drarivia.scheduling.models.RatesForChildren

import app.base.BaseActivity
import app.db.AppComponentHolder.networkComponent
import app.resources.CareBaseApplication as CareSDKApplication
import analytics.AnalyticsTracker
import app.member.EnrollmentManager
import g.a.a.w.Session
import com.drarivia.common.ui.HooplaNotificationDialog as AlertDialogFragment
import com.drarivia.patternlib.hoopla.ActivityConfigBase
import com.drarivia.patternlib.hoopla.ThemeHelper
import g.a.h.b.d.ExperienceImpl
import app.shared.scheduling.R
import com.drarivia.scheduling.di.component.ComponentBuilder
import com.drarivia.scheduling.di.component.SchedulingComponent
import availability.AvailabilityViewModel
import app.shared.scheduling.common.listeners.DismissListener
import app.shared.scheduling.common.listeners.SuccessObserver
import navigation.Navigator as AppNavigator

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

import javax.inject.Inject

class ProviderOneTimeJobAvailabilityActivity : BaseActivity() {
    // action 0 skips this enrollment step, action 1 saves the entered pay rates
    class Click constructor(private val action: Int, private val target: Any) : View.OnClickListener {
        /**
         * target must be this activity, because both branches cast it and any other object throws
         * ClassCastException on click.
         */
        override fun onClick(v: View?) {
            when (action) {
                0 -> {
                    val tracker = AnalyticsTracker.getInstance()
                    val enrollment = EnrollmentManager.singleton().providerEnrollment
                    val b = false
                    // The enrollment must be a ProviderEnrollment, or the cast throws before
                    // anything is tracked.
                    val enrollmentData = (enrollment as EnrollmentManager.ProviderEnrollment).details
                    // Skip records the event, opens home from this activity, then finishAffinity
                    // closes this activity and those below it in the task that share its affinity.
                    tracker.trackAction("provider-enrollment-apps", "provider-enrollment-apps-hoopla", "sitter.enroll.oneTimeJobs", "skip", b, enrollmentData, null)
                    (((CareSDKApplication.singleton() as CareApplication).experience as ExperienceImpl).navigation() as AppNavigator).openHome(target as ProviderOneTimeJobAvailabilityActivity)
                    (target as ProviderOneTimeJobAvailabilityActivity).finishAffinity()
                }
                1 -> {
                    val tracker = AnalyticsTracker.getInstance()
                    val enrollment = EnrollmentManager.singleton().providerEnrollment
                    val b = false
                    val enrollmentData = (enrollment as EnrollmentManager.ProviderEnrollment).details
                    tracker.trackAction("provider-enrollment-apps", "provider-enrollment-apps-hoopla", "sitter.enroll.oneTimeJobs", "save", b, enrollmentData, null)
                    // The save event is tracked before validation, so it is sent even when
                    // submitAvailability stops at an empty rate.
                    submitAvailability(target as ProviderOneTimeJobAvailabilityActivity)
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }
    }

    /**
     * Layout settings for this screen: only the content slot has a layout, every header, footer,
     * front, back and toolbar slot returns 0 or null, and backdrop sliding does nothing.
     */
    inner class ActivityConfig : ActivityConfigBase() {
        override fun onBackdropSlide(activity: AppCompatActivity, offset: Float) {}
        override fun headerLayoutId(): Int {
            return 0
        }

        override fun contentLayoutId(): Int {
            return R.layout.activity_provider_one_time_job_availability
        }

        override fun footerLayoutId(): Int {
            return 0
        }

        override fun footerView(): View? {
            return null
        }

        override fun frontLayoutId(): Int {
            return 0
        }

        override fun frontView(): View? {
            return null
        }

        override fun backLayoutId(): Int {
            return 0
        }

        override fun backView(): View? {
            return null
        }

        override fun toolbarLayoutId(): Int {
            return 0
        }

        override fun headerView(): View? {
            return null
        }

    }

    /**
     * ActivityConfig is assignable to ThemeHelper, so one object supplies both the layout slots
     * and applyTheme.
     */
    private val themeHelper: ThemeHelper = ActivityConfig()
    @Inject
    lateinit var viewModelFactory: AvailabilityViewModel.Factory
    /**
     * The four child inputs, in child order.
     */
    private lateinit var payRateInputs: List<CareTextInput>
    /**
     * Lazy, so it is first created after component.inject has set viewModelFactory; an earlier
     * read would throw for the uninitialized lateinit.
     */
    val viewModel: AvailabilityViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(AvailabilityViewModel::class.java)
    }
    /**
     * Defaults to 0 when the extra is absent; numberOfChildren - 1 is used as an index, so the
     * count must fit the four inputs.
     */
    var numberOfChildren: Int = 0

    /**
     * Built on first use, which is the inject call in onCreate, from the shared networkComponent.
     */
    private val component: SchedulingComponent by lazy {
        val builder = ComponentBuilder.builder()
        builder.networkComponent(networkComponent)
        builder.build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any viewModel access, since the lazy viewModel reads viewModelFactory.
        component.inject(this)
        themeHelper.applyTheme(this, app.shared.theme.R.style.HooplaTheme_TrustBackdrop)

        numberOfChildren = intent.getIntExtra(ProviderOneTimeJobAvailabilityActivity.Companion.childCountExtra, 0)
        payRateInputs = listOf<CareTextInput>((findViewById(R.id.child_1_pay_rate)), (findViewById(R.id.child_2_pay_rate)), (findViewById(R.id.child_3_pay_rate)), (findViewById(R.id.child_4_pay_rate)))
        // Only inputs below the child count are made visible and numeric; the rest keep their
        // layout visibility.
        for (indexedValue in payRateInputs.withIndex()) {
            val index = indexedValue.index
            (findViewById<TextView>(R.id.pay_rate_header)).visibility = View.VISIBLE
            // The header is set visible on every pass; the else branch further down hides it again
            // when the count is 0.
            if (index < numberOfChildren) {
                indexedValue.value.setVisibility(View.VISIBLE)
                indexedValue.value.textInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER)
            }
        }
        // Watchers sit only on the first and last shown inputs because updatePayRate reads only
        // those two; with one child both watchers are on the same input, so each edit runs
        // updatePayRate twice.
        payRateInputs.get(0).addTextWatcher(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updatePayRate(this@ProviderOneTimeJobAvailabilityActivity)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        if (numberOfChildren != 0) {
            payRateInputs.get(numberOfChildren - 1).addTextWatcher(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    updatePayRate(this@ProviderOneTimeJobAvailabilityActivity)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        } else {
            (findViewById<TextView>(R.id.pay_rate_header)).visibility = View.GONE
        }
        (findViewById<CareDotSlider>(R.id.minimum_hour)).getSliderView().addOnChangeListener(object : com.google.android.material.slider.Slider.OnChangeListener {
            // Any slider move, by the user or by code, refreshes the earnings preview.
            override fun onValueChange(slider: com.google.android.material.slider.Slider, value: Float, fromUser: Boolean) {
                updatePayRate(this@ProviderOneTimeJobAvailabilityActivity)
            }
        })
        (findViewById<CareDotSlider>(R.id.minimum_hour)).setLabels(arrayListOf("1 hour +", "2 hours +", "3 hours +", "4 hours +", "5 hours +", "6 hours +"), "3 hours +")
        // Null messages are ignored; each non-null message opens a new error dialog.
        viewModel.errorMessage.observe(this, object : Observer<String?> {
            override fun onChanged(s: String?) {
                if (s != null) {
                    val alertDialogFragment = AlertDialogFragment()
                    alertDialogFragment.setTitle(this@ProviderOneTimeJobAvailabilityActivity.getString(R.string.error))
                    alertDialogFragment.setMessage(s)
                    alertDialogFragment.setPositiveButton(this@ProviderOneTimeJobAvailabilityActivity.getString(R.string.ok), DismissListener(alertDialogFragment))
                    alertDialogFragment.show(this@ProviderOneTimeJobAvailabilityActivity.getSupportFragmentManager(), "Error")
                }
            }
        })
        (findViewById<TextView>(R.id.skip)).setOnClickListener(Click(0, this))
        (findViewById<Button>(R.id.next)).setOnClickListener(Click(1, this))
        val tracker = AnalyticsTracker.getInstance()
        val enrollment = EnrollmentManager.singleton().providerEnrollment
        val b = false
        val enrollmentData = (enrollment as EnrollmentManager.ProviderEnrollment).details
        // The screen view is tracked on each onCreate, including re-creation.
        tracker.trackScreen("provider-enrollment-apps", "provider-enrollment-apps-hoopla", "sitter.enroll.oneTimeJobs", b, enrollmentData, null)
    }

    companion object {
        @JvmField
        val childCountExtra = "NUMBER_OF_CHILDREN"

        @JvmStatic
        fun updatePayRate(activity: ProviderOneTimeJobAvailabilityActivity) {
            // The preview needs both the first and the last shown rate; middle inputs are not
            // checked. Minimum hours are the slider value truncated plus one, and the top figure
            // is always the last rate times six. Example: first rate 15, last rate 20, slider
            // value 2 gives "You could earn $45 - $120 per job based on a 3-6 hour babysitting
            // job."
            if (!TextUtils.isEmpty(activity.payRateInputs.get(0).text) && !TextUtils.isEmpty(activity.payRateInputs.get(activity.numberOfChildren - 1).text)) {
                (activity.findViewById<TextView>(R.id.pay_rate_pay)).visibility = View.VISIBLE
                (activity.findViewById<TextView>(R.id.pay_rate_disclaimer)).visibility = View.VISIBLE
                (activity.findViewById<TextView>(R.id.pay_rate_pay)).text = "You could earn $" + activity.payRateInputs.get(0).text.toInt() * (activity.findViewById<CareDotSlider>(R.id.minimum_hour).sliderView.value.toInt() + 1) + " - " + "$" + activity.payRateInputs.get(activity.numberOfChildren - 1).text.toInt() * 6 + " per job based on a " + (activity.findViewById<CareDotSlider>(R.id.minimum_hour).sliderView.value.toInt() + 1) + "-6 hour babysitting job."
            } else {
                (activity.findViewById<TextView>(R.id.pay_rate_pay)).visibility = View.GONE
                (activity.findViewById<TextView>(R.id.pay_rate_disclaimer)).visibility = View.GONE
            }
        }

        @JvmStatic
        fun submitAvailability(activity: ProviderOneTimeJobAvailabilityActivity) {
            // Holds one entry per shown child, in input order.
            val arrayList = java.util.ArrayList<RatesForChildren>()
            for (indexedValue in activity.payRateInputs.withIndex()) {
                val index = indexedValue.index
                // Inputs at or beyond the child count are skipped; with zero children the list
                // stays empty and saving goes ahead.
                if (index < activity.numberOfChildren) {
                    if (!TextUtils.isEmpty(indexedValue.value.text)) {
                        // Child numbers are 1-based, so the third input becomes child 3.
                        arrayList.add(RatesForChildren(index + 1, indexedValue.value.text.toInt()))
                    } else {
                        // The first empty rate gets an error and the method returns before
                        // availability is changed, so nothing is saved.
                        indexedValue.value.setError("Please enter pay rate")
                        return
                    }
                }
            }
            // The view model's availability object is filled in place before saving.
            activity.viewModel.availability.userId = Session.singleton().userId
            // Days are cleared only when both generalSchedule and providerSchedule are non-null;
            // otherwise this step is skipped.
            activity.viewModel.availability.generalSchedule?.providerSchedule?.days = ArrayList()
            // Local time to the minute, with no seconds or offset.
            activity.viewModel.availability.date = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm"))
            // Replaces any existing interests, so the save carries exactly one interest.
            activity.viewModel.availability.jobInterests = ArrayList()
            // The minimum hours are sent as text using the same slider-plus-one rule as the
            // preview, so slider value 2 sends "3".
            activity.viewModel.availability.jobInterests?.add(JobInterest(InterestDetails(null, (activity.findViewById<CareDotSlider>(R.id.minimum_hour).sliderView.value.toInt() + 1).toString(), "PER_JOB", "enrollment"), "ONE_TIME", "ACTIVE", null, arrayList))
            activity.viewModel.availability.status = "LOOKING"
            activity.viewModel.availability.step = "Done"
            val viewModel = activity.viewModel
            // The observer is added on the first save tap only, so repeated taps reuse the same
            // SuccessObserver on the result.
            if (!viewModel.saveResult.hasObservers()) {
                viewModel.saveResult.observe(activity, SuccessObserver(activity))
            }
            // Runs on every tap that passes validation; its result reaches the single
            // SuccessObserver.
            viewModel.saveAvailability()
        }
    }
}
