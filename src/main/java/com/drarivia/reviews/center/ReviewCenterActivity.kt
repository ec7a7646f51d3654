/*
 * Hosts the review screen, which shows either the provider's contacts or its pending review
 * requests as pages of Seeker records. onCreate restores the lists and flags from saved state or
 * reads the profile from the intent. onResume then either shows lists already held, fetches the
 * first page of a missing list, or, without a profile, goes through loadAccount and fetchProfile
 * before fetching. contacts and requests stay null until their first page succeeds, and that null
 * is what makes onResume and fetchProfile fetch page 0. Later pages come through the fragments'
 * load-more listeners, which call fetchContacts or fetchRequests with a ResultsCallback.
 */
package com.drarivia.reviews.center

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.care.dialog.CareDialog
import com.drarivia.dialog.OptionsDialog
import com.drarivia.resources.R
import com.drarivia.reviewcenter.data.di.ReviewComponent
import com.drarivia.reviewcenter.data.result.ApiResult
import com.drarivia.reviewcenter.data.viewmodel.ReviewCenterViewModel
import com.drarivia.reviewcenter.data.viewmodel.ReviewCenterViewModelFactory
import com.drarivia.reviewcenter.ui.ContactsFragment
import com.drarivia.reviewcenter.ui.ContactsListener
import com.drarivia.reviewcenter.ui.ContactsLoadMoreListener
import com.drarivia.reviewcenter.ui.RequestOptionsListener
import com.drarivia.reviewcenter.ui.RequestsFragment
import com.drarivia.reviewcenter.ui.RequestsListener
import com.drarivia.reviewcenter.ui.RequestsLoadMoreListener
import com.drarivia.reviews.common.repository.PendingReview
import com.drarivia.reviews.common.repository.Seeker
import com.drarivia.reviews.common.repository.SeekersToRequestReview
import com.drarivia.reviews.details.ReviewDetailsActivity
import app.attribute.result.ServerStatus as Severity
import com.drarivia.sdk.caremodules.AccountManager
import g.a.a.w.Session
import care.model.ProviderProfile
import com.drarivia.sdk.general.logger.EventLogger
import app.db.AppComponentHolder as NetworkComponentHolder
import app.base.BaseActivity
import com.drarivia.util.showErrorDialog
import kotlinx.coroutines.launch

internal class ReviewCenterActivity : BaseActivity() {

    private lateinit var viewModelFactory: ReviewCenterViewModelFactory
    /**
     * Built lazily because viewModelFactory is only assigned in onCreate; touching viewModel
     * before that assignment throws for the uninitialized lateinit.
     */
    private val viewModel: ReviewCenterViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)
            .get(ReviewCenterViewModel::class.java)
    }

    // region Properties
    private var providerAccount: AccountManager.ProviderAccount? = null

    // null until the first page has been loaded
    private var contacts: ArrayList<Seeker>? = null
    private var requests: ArrayList<Seeker>? = null
    /**
     * Listener objects are created once and cached, so a fragment found again by tag gets the same
     * instances.
     */
    private var contactsListener: ContactActionListener? = null
    private var requestsListener: ContactActionListener? = null
    private var contactsLoadMoreListener: LoadMoreListener? = null
    private var requestsLoadMoreListener: LoadMoreListener? = null

    /**
     * NONE on a fresh start; the first onResume switches it to CONTACTS.
     */
    private lateinit var centerType: CenterType
    /**
     * start() puts no provider id extra, so a launch through it leaves this at 0 unless saved
     * state supplies one.
     */
    private var providerId: Long = 0
    private var providerProfile: ProviderProfile? = null
    private var hasMoreContacts = false
    private var hasMoreRequests = false
    /**
     * Chooses the background care request group over the default one; fetchProfile sets it back to
     * false after a successful load.
     */
    private var useBackgroundGroup = false
    /**
     * Passed once to a newly created fragment and then cleared by showContacts or showRequests.
     */
    private var scrollToContactItem: Boolean = false
    private var scrollToRequestItem: Boolean = false

    /**
     * Kept so onSaveInstanceState can dismiss the options dialog before the state is saved.
     */
    private var requestOptionsDialog: OptionsDialog? = null
    // endregion

    // region Activity Life-Cycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.review_center_activity)

        viewModelFactory = ReviewComponent.builder()
            .networkComponent(NetworkComponentHolder.networkComponent)
            .build()
            .viewModelFactoryProvider.get()

        title = "Reviews"
        setOnScreenLoadAmplitudeEvent("Screen Viewed")

        if (savedInstanceState != null) {
            // Restore value of members from saved state
            var i: Long = 0
            val contactsCount = savedInstanceState.getLong(KEY_CONTACTS_COUNT)
            while (i < contactsCount) {
                val seeker: Seeker = savedInstanceState.getSerializable("$KEY_CONTACTS_$i") as Seeker
                if (contacts == null) {
                    contacts = ArrayList()
                }
                contacts!!.add(seeker)
                i++
            }

            i = 0
            val requestsCount = savedInstanceState.getLong(KEY_REQUESTS_COUNT)
            while (i < requestsCount) {
                val seeker: Seeker = savedInstanceState.getSerializable("$KEY_REQUESTS_$i") as Seeker
                if (requests == null) {
                    requests = ArrayList()
                }
                requests!!.add(seeker)
                i++
            }

            // Always written by onSaveInstanceState, so it is present whenever savedInstanceState
            // is non-null.
            centerType = savedInstanceState.getSerializable(KEY_CENTER_TYPE) as CenterType
            providerId = savedInstanceState.getLong(KEY_PROVIDER_ID)
            // Absent when no profile was held at save time, which yields null and sends onResume
            // through loadAccount.
            providerProfile = savedInstanceState.getSerializable(KEY_PROVIDER_PROFILE) as ProviderProfile?
            hasMoreContacts = savedInstanceState.getBoolean(KEY_HAS_MORE_CONTACTS)
            hasMoreRequests = savedInstanceState.getBoolean(KEY_HAS_MORE_REQUESTS)
            providerAccount = savedInstanceState.getSerializable(KEY_PROVIDER_ACCOUNT) as AccountManager.ProviderAccount?
            scrollToContactItem = savedInstanceState.getBoolean(KEY_SCROLL_TO_CONTACT_ITEM)
            scrollToRequestItem = savedInstanceState.getBoolean(KEY_SCROLL_TO_REQUEST_ITEM)
        } else {
            // Read initial member values from the intent
            centerType = CenterType.NONE
            val intent = intent
            providerId = intent.getLongExtra(KEY_PROVIDER_ID, 0)
            providerProfile = intent.getSerializableExtra(KEY_PROVIDER_PROFILE) as? ProviderProfile
        }

        EventLogger.logReviewCenterImpression()
    }

    override fun onResume() {
        super.onResume()
        // Without a profile nothing can be shown, because showContacts and showRequests
        // dereference it with !!.
        var provider = providerProfile

        when (centerType) {
            CenterType.CONTACTS -> {
                if (provider != null) {
                    if (contacts == null) {
                        fetchContacts(0, null)
                    } else {
                        showContacts()
                    }
                } else {
                    loadAccount()
                }
            }
            CenterType.REQUESTS -> {
                if (provider != null) {
                    if (requests == null) {
                        fetchRequests(0, null)
                    } else {
                        showRequests()
                    }
                } else {
                    loadAccount()
                }
            }
            else -> {
                // Both first pages are fetched, but only contacts is displayed, since
                // fetchRequests shows its list only when centerType is REQUESTS.
                centerType = CenterType.CONTACTS
                provider = providerProfile
                if (provider != null) {
                    if (contacts == null) {
                        fetchContacts(0, null)
                    }

                    if (requests == null) {
                        fetchRequests(0, null)
                    }
                } else {
                    loadAccount()
                }
            }
        }
    }

    /**
     * An OK result from the details screen drops the profile, so the next onResume reloads the
     * account and profile. Lists already held are not refetched, because fetchProfile only fetches
     * null ones.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == ReviewDetailsActivity.REVIEW_DETAILS_REQ &&
            resultCode == RESULT_OK
        ) {
            providerProfile = null
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Save values of members into `outState`
        var i: Long = 0
        val savedContacts = contacts
        if (savedContacts != null) {
            for (contact in savedContacts) {
                outState.putSerializable("$KEY_CONTACTS_$i", contact)
                i++
            }

            outState.putLong(KEY_CONTACTS_COUNT, savedContacts.size.toLong())
        }

        i = 0
        val savedRequests = requests
        if (savedRequests != null) {
            for (request in savedRequests) {
                outState.putSerializable("$KEY_REQUESTS_$i", request)
                i++
            }

            outState.putLong(KEY_REQUESTS_COUNT, savedRequests.size.toLong())
        }

        outState.putSerializable(KEY_CENTER_TYPE, centerType)
        outState.putLong(KEY_PROVIDER_ID, providerId)
        outState.putBoolean(KEY_HAS_MORE_CONTACTS, hasMoreContacts)
        outState.putBoolean(KEY_HAS_MORE_REQUESTS, hasMoreRequests)
        outState.putBoolean(KEY_SCROLL_TO_CONTACT_ITEM, scrollToContactItem)
        outState.putBoolean(KEY_SCROLL_TO_REQUEST_ITEM, scrollToRequestItem)

        val profile = providerProfile
        if (profile != null) {
            outState.putSerializable(KEY_PROVIDER_PROFILE, profile)
        }

        val account = providerAccount
        if (account != null) {
            outState.putSerializable(KEY_PROVIDER_ACCOUNT, account)
        }

        // The dialog is dismissed rather than saved, so it does not survive recreation.
        requestOptionsDialog?.let {
            it.dismiss()
            requestOptionsDialog = null
        }

        super.onSaveInstanceState(outState)
    }
    // endregion

    // region Lookup Nested Records
    private fun loadAccount() {
        // Uses the session's current account when there is one. Otherwise it authenticates first,
        // and on OK it stores the account and continues to fetchProfile.
        providerAccount = Session.singleton()
            .account() as AccountManager.ProviderAccount?

        if (providerAccount == null) {
            val rg = if (useBackgroundGroup) {
                backgroundCareRequestGroup()
            } else {
                defaultCareRequestGroup()
            }

            AccountManager.authenticate(rg, object : AccountManager.AccountCallback {
                override fun onResult(account: AccountManager.Account?, severity: Severity?, message: String?) {
                    if (severity == Severity.OK) {
                        providerAccount = account as AccountManager.ProviderAccount
                        fetchProfile()
                        return
                    }

                    // Any severity other than OK shows the message and closes the screen once the
                    // dialog is dismissed.
                    showErrorDialog("Error", message, this@ReviewCenterActivity).dismissListener =
                        object : CareDialog.DismissListener {
                            override fun onDismissed(dialog: CareDialog) {
                                finish()
                            }
                        }
                }
            })
        } else {
            fetchProfile()
        }
    }

    /**
     * Requests a page of 10 seekers. Page 0 replaces the list and calls no callback; later pages
     * append to it and report through the callback. A success with null data returns without
     * changing anything. A failure closes the screen only on page 0; on later pages it is ignored
     * and the callback is never called.
     */
    internal fun fetchContacts(page: Int, callback: ResultsCallback?) {
        lifecycleScope.launch {
            val result = viewModel.repository.getSeekers(page, 10)
            when (result) {
                is ApiResult.Success -> {
                    val data: SeekersToRequestReview = result.data?.data
                        ?: return@launch

                    // For example, a count of 10 sets the flag and a count of 7 clears it.
                    hasMoreContacts = data.count >= 10

                    if (page == 0) {
                        contacts = ArrayList()
                        contacts?.addAll(data.seekersList)
                    } else {
                        contacts?.addAll(data.seekersList)
                        callback?.onPageLoaded(page, data.count, data.seekersList)
                    }

                    // Fetching does not change the visible tab. A result for the hidden list is
                    // only stored.
                    if (centerType == CenterType.CONTACTS) {
                        showContacts()
                    }
                }
                is ApiResult.Failure -> {
                    if (page == 0) {
                        showErrorDialog("Error", result.exception.message, this@ReviewCenterActivity)
                            .dismissListener =
                            object : CareDialog.DismissListener {
                                override fun onDismissed(dialog: CareDialog) {
                                    finish()
                                }
                            }
                    }
                }
            }
        }
    }

    /**
     * Same paging as fetchContacts, but a failure on any page, not only page 0, shows the error
     * and closes the screen.
     */
    internal fun fetchRequests(page: Int, callback: ResultsCallback?) {
        lifecycleScope.launch {
            val result = viewModel.repository.pendingReviews(page, 10)
            when (result) {
                is ApiResult.Success -> {
                    val data: PendingReview = result.data?.data ?: return@launch
                    hasMoreRequests = data.count >= 10
                    if (page == 0) {
                        requests = ArrayList()
                        requests?.addAll(data.seekersList)
                    } else {
                        requests?.addAll(data.seekersList)
                        callback?.onPageLoaded(page, data.count, data.seekersList)
                    }

                    if (centerType == CenterType.REQUESTS) {
                        showRequests()
                    }
                }
                is ApiResult.Failure -> {
                    showErrorDialog("Error", result.exception.message, this@ReviewCenterActivity)
                        .dismissListener =
                        object : CareDialog.DismissListener {
                            override fun onDismissed(dialog: CareDialog) {
                                finish()
                            }
                        }
                }
            }
        }
    }

    /**
     * Loads the profile for providerId. On success it stores the profile and fetches only the
     * lists that are still null. It shows nothing itself, so held lists appear only through
     * onResume or a later fetch. A failure closes the screen after its dialog is dismissed.
     */
    fun fetchProfile() {
        val rg = if (useBackgroundGroup) {
            backgroundCareRequestGroup()
        } else {
            defaultCareRequestGroup()
        }

        lifecycleScope.launch {
            when (val result =  viewModel.loadProfile(providerId, rg)) {
                is ApiResult.Success -> {
                    providerProfile = result.data

                    if (contacts == null) {
                        fetchContacts(0, null)
                    }
                    if (requests == null) {
                        fetchRequests(0, null)
                    }
                    useBackgroundGroup = false
                }
                is ApiResult.Failure -> {
                    showErrorDialog("Error", result.exception.message, this@ReviewCenterActivity).dismissListener =
                        object : CareDialog.DismissListener {
                            override fun onDismissed(dialog: CareDialog) {
                                finish()
                            }
                        }
                }
            }
        }
    }
    // endregion

    // region Member Functions
    private fun showFragment(fragment: Fragment?, tag: String) {
        supportFragmentManager.beginTransaction().run {
            replace(R.id.review_fragment_container, fragment!!, tag)
            commitAllowingStateLoss()
        }
    }

    /**
     * Creates the fragment only when none is attached under its tag. An existing fragment keeps
     * its own data and only gets the listeners reassigned.
     */
    private fun showContacts() {
        var fragment = supportFragmentManager.findFragmentByTag(TAG_CONTACTS_FRAGMENT) as ContactsFragment?
        if (fragment == null) {
            // -1 when the profile has more than one rating entry
            val reviewRatings = if (providerProfile!!.ratings.size > 1) {
                -1f
            } else {
                providerProfile!!.averageRating.toFloat()
            }

            // The fragment receives the current list, the paging flag and the scroll flag at
            // creation time only.
            fragment = ContactsFragment.newInstance(
                contacts,
                hasMoreContacts,
                providerProfile!!.numReviews,
                reviewRatings,
                scrollToContactItem
            )
            showFragment(fragment, TAG_CONTACTS_FRAGMENT)
        }

        fragment.listener = contactsListener
            ?: ContactsListener(this@ReviewCenterActivity).also {
                contactsListener = it
            }

        fragment.loadMoreListener = contactsLoadMoreListener
            ?: ContactsLoadMoreListener(this@ReviewCenterActivity).also {
                contactsLoadMoreListener = it
            }

        // Cleared so later calls, which reuse the fragment, do not ask it to scroll again.
        scrollToContactItem = false
    }

    /**
     * Same flow as showContacts, applied to the requests list and its own tag, listeners and
     * scroll flag.
     */
    private fun showRequests() {
        var fragment = supportFragmentManager.findFragmentByTag(TAG_REQUEST_FRAGMENT) as RequestsFragment?
        if (fragment == null) {
            // -1 when the profile has more than one rating entry
            val reviewRatings = if (providerProfile!!.ratings.size > 1) {
                -1f
            } else {
                providerProfile!!.averageRating.toFloat()
            }

            fragment = RequestsFragment.newInstance(
                requests,
                hasMoreRequests,
                providerProfile!!.numReviews,
                reviewRatings,
                scrollToRequestItem
            )
            showFragment(fragment, TAG_REQUEST_FRAGMENT)
        }

        fragment.listener = requestsListener
            ?: RequestsListener(this@ReviewCenterActivity).also {
                requestsListener = it
            }

        fragment.loadMoreListener = requestsLoadMoreListener
            ?: RequestsLoadMoreListener(this@ReviewCenterActivity).also {
                requestsLoadMoreListener = it
            }

        scrollToRequestItem = false
    }
    // endregion

    // region Nested Types
    companion object {
        /**
         * Key prefixes such as KEY_CONTACTS_ are joined with an index, giving keys like
         * "ContactsKey_0", "ContactsKey_1" and so on.
         */
        private const val KEY_CONTACTS_COUNT = "ContactsCount"
        private const val KEY_CONTACTS_ = "ContactsKey_"
        private const val KEY_REQUESTS_COUNT = "RequestsCount"
        private const val KEY_REQUESTS_ = "RequestsKey_"
        private const val KEY_CENTER_TYPE = "CenterType"
        private const val KEY_PROVIDER_ID = "ProviderId"
        private const val KEY_HAS_MORE_CONTACTS = "HasMoreContacts"
        private const val KEY_HAS_MORE_REQUESTS = "HasMoreRequests"
        private const val KEY_PROVIDER_PROFILE = "ProviderProfile"
        private const val KEY_PROVIDER_ACCOUNT = "ProviderAccount"
        private const val KEY_SCROLL_TO_CONTACT_ITEM = "ScrollToContactItem"
        private const val KEY_SCROLL_TO_REQUEST_ITEM = "ScrollToRequestItem"

        private const val TAG_CONTACTS_FRAGMENT = "ContactsTag"
        private const val TAG_REQUEST_FRAGMENT = "RequestsTag"

        /**
         * items and ids match by position: index 0 is text with the message icon, and index 1 is
         * email with the mail icon. The dialog is stored on the activity so that
         * onSaveInstanceState can dismiss it.
         */
        fun showRequestOptions(activity: ReviewCenterActivity) {
            val items = arrayOf(
                "Request by text",
                "Request by email"
            )
            val ids = intArrayOf(
                R.drawable.ic_message_gray,
                R.drawable.ic_mail_grey
            )

            OptionsDialog(activity)
                .let {
                    activity.requestOptionsDialog = it
                    it.apply {
                        this.items = items
                        this.ids = ids
                        onItemClick = RequestOptionsListener(activity)
                        show()
                    }
                }
        }

        /**
         * REORDER_TO_FRONT brings a running instance forward instead of creating a new one. In
         * that case onCreate does not run, so this profile extra is not read. The profile may be
         * null, which leads onResume to load the account and profile.
         */
        fun start(fromActivity: Activity, profile: ProviderProfile?) {
            Intent(fromActivity, ReviewCenterActivity::class.java)
                .also {
                    it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                }
                .apply {
                    putExtra(KEY_PROVIDER_PROFILE, profile)
                }.also {
                    fromActivity.startActivity(it)
                }
        }
    }

    /**
     * CONTACTS and REQUESTS choose which list is displayed. NONE only lasts from a fresh onCreate
     * until the first onResume.
     */
    enum class CenterType {
        NONE,
        CONTACTS,
        REQUESTS
    }

    /**
     * Reports the outcome of a seeker action back to its caller, with the severity the action
     * ended in.
     */
    interface RequestStatusListener {
        fun onSuccess(severity: Severity)
        fun onFailure(severity: Severity)
    }

    /**
     * One instance per list, cached in contactsListener or requestsListener and handed to the
     * fragments.
     */
    interface ContactActionListener {
        fun onSeekerAction(seeker: Seeker, status: RequestStatusListener)
        fun onViewProfile()
        fun onMessage()
        fun onRequestReview()
        fun onRemove()
        fun onCancel()
    }

    /**
     * Fragments call this to ask for page 1 and onward; the callback is passed through to
     * fetchContacts or fetchRequests.
     */
    interface LoadMoreListener {
        fun onPageRequested(page: Int, callback: ResultsCallback?)
    }

    /**
     * Called only for successful pages after page 0, with the response's count and the seekers
     * just appended.
     */
    interface ResultsCallback {
        fun onPageLoaded(page: Int, total: Int, seekers: List<Seeker>)
    }
    // endregion
}
