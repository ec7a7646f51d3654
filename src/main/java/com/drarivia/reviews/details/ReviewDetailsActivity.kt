/*
 * Shows a provider's reviews in a list, with a title and a call-to-action button. onCreate builds
 * the repository, restores fields from the saved bundle or the launch extras, and picks a layout.
 * onResume binds the cached profile, or observes it and starts a load. bindProfile then sets the
 * title, CTA and adapter and schedules a scroll. onSaveInstanceState writes the fields under the
 * same keys restoreState reads, and the activity reloads when a launched screen returns or a
 * submission completes.
 */
package com.drarivia.reviews.details

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DefaultItemAnimator
import com.drarivia.sdk.caremodules.ReviewData
import com.drarivia.sdk.caremodules.ReviewSubmitRequest
import com.drarivia.sdk.caremodules.UserSession
import com.drarivia.sdk.caremodules.provider.ProviderProfile
import com.drarivia.sdk.caremodules.provider.ServiceType
import app.base.BaseActivity
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as PickContract
import java.util.Locale
import kl.ObserverWrapper
import rl.ActionClickListener
import rl.IndexClickListener
import rl.ReviewDetailsAdapter
import sh.LayoutIds
import sh.StringIds
import sh.ViewIds
import viewmodels.SubmitReviewViewModel
import ql.ReviewDetailsRepository
import app.db.AppComponentHolder as FeatureFlagHolder

class ReviewDetailsActivity : BaseActivity() {
    /**
     * The factory lambda reads reviewDetailsRepository, so the lazy viewModel must not be touched
     * until onCreate has assigned the repository.
     */
    private val viewModel: SubmitReviewViewModel by viewModels { reviewDetailsRepository }
    private lateinit var reviewDetailsRepository: ReviewDetailsRepository

    private lateinit var adapter: ReviewDetailsAdapter
    /**
     * -1 means no pending scroll; the value comes from saved state or is found from reviewId in
     * bindProfile.
     */
    private var scrollToPosition = -1
    /**
     * Both launchers reload the profile whenever the launched screen returns, whatever its result;
     * providerId must already be set by restoreState.
     */
    val resultLauncher = registerForActivityResult(PickContract()) {
        viewModel.load(providerId!!, backgroundCareRequestGroup())
    }
    val secondResultLauncher = registerForActivityResult(PickContract()) {
        viewModel.load(providerId!!, backgroundCareRequestGroup())
    }
    /**
     * Receives the CTA clicks in bindProfile and is also handed to the adapter for item clicks.
     */
    private val itemListener = ActionClickListener(this)

    private var providerId: Long? = null
    private var serviceId: String? = null
    private var showAllVerticals: Boolean = false
    private var showNoReviewsVertical: Boolean = false
    private var hideCta: Boolean = false
    /**
     * A review to write back into the profile's review list at this index when binding; -1 means
     * none.
     */
    private var reviewPosition: Int = -1
    private var review: ReviewData? = null
    private var isRefreshing: Boolean = false
    /**
     * 0 means no target review; a positive id lets bindProfile work out scrollToPosition.
     */
    private var reviewId: Long = 0
    private var hideMicroAttributes: Boolean = false
    private var isHoopla = false
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The repository is built before restoreState runs, because restoreState writes into the
        // view model, whose factory needs it.
        val componentBuilder = ReviewSubmitRequest(null)
        componentBuilder.networkComponent = FeatureFlagHolder.networkComponent
        reviewDetailsRepository = ReviewDetailsRepository(componentBuilder.build().reviewsRepository.get())
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        // A saved bundle wins over the intent extras, so extras are read only on a fresh launch;
        // one of them must supply ProviderId before onResume loads.
        savedInstanceState?.also { restoreState(it) } ?: also {
            intent?.extras?.also { restoreState(it) }
        }
        // isHoopla comes from the restored state, so restoreState must run before the layout is
        // chosen.
        if (isHoopla) {
            setContentView(LayoutIds.review_details_activity_hoopla)
            hideActionBar()
        } else {
            setContentView(LayoutIds.review_details_activity)
        }
        setOnScreenLoadAmplitudeEvent("Screen Viewed")
        // Completed submissions trigger a reload; incomplete ones, or events that arrive while
        // finishing, are ignored.
        viewModel.reviewSubmission.observe(this, ObserverWrapper(fun(it: ReviewSubmission) {
            if (!it.isActionComplete || isFinishing) return
            viewModel.load(providerId!!, backgroundCareRequestGroup())
            isRefreshing = true
        }))
    }

    /**
     * New extras overwrite the fields; if they carry no ProviderProfile, restoreState sets the
     * view model's profile to null.
     */
    override fun onNewIntent(intent: Intent) {
        intent.extras?.also { restoreState(it) }
        super.onNewIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // A cached profile (restored or already loaded) is bound at once without a network load;
        // otherwise the observer binds whatever load() later delivers.
        viewModel.profile.value?.also {
            bindProfile(it)
        } ?: viewModel.profile.observe(this, ObserverWrapper(this::bindProfile)).also {
            viewModel.load(providerId!!, backgroundCareRequestGroup())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A null providerId is saved as 0; every key here must match the keys restoreState reads.
        outState.putLong("ProviderId", providerId ?: 0)
        outState.putBoolean("HideCTA", hideCta)
        outState.putBoolean("ShowNoReviewsVertical", showNoReviewsVertical)
        outState.putInt("ReviewPosition", reviewPosition)
        outState.putInt("ScrollToPosition", scrollToPosition)
        outState.putBoolean("ShowAllVerticals", showAllVerticals)
        // Saving the profile lets a recreated activity bind right away instead of waiting for a
        // load.
        viewModel.profile.value?.also { outState.putSerializable("ProviderProfile", it) }
        serviceId?.also { outState.putString("ServiceId", serviceId) }
        review?.also { outState.putSerializable("Review", it) }
        outState.putLong("ReviewId", reviewId)
        outState.putBoolean("HideMicroAttributes", hideMicroAttributes)
        outState.putBoolean("IsHoopla", isHoopla)
        super.onSaveInstanceState(outState)
    }

    private fun restoreState(savedInstanceState: Bundle) {
        // getLong gives 0 when the key is absent, so after any restore providerId is never null.
        providerId = savedInstanceState.getLong("ProviderId")
        serviceId = savedInstanceState.getString("ServiceId")
        viewModel.mutableProfile.value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedInstanceState.getSerializable("ProviderProfile", ProviderProfile::class.java)
        } else {
            savedInstanceState.getSerializable("ProviderProfile") as? ProviderProfile
        }
        // A restored profile takes precedence over the ProviderId and ServiceId read from the
        // bundle.
        viewModel.profile.value?.also {
            providerId = it.providerId.toLong()
            serviceId = it.serviceType.id
        }
        showAllVerticals = savedInstanceState.getBoolean("ShowAllVerticals")
        hideCta = savedInstanceState.getBoolean("HideCTA")
        showNoReviewsVertical = savedInstanceState.getBoolean("ShowNoReviewsVertical")
        // Defaults of -1 keep the meaning of "none" when a key is missing.
        reviewPosition = savedInstanceState.getInt("ReviewPosition", -1)
        scrollToPosition = savedInstanceState.getInt("ScrollToPosition", -1)
        review = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedInstanceState.getSerializable("Review", ReviewData::class.java)
        } else {
            savedInstanceState.getSerializable("Review") as? ReviewData
        }
        reviewId = savedInstanceState.getLong("ReviewId", 0)
        hideMicroAttributes = savedInstanceState.getBoolean("HideMicroAttributes", false)
        isHoopla = savedInstanceState.getBoolean("IsHoopla", false)
    }

    // Returns true when the CTA ends up hidden.
    private fun updateCtaVisibility(): Boolean {
        // hideCta is checked first, and non-providers always see the CTA. For providers, the
        // choice depends on whether serviceId names a known service type.
        val cta = findViewById<View>(ViewIds.review_details_cta) as TextView
        return if (hideCta) {
            cta.visibility = View.GONE
            true
        } else if ((UserSession.getInstance() as UserSession).isProvider) {
            val serviceType = ServiceType.fromString(serviceId)
            if (serviceType == ServiceType.UNKNOWN) {
                // hidden is true when any map value is true, or when the profile, its reviews data
                // or the map is null; e.g. {A=false, B=true} gives GONE.
                val hidden = viewModel.profile.value?.reviewsData?.serviceTypeVisibility?.values?.any { it!! } ?: true
                cta.visibility = if (hidden) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                hidden
            } else {
                val serviceTypeVisibility = viewModel.profile.value?.reviewsData?.serviceTypeVisibility
                // With no map, the visibility is left as it is and false is returned. A type
                // mapped to true shows the CTA; a type that is missing or mapped to false hides
                // it.
                if (serviceTypeVisibility != null) {
                    if (!serviceTypeVisibility.containsKey(serviceType) ||
                        !serviceTypeVisibility[serviceType]!!
                    ) {
                        cta.visibility = View.GONE
                        return true
                    }
                    cta.visibility = View.VISIBLE
                }
                false
            }
        } else {
            cta.visibility = View.VISIBLE
            false
        }
    }

    /**
     * Runs directly from onResume or through the observer on each profile change; it also
     * refreshes serviceId, which updateCtaVisibility reads.
     */
    private fun bindProfile(profile: ProviderProfile) {
        serviceId = profile.serviceType.id
        val provider = (UserSession.getInstance() as UserSession).isProvider
        val reviewsData = profile.reviewsData
        val providerName = profile.mDisplayName
        if (provider) {
            if (isHoopla) {
                findViewById<View?>(ViewIds.back_arrow)?.setOnClickListener {
                    this.onBackPressed()
                }
                // Counts matches across all reviews. For example, if two reviews each list the
                // profile's service type once, the title is "Recommendations (2)". If there
                // are no reviews, the count is 0.
                findViewById<TextView?>(ViewIds.review_title)?.text = String.format(
                    Locale.US,
                    "Recommendations (%d)",
                    reviewsData?.reviews
                        ?.map { review ->
                            review.mServiceTypesList.filter { it == profile.serviceType }.size
                        }
                        ?.sum() ?: 0
                )
            } else {
                // Uses the first space-separated word of the display name, e.g. "A B" gives "A's
                // Reviews".
                title = if (!TextUtils.isEmpty(providerName)) {
                    "${providerName.split(" ").toTypedArray()[0]}'s Reviews"
                } else {
                    "Reviews"
                }
            }
        } else {
            if (isHoopla) {
                findViewById<View?>(ViewIds.back_arrow)?.setOnClickListener {
                    this.onBackPressed()
                }
                findViewById<TextView?>(ViewIds.review_title)?.text =
                    getString(StringIds.my_recommendations)
            } else {
                title = "My Reviews"
            }
        }
        val cta = findViewById<View>(ViewIds.review_details_cta) as TextView
        // The label depends on the layout, then on whether the user may request a review, then on
        // whether a name is available.
        cta.text = if (isHoopla) {
            if ((UserSession.getInstance() as UserSession).isProvider) {
                "Write a recommendation"
            } else {
                "Request a recommendation"
            }
        } else if ((UserSession.getInstance() as UserSession).isEligibleToRequest()) {
            "Request a review"
        } else if (!TextUtils.isEmpty(providerName)) {
            "Review ${providerName.split(" ").toTypedArray()[0]}"
        } else {
            "Write a review"
        }
        // Eligibility is checked again at click time, so the action follows the session's state
        // when the button is tapped.
        cta.setOnClickListener {
            if ((UserSession.getInstance() as UserSession).isEligibleToRequest()) {
                itemListener.onInAppRequest(profile, serviceType = profile.serviceType)
            } else {
                itemListener.onInAppReview(profile)
            }
        }
        // Puts the saved review back into its slot only when the index is in range; e.g. position
        // 2 replaces the third of three reviews but is skipped when there are only two.
        if (reviewPosition > -1 && review != null && reviewsData != null && reviewsData.reviews != null && reviewPosition < reviewsData.reviews!!.size){
            reviewsData.reviews?.set(reviewPosition, review)
        }

        // In a layout without the list, this is null; an adapter is still created but never
        // attached.
        val list = findViewById<RecyclerView?>(ViewIds.review_details_list)?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            itemAnimator = DefaultItemAnimator()
            setHasFixedSize(true)
        }
        var mustRefreshData = false
        // On a rebind, the existing adapter gets a listener built from the new profile and redraws
        // everything; only the first bind creates and attaches an adapter.
        if (::adapter.isInitialized) {
            adapter.listener = IndexClickListener(
                profile,
                displayAllVerticalsCard = showAllVerticals,
                showNoReviewsVertical,
            )
            adapter.notifyDataSetChanged()
            mustRefreshData = true
        }
        if (!mustRefreshData) {
            adapter = ReviewDetailsAdapter(
                this,
                IndexClickListener(profile, displayAllVerticalsCard = showAllVerticals, showNoReviewsVertical),
                itemListener,
                hideMicroAttributes,
                isHoopla
            )
            list?.adapter = adapter
        }
        // The returned hidden flag is not needed here.
        updateCtaVisibility()

        // Runs only while no scroll position is pending. For review ids [5, 9, 12] and reviewId 9
        // the position is 1; an id that is absent yields -1 from indexOfFirst.
        if (viewModel.profile.value?.reviewsData?.reviews != null && scrollToPosition == -1 && reviewId > 0) {
            scrollToPosition = viewModel.profile.value?.reviewsData?.reviews?.indexOfFirst {
                it.id == reviewId
            } ?: -1
        }

        // The scroll starts after 1000 ms and the micro-attribute animation after 1500 ms, so the
        // animation begins 500 ms into the scroll. scrollToPosition is never reset, so each rebind
        // schedules both again.
        if (scrollToPosition > -1) {
            Handler(Looper.getMainLooper()).postDelayed(
                Runnable {
                    list?.smoothScrollToPosition(scrollToPosition)
                },
                1000
            )
        }

        if (scrollToPosition > -1) {
            Handler(Looper.getMainLooper()).postDelayed(
                Runnable {
                    adapter.showMicroAttributeAnimation(true)
                },
                1500
            )
        }
    }

    companion object {
        /** The request code a screen opens the review details with, to hear that they changed. */
        const val REVIEW_DETAILS_REQ = 4710
    }
}
