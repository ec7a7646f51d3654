/*
 * Builds the job-hours screen from its layout and lets the user pick one-time and recurring hours.
 * It gets ProviderScheduleViewModel from the activity, so it shares the same instance as
 * ProviderScheduleFragment in that activity. Each picker's callback writes the chosen hours
 * straight into that view model. The save button only posts a navigation event. onCreateView must
 * run first because it fills the lateinit binding that onViewCreated reads.
 */
package com.drarivia.scheduling.ui.providerAvailability

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.drarivia.patternlib.CustomTextView
import app.base.BaseActivity
import com.drarivia.scheduling.ProviderJobHoursBinding
import scheduling.R
import utils.HashUtils
import androidx.navigation.NavController
import com.drarivia.scheduling.navigation.AvailabilityNavigation
import com.drarivia.sdk.util.Event

class ProviderJobHoursFragment() : Fragment() {

    /**
     * Scoped to the activity, not to this fragment, so hours stored here are still there after
     * this fragment is popped. The first access needs the fragment to be attached, because
     * requireActivity throws otherwise.
     */
    private val viewModel: ProviderScheduleViewModel by lazy {
        ViewModelProvider(requireActivity())[ProviderScheduleViewModel::class.java]
    }

    /**
     * Assigned in onCreateView and first read in onViewCreated. Touching it before onCreateView
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ProviderJobHoursBinding

    override fun onCreateView(
        inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.activity_prov_job_hours, parent, false)

        // Each lookup fails at once with the resource name when the layout lacks the id. Without
        // this, the error would surface later as a bare null dereference.
        val oneTimeHourView = view.findViewById<JobHoursView>(R.id.oneTimeHourView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.oneTimeHourView));
        val recurringHourView = view.findViewById<JobHoursView>(R.id.recurringHourView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recurringHourView));
        val saveButton = view.findViewById<CustomTextView>(R.id.saveButton)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.saveButton));
        // Assumes the root of activity_prov_job_hours is a LinearLayout. Any other root type
        // throws ClassCastException here.
        val rootView = view as LinearLayout

        val layoutBinding = ProviderJobHoursBinding(
            root = rootView,
            oneTimeHourView = oneTimeHourView,
            recurringHourView = recurringHourView,
            saveButton = saveButton
        )
        binding = layoutBinding

        return layoutBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes the hosting activity's intent extras. If the activity has no intent extras,
        // initialize receives null.
        viewModel.initialize(requireActivity().intent?.extras)
        (requireActivity() as BaseActivity).displayActionBar()
        // Requires the host to be a ProviderAvailabilityActivity. The cast throws
        // ClassCastException in any other activity.
        HashUtils.setup(requireActivity() as ProviderAvailabilityActivity)
        binding.oneTimeHourView.setTitle(R.string.one_time)
        // setConfig shows the value the view model already holds. Reopening this screen therefore
        // shows the previous choice.
        binding.oneTimeHourView.setConfig(viewModel.oneTimeHours)
        binding.oneTimeHourView.setActionClickListener(JobHoursPicker(binding.oneTimeHourView) { viewModel.oneTimeHours = it })
        binding.recurringHourView.setTitle(R.string.recurring)
        binding.recurringHourView.setCaption(R.string.hour_per_week)
        binding.recurringHourView.setConfig(viewModel.recurringHours)
        binding.recurringHourView.setActionClickListener(JobHoursPicker(binding.recurringHourView) { viewModel.recurringHours = it })
        // the hours picked go back to the schedule page, which saves them with the schedule
        binding.saveButton.setOnClickListener {
            // postValue delivers the Event later on the main thread. Whoever observes
            // navigationEvent receives a lambda that pops the back stack of the NavController it
            // is given.
            AvailabilityNavigation.get().navigationEvent.postValue(Event { controller: NavController -> controller.popBackStack() })
        }
    }

}
