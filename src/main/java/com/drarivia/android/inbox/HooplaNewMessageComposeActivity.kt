/*
 * Shows a screen for writing a new message to one recipient, tied to one of the current user's
 * jobs. onCreate builds the view model by hand from a network component and restores the recipient
 * and job details from saved state or the launching intent. It also wires the back button, the
 * send button and the message field. onResume calls loadMessages, which either reuses the cached
 * job list or asks the view model to load it. The view model's job list is cached in jobs and
 * passed to showJobPicker, and bindJob records the chosen job id that the send button passes on,
 * while any single-time event from the view model closes the screen.
 */
package com.drarivia.android.inbox

import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.support.v4.media.b_2
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import auth.AuthHeaders
import com.drarivia.common.ui.HooplaNotificationDialog
import com.drarivia.sdk.caremodules.ReviewSubmitRequest
import com.drarivia.sdk.caremodules.UserSession
import com.drarivia.sdk.caremodules.provider.ServiceType
import app.base.BaseActivity
import com.drarivia.sdk.models.JobData
import common.R as CommonR
import app.callback.SwitchingProvider as ComponentProvider
import compose.R
import compose.SingleTapListener
import app.db.AppComponentHolder as FeatureFlagHolder
import javax.inject.Provider
import graphql.GraphQlClient
import graphql.GraphQlStore
import hoopla.R as HooplaR
import icons.R as IconsR
import jobs.FragmentCallback
import jobs.JobDataMapper
import jobs.JobsRepository
import jobs.ThreadRepository
import remote.ApiService
import dagger.internal.DoubleCheck
import session.SessionPreferences
import usecase.ComposeUseCase
import viewmodel.MessageComposeViewModel
import viewmodel.MessageComposeViewModelFactory

class HooplaNewMessageComposeActivity : BaseActivity() {
    /**
     * Kept from saved state or the "service_id" intent extra; loadMessages falls back to
     * ServiceType.UNKNOWN when it is null.
     */
    private var serviceType: ServiceType? = null
    private var recipientId: Long = 0
    private var isRecipientProvider: Boolean = false
    /**
     * Cache of the last job list from composeViewState; while it is non-null, loadMessages
     * re-shows it instead of fetching, and a 4000 result clears it.
     */
    private var jobs: ArrayList<JobData>? = null
    private var sendButton: Button? = null
    /**
     * Set by bindJob and sent with every message; it stays 0 until a job is bound.
     */
    private var selectedJobId: Long = 0
    private var imageUrl: String? = null
    private var providerName: String? = null
    /**
     * Read from the intent or saved state and written back on save; it is kept apart from
     * selectedJobId.
     */
    private var jobId: Long = 0
    /**
     * Assigned in onCreate; onResume depends on onCreate having run first, since reading a
     * lateinit before assignment throws.
     */
    private lateinit var mMessageComposeModel: MessageComposeViewModel
    private lateinit var gqlComposeViewModelFactory: MessageComposeViewModelFactory

    /**
     * Runs on every resume. For example, once the observer has cached three jobs, each resume
     * shows the picker again with those three and makes no load call; with no cache it loads for
     * the current user.
     */
    fun loadMessages() {
        if (jobs != null) {
            showJobPicker(jobs!!)
        } else {
            val viewModel = mMessageComposeModel
            defaultCareRequestGroup()
            // The session from getInstance() is cast, and its user id is passed on as a string.
            val seekerId = (UserSession.getInstance() as UserSession).getUserId().toString()
            val serviceType = serviceType ?: ServiceType.UNKNOWN
            viewModel.loadAndSetComposeThread(seekerId, serviceType)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reload the jobs after a successful result.
        if (requestCode == 4000 && resultCode == RESULT_OK) {
            // Clearing the cache is what sends loadMessages down the load branch instead of
            // re-showing the old list.
            jobs = null
            loadMessages()
        }
    }

    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        val intent = intent
        val networkComponent = FeatureFlagHolder.networkComponent
        // Build the dependency graph behind the view model factory.
        val graph = b_2()
        graph.b = graph
        graph.a = networkComponent
        val clientProvider = ComponentProvider(graph, 0, 3)
        graph.c = clientProvider
        // Fields d, e, f and h hold DoubleCheck providers, which create their value on the first
        // get and return that same instance afterwards, so both reads of graph.d below yield one
        // shared GraphQlClient.
        graph.d = DoubleCheck.provider(clientProvider)
        graph.e = DoubleCheck.provider(ComponentProvider(graph.b as b_2, 1, 3))
        graph.f = DoubleCheck.provider(ComponentProvider(graph.b as b_2, 2, 3))
        val storeProvider = ComponentProvider(graph.b as b_2, 3, 3)
        graph.g = storeProvider
        graph.h = DoubleCheck.provider(storeProvider)
        val graphQlClient = (graph.d as Provider<*>).get() as GraphQlClient
        // The objects are built from the bottom up: auth headers come from session preferences,
        // the review request and callback wrap them, and the jobs repository combines the client,
        // the mapper and that callback.
        val jobDataMapper = JobDataMapper()
        val apiService = (graph.e as Provider<*>).get() as ApiService
        val sessionPreferences = (graph.f as Provider<*>).get() as SessionPreferences
        val authHeaders = AuthHeaders(sessionPreferences)
        val reviewSubmitRequest = ReviewSubmitRequest(apiService, authHeaders)
        val fragmentCallback = FragmentCallback(reviewSubmitRequest)
        val jobsRepository = JobsRepository(graphQlClient, jobDataMapper, fragmentCallback)
        val threadRepository = ThreadRepository((graph.d as Provider<*>).get() as GraphQlClient)
        val composeUseCase = ComposeUseCase((graph.h as Provider<*>).get() as GraphQlStore)
        val composeViewModel = MessageComposeViewModel(jobsRepository, threadRepository, composeUseCase)
        // The factory wraps the view model already built, and it must exist before the
        // ViewModelProvider call below.
        gqlComposeViewModelFactory = MessageComposeViewModelFactory(composeViewModel)
        // Saved state takes priority over the intent after a recreation; missing keys give 0 for
        // the ids and true for is_recipient_provider.
        if (icicle != null) {
            recipientId = icicle.getLong("recipient_id")
            imageUrl = icicle.getString("image_url")
            providerName = icicle.getString("provider_name")
            isRecipientProvider = icicle.getBoolean("is_recipient_provider", true)
            jobId = icicle.getLong("job_id")
            serviceType = ServiceType.fromServiceId(icicle.getString("service_id"))
        } else {
            isRecipientProvider = intent.getBooleanExtra("is_recipient_provider", true)
            imageUrl = intent.getStringExtra("image_url")
            providerName = intent.getStringExtra("provider_name")
            recipientId = intent.getLongExtra("recipient_id", 0L)
            jobId = intent.getLongExtra("job_id", 0L)
            serviceType = ServiceType.fromServiceId(intent.getStringExtra("service_id"))
            // The value is read but not used.
            intent.getBooleanExtra("from_provider", false)
        }
        // The theme is set before setContentView so the inflated views pick it up.
        setTheme(HooplaR.style.HooplaTheme_FreshBackdrop)
        setContentView(R.layout.hoopla_message_with_job_activity, false, false)

        findViewById<ImageView>(R.id.back).setOnClickListener { finish() }
        // ViewModelProvider returns the instance already retained for this activity if there is
        // one, so the freshly built view model is only used when none exists yet.
        mMessageComposeModel = ViewModelProvider(
            this,
            gqlComposeViewModelFactory
        ).get(
            MessageComposeViewModel::class.java
        )
        val title = getString(R.string.activityTitle_messageCompose) + " " + providerName
        findViewById<TextView>(R.id.title).text = title
        setOnScreenLoadAmplitudeEvent("SkipAmplitudeScreenTracking")
        sendButton = findViewById<View>(R.id.send) as Button
        // Reads the current text at tap time and sends it with recipientId and selectedJobId; the
        // text watcher below keeps the button's enabled state.
        sendButton!!.setOnClickListener {
            val text = findViewById<EditText>(R.id.message).text.toString()
            mMessageComposeModel.sendMessage(recipientId, selectedJobId, text)
        }
        val message = findViewById<EditText>(R.id.message)
        message.requestFocus()
        message.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    // Any non-empty text enables send, including spaces only; clearing the field
                    // disables it again.
                    sendButton!!.isEnabled = !editable.isNullOrEmpty()
                }
            }
        )
        // The list is cached before showJobPicker is called, because its multi-job branch reads
        // this.jobs rather than its argument.
        mMessageComposeModel.composeViewState.observe(this) { jobList ->
            jobs = jobList
            showJobPicker(jobList)
        }
        // Any emission closes the screen; the emitted value itself is not looked at.
        mMessageComposeModel.singleTimeViewState.observe(this) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        loadMessages()
    }

    /**
     * Read back by onCreate on recreation; the service id key is left out when serviceType is
     * null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("is_recipient_provider", isRecipientProvider)
        outState.putLong("recipient_id", recipientId)
        outState.putString("image_url", imageUrl)
        outState.putString("provider_name", providerName)
        outState.putBoolean("is_recipient_provider", isRecipientProvider)
        outState.putLong("job_id", jobId)
        if (serviceType != null) {
            outState.putString("service_id", ServiceType.toServiceId(serviceType))
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Overload used when a persistable bundle is also passed; it writes the same keys to outState
     * only.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        outState.putLong("recipient_id", recipientId)
        outState.putString("image_url", imageUrl)
        outState.putString("provider_name", providerName)
        outState.putBoolean("is_recipient_provider", isRecipientProvider)
        outState.putLong("job_id", jobId)
        outState.putString("service_id", ServiceType.toServiceId(serviceType))
        super.onSaveInstanceState(outState, outPersistentState)
    }

    /**
     * Shows a notification dialog tagged "Error" with one button, added with id 0 and the shared
     * OK label.
     */
    fun showErrorDialog(title: String, message: String) {
        val bucMessageDialog = HooplaNotificationDialog()
        bucMessageDialog.setTitleText(title)
        bucMessageDialog.setMessageText(message)
        bucMessageDialog.config.buttonStyle = HooplaR.style.hoopla_primary_cta_fill
        bucMessageDialog.addButton(0, getString(CommonR.string.ok))
        bucMessageDialog.show(supportFragmentManager, "Error")
    }

    /**
     * A null or empty list does nothing, a single job is bound at once, and two or more open a
     * SingleTapListener popover in which the tapped position indexes into the cached list.
     */
    fun showJobPicker(jobs: List<JobData>?) {
        if (jobs != null && jobs.isNotEmpty()) {
            if (jobs.size == 1) {
                val jobData = jobs[0]
                bindJob(jobData.mJobId, jobData)
            } else {
                // The picker is filled from the stored job list.
                val currentJobs = this.jobs
                // An empty cache is turned into null, so no popover is shown.
                val jobsList = if (currentJobs != null && currentJobs.isEmpty()) null else currentJobs
                jobsList?.let {
                    SingleTapListener(it) { position: Int ->
                        val selected = it[position]
                        bindJob(selected.mJobId, selected)
                    }.show(supportFragmentManager, "messageJobPopOver")
                }
            }
        }
    }

    /**
     * Stores jobId for sending, makes the job container visible, and fills in the icon, title and
     * description from data.
     */
    fun bindJob(jobId: Long, data: JobData) {
        selectedJobId = jobId
        findViewById<ConstraintLayout>(R.id.job_container).visibility = View.VISIBLE
        val jobImage = findViewById<ImageView>(R.id.job_image)
        // Any service type without its own case, UNKNOWN included, falls back to the child care
        // icon.
        val icon = when (data.mServiceType) {
            ServiceType.CHILD_CARE -> HooplaR.drawable.ic_hoopla_child_care_big
            ServiceType.PET_CARE -> HooplaR.drawable.ic_hoopla_pet_care
            ServiceType.SPECIAL_NEEDS -> HooplaR.drawable.ic_hoopla_special_needs
            ServiceType.HOUSEKEEPING -> HooplaR.drawable.ic_hoopla_housekeeping
            ServiceType.ODD_JOBS -> IconsR.drawable.ic_hoopla_errands
            ServiceType.SENIOR_CARE -> HooplaR.drawable.ic_hoopla_senior_care
            ServiceType.TUTORING -> HooplaR.drawable.ic_hoopla_tutoring
            else -> HooplaR.drawable.ic_hoopla_child_care_big
        }
        jobImage.setImageResource(icon)
        findViewById<TextView>(R.id.job_title).text = data.mLabel
        findViewById<TextView>(R.id.job_description).text = data.mJobInfo
    }

    companion object {
        const val UNSET_INT: Int = 0
    }
}
