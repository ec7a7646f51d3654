/*
 * Shows the provider's job matches in a list backed by a view model, and keeps that list in step
 * with what happens on the job detail screen. Tapping a row stores its position and opens the
 * detail activity with request code 1000. The result sets a pending dismissed or applied state,
 * and onResume then removes the stored row, shows the matching toast and reloads if
 * refreshOnResume is set. A process-wide lifecycle observer also sets that flag whenever the app
 * returns to the foreground. The pending position and state go into the instance bundle, so they
 * survive recreation.
 */
package com.drarivia.prematch.ui

import al.JobMatchState
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bl.JobMatchesAdapter
import c8.HooplaToast
import com.drarivia.prematch.ui.hoopla.HooplaProviderViewJobActivity
import app.ui.ToastConfig as ToastContent
import app.review.DividerDecoration
import bindings.ProviderJobHoursBinding
import fk.IdRes2
import fk.LayoutRes2
import fk.StringRes2
import app.ui.resources.ColorIds as HooplaColorIds
import app.ui.resources.Drawables as HooplaDrawableIds
import java.lang.ref.WeakReference
import kl.ProviderJobMatchesViewModel
import kl.ProviderJobMatchesViewModelFactory
import kotlinx.coroutines.launch
import no.ImageLoader as ViewUtils
import si.Dimensions
import vk.JobMatchesComponent
import wk.HooplaToastAnimationTimings
import app.resources.AnimationIds as AnimRes2
import app.resources.CareBaseApplication as BaseApplication

class HooplaProviderJobMatchesFragment : Fragment() {

    private var careApplication: BaseApplication? = null
    private var viewModelFactory: ProviderJobMatchesViewModelFactory? = null
    /**
     * Lazy and built with viewModelFactory!!, so the first access must come after onCreate has set
     * the factory, or it throws a NullPointerException.
     */
    val viewModel: ProviderJobMatchesViewModel by lazy {
        ViewModelProvider(this, viewModelFactory!!).get(ProviderJobMatchesViewModel::class.java)
    }
    private val jobMatchesComponent: JobMatchesComponent by lazy { JobMatchesComponent() }

    private var jobMatchesAdapter: JobMatchesAdapter? = null
    private var pendingRefresh = false
    /**
     * Starts true so the first onResume always triggers a load.
     */
    private var refreshOnResume = true

    /**
     * Builds a grey toast with no icon for a dismissed job, and silently does nothing when the
     * fragment is not attached to an activity.
     */
    fun showDismissedToast() {
        val hostActivity: FragmentActivity? = getActivity()
        if (hostActivity != null) {
            val text: String = getString(StringRes2.toast_application_dismissed)
            val backgroundColor  = ContextCompat.getColor(hostActivity as Context, android.R.color.transparent)
            val buttonTextColor = ContextCompat.getColor(hostActivity as Context, HooplaColorIds.neutral_grey_700)
            val borderColor = ContextCompat.getColor(hostActivity as Context, HooplaColorIds.neutral_grey_300)
            val mainTextColor = ContextCompat.getColor(hostActivity as Context, HooplaColorIds.neutral_grey_800)

            HooplaToast.make(
                hostActivity,
                ToastContent(
                    null,
                    text,
                    "",
                    backgroundColor,
                    borderColor,
                    buttonTextColor,
                    mainTextColor,
                    Dimensions.topOffset(hostActivity as Context),
                    48,
                ),
                HooplaToastAnimationTimings(2)
            )
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results for request 1000 are handled, which is the code the row-tap handler uses
        // to open the detail screen. If both extras are true, the dismissed branch wins. If
        // neither is set, the state is left as it was but a reload is still requested.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            if (data != null && data.getBooleanExtra("JobMatchDismissed", false)) {
                jobMatchState = JobMatchState.JOB_MATCH_DISMISSED
            } else if (data != null && data.getBooleanExtra("JobMatchApplied", false)) {
                jobMatchState = JobMatchState.JOB_MATCH_APPLIED
            }
            // onResume runs after returning from the detail activity, so this makes that resume
            // reload the matches.
            refreshOnResume = true
        }
    }

    /**
     * Holds NO_POSITION (-1) until a row is tapped, and then the tapped adapter index.
     */
    private var deletedJobPosition = NO_POSITION
    private var jobMatchState = JobMatchState.JOB_MATCH_NONE

    private var binding: ProviderJobHoursBinding? = null

    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = jobMatchesComponent
        careApplication = component.applicationModule.provideApplication()
        viewModelFactory = component.viewModelFactoryProvider.get()

        // Bundle.getInt without a default returns 0 for a missing key. onSaveInstanceState always
        // writes this key, so a restored bundle carries the real value.
        deletedJobPosition =
            if (savedInstanceState != null) savedInstanceState.getInt(BUNDLE_KEY_DELETED_POSITION) else NO_POSITION
        val toastTypeState =
            if (savedInstanceState != null) {
                // API 33 and later use the typed getSerializable; older versions use the untyped
                // call with a safe cast. A value of another type becomes null and falls back to
                // JOB_MATCH_NONE below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    savedInstanceState.getSerializable(BUNDLE_KEY_TOAST_TYPE, JobMatchState::class.java)
                } else {
                    savedInstanceState.getSerializable(BUNDLE_KEY_TOAST_TYPE) as? JobMatchState
                }
            }
            else JobMatchState.JOB_MATCH_NONE
        jobMatchState = toastTypeState
            ?: JobMatchState.JOB_MATCH_NONE
        // The process lifecycle outlives this fragment, so this registration must stay paired with
        // the removal in onDestroy. lifeCycleObserver is a property initializer, so it already
        // exists when onCreate runs.
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifeCycleObserver)
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment

        val root =
            inflater.inflate(LayoutRes2.fragment_hoopla_provider_job_matches, container, false)
        // Assumes the layout's root view is a FrameLayout; any other root throws
        // ClassCastException here.
        val rootFrameLayout: FrameLayout = root as FrameLayout

        // Bind views
        val jobMatchesList: RecyclerView?
        val jobMatchesProgressBar: ProgressBar?

        jobMatchesList = ViewUtils.findChildViewById(IdRes2.jobMatchesList, root) as RecyclerView?
        jobMatchesProgressBar = ViewUtils.findChildViewById(IdRes2.jobMatchesProgressBar, root) as ProgressBar?

        if (jobMatchesList != null && jobMatchesProgressBar != null) {
            binding =
                ProviderJobHoursBinding(
                    rootFrameLayout,
                    rootFrameLayout,
                    jobMatchesList,
                    jobMatchesProgressBar,
                    17
                )
        } else {
            // Reports only one missing view; if both are absent, the list's ID is the one named.
            val missingId: Int =
                if (jobMatchesList == null) {
                    IdRes2.jobMatchesList
                } else {
                    IdRes2.jobMatchesProgressBar
                }
            throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
        }

        return binding!!.root
    }

    override fun onDestroy() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(lifeCycleObserver)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // After this, showLoading and showList would throw through their binding!! calls. The
        // observers are tied to the view lifecycle, so they stop before that can happen.
        binding = null
        super.onDestroyView()
    }

    @SuppressLint("RestrictedApi")
    override fun onResume() {
        super.onResume()
        // Each pending result is handled once: the row at the stored position is removed, a toast
        // is shown and the state resets to NONE. The reset happens even when no activity is
        // available for the toast.
        if (jobMatchState == JobMatchState.JOB_MATCH_DISMISSED) {
            jobMatchesAdapter?.removeItem(deletedJobPosition)
            showDismissedToast()
            jobMatchState = JobMatchState.JOB_MATCH_NONE
        } else if (jobMatchState == JobMatchState.JOB_MATCH_APPLIED) {
            jobMatchesAdapter?.removeItem(deletedJobPosition)
            val hostActivity: FragmentActivity? = getActivity()
            if (hostActivity != null) {
                val icIllSparkles = HooplaDrawableIds.ic_party
                val text: String = getString(StringRes2.toast_application_sent)
                val backgroundColor = ContextCompat.getColor(
                    hostActivity as Context,
                    android.R.color.transparent
                )
                val borderColor = ContextCompat.getColor(hostActivity as Context, HooplaColorIds.brand_green_900)
                val mainTextColor = ContextCompat.getColor(hostActivity as Context, HooplaColorIds.brand_green_700)
                val buttonTextColor = ContextCompat.getColor(hostActivity as Context, HooplaColorIds.brand_green_100)

                HooplaToast.make(
                    hostActivity,
                    ToastContent(
                        icIllSparkles,
                        text,
                        "",
                        backgroundColor,
                        mainTextColor,
                        borderColor,
                        buttonTextColor,
                        Dimensions.topOffset(hostActivity as Context),
                        48,
                    ),
                    HooplaToastAnimationTimings(1)
                )
            }
            jobMatchState = JobMatchState.JOB_MATCH_NONE
        }

        // The flag is cleared before loading, so later resumes do not reload. A reload happens
        // again only after an activity result or an app foreground sets the flag.
        lifecycleScope.launch {
            if (refreshOnResume) {
                refreshOnResume = false
                viewModel.loadJobMatches()
            }
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving the position and state lets a result that arrived before recreation still remove
        // the row and show its toast in the next onResume.
        outState.putInt(BUNDLE_KEY_DELETED_POSITION, deletedJobPosition)
        outState.putSerializable(BUNDLE_KEY_TOAST_TYPE, jobMatchState)
    }

    @SuppressLint("RestrictedApi", "NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.messages.observe(getViewLifecycleOwner(), Observer { })
        viewModel.errors.observe(getViewLifecycleOwner(), Observer { })
        // LiveData delivers values only once the view lifecycle is started, which is after this
        // method ends. By then jobMatchesAdapter has been assigned below. Null lists are ignored,
        // so the spinner stays visible until real data arrives.
        viewModel.jobMatches.observe(getViewLifecycleOwner(), Observer { jobMatches ->
            if (jobMatches != null) {
                jobMatchesAdapter?.updateItems(jobMatches)
                showList(this)
            }
        })
        viewModel.actions.observe(getViewLifecycleOwner(), Observer { })

        // Initialize adapter
        val rvMatches: RecyclerView? = this.view?.findViewById(IdRes2.jobMatchesList)
        jobMatchesAdapter = rvMatches?.getAdapter() as? JobMatchesAdapter

        // A new adapter starts with the view model's current list, or an empty one. The spinner is
        // shown only when the view model has no value yet. The divider is added only in this
        // branch, so decorations do not stack on a reused adapter.
        if (jobMatchesAdapter == null) {
            val jobMatches = this.viewModel.jobMatches.value ?: ArrayList()
            jobMatchesAdapter = JobMatchesAdapter(jobMatches)
            rvMatches?.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            if (this.viewModel.jobMatches.value == null) {
                showLoading()
            }
            rvMatches?.adapter = jobMatchesAdapter
            (binding!!.recyclerView as RecyclerView)
                .addItemDecoration(
                    DividerDecoration(
                        getResources().getColor(HooplaColorIds.neutral_grey_100, requireContext().theme), Dimensions.dividerHeight, true, false
                    )
                )
        } else {
            rvMatches?.adapter?.notifyDataSetChanged()
        }
        // Records each tapped row position so it can be removed when the detail screen reports a
        // dismiss or apply, and opens the row's job for that answer (request 1000).
        jobMatchesAdapter?.selectedEvents?.observe(viewLifecycleOwner, Observer { position ->
                deletedJobPosition = position
                startActivityForResult(Intent(requireContext(), HooplaProviderViewJobActivity::class.java)
                    .putExtra("jobId", jobMatchesAdapter!!.items[position].jobId), 1000)
            })
    }

    /**
     * Spins the progress bar forever and swaps it in for the list; showList undoes both. Requires
     * a live binding.
     */
    fun showLoading() {
        val bottomSheetProgressAnim = AnimationUtils.loadAnimation(
            context,
            AnimRes2.progress_bar_rotation
        )
        bottomSheetProgressAnim.repeatCount = Animation.INFINITE
        (binding!!.progressBar as ProgressBar).startAnimation(bottomSheetProgressAnim)

        // Hide the recyclerview, show progress bar
        (binding!!.progressBar as ProgressBar).visibility = View.VISIBLE
        (binding!!.recyclerView as RecyclerView).visibility = View.GONE
    }

    /**
     * The observer holds the fragment only through a weak reference. The process-level lifecycle
     * registry therefore keeps no strong reference to the fragment.
     */
    private val lifeCycleObserver: JobMatchesLifeCycleObserver =
        JobMatchesLifeCycleObserver(WeakReference(this))

    class JobMatchesLifeCycleObserver (private val fragmentRef: WeakReference<HooplaProviderJobMatchesFragment>) :
        LifecycleObserver {

        // ON_START of the process lifecycle fires when the app comes back to the foreground. The
        // next onResume then reloads the matches; if the fragment has already been collected,
        // get() returns null and nothing happens.
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun appForeground() {
            val dispatcherFragment: HooplaProviderJobMatchesFragment? = fragmentRef.get()
            dispatcherFragment?.refreshOnResume = true
        }
    }


    companion object {
        private const val BUNDLE_KEY_DELETED_POSITION: String = "deletedJobPosition"
        private const val BUNDLE_KEY_TOAST_TYPE: String = "toastType"
        private const val NO_POSITION = -1

        /**
         * Reverses showLoading: setting repeatCount to 0 before clearing the animation stops the
         * infinite rotation, and then the list replaces the bar.
         */
        @JvmStatic fun showList(fragment: HooplaProviderJobMatchesFragment) {
            with (fragment.binding!!) {
                (progressBar as ProgressBar).animation?.repeatCount = 0
                (progressBar as ProgressBar).clearAnimation()
                (progressBar as ProgressBar).visibility = View.GONE
                (recyclerView as RecyclerView).visibility = View.VISIBLE
            }
        }
    }
}
