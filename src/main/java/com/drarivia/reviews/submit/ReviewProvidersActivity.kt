/*
 * Shows the screen that follows a review, in one of two modes chosen by the IsHoopla flag. In the
 * Hoopla mode it shows a thank-you layout with the provider name and two controls that close it.
 * Otherwise it submits a ReviewSubmitRequest, loads provider contacts from the view model in a
 * coroutine and binds them to a vertical RecyclerView through bindContactsList. The page type,
 * provider name and mode come from intent extras on a fresh start and from the saved-instance
 * bundle after recreation, and onSaveInstanceState writes the keys that restore reads back.
 * onNewIntent replaces the page type, empties the list and loads the contacts again.
 */
package com.drarivia.reviews.submit

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.sdk.caremodules.PageViewType
import com.drarivia.sdk.caremodules.ReviewRequestOptions
import com.drarivia.sdk.caremodules.ReviewSubmitRequest
import app.base.BaseActivity
import compat.BundleCompat2
import app.db.AppComponentHolder as FeatureFlagHolder
import kotlinx.coroutines.launch
import resources.LayoutIds
import resources.StringIds
import resources.ViewIds
import reviewproviders.AnimatorHelper
import reviewproviders.BillingType
import reviewproviders.ProviderContactsAdapter
import reviewproviders.ViewModelFactoryProducer
import viewmodels.SubmitReviewViewModel

class ReviewProvidersActivity : BaseActivity() {
    var closeImage: ImageView? = null

    var pageViewType: PageViewType? = null
    var providerName: String? = null
    var isHoopla: Boolean = false

    var hasPendingRequest: Boolean = false
    /**
     * Saved and restored under hasMoreContactsKey, so it survives recreation; getBoolean gives
     * false when the key is missing.
     */
    var hasMoreContacts: Boolean = false

    /**
     * Backs the adapter. It is filled from the view model, or restored from the saved bundle, and
     * serialized whole in onSaveInstanceState.
     */
    var contacts: ArrayList<ProviderContacts> = arrayListOf()
    var adapter: ProviderContactsAdapter? = null
    var contactsDecoration: BillingType? = null
    var animatorHelper: AnimatorHelper? = null
    /**
     * The viewModels delegate creates the view model on first access, scoped to this activity, so
     * it is kept across configuration changes.
     */
    private val viewModel: SubmitReviewViewModel by viewModels(factoryProducer = ViewModelFactoryProducer(this))

    override fun onBackPressed() {
        // Result code 125 is set before the superclass call, so this result is returned for back
        // navigation.
        setResult(125)
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sdkInt = Build.VERSION.SDK_INT
        // A window feature must be requested before any content is set, so this stays ahead of
        // both setContentView calls below.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        window.setAllowEnterTransitionOverlap(true)

        // A null bundle means a fresh launch, so the values come from the intent; otherwise the
        // bundle written by onSaveInstanceState is used.
        if (savedInstanceState == null) {
            val intentData = intent
            // From API 33 the BundleCompat2 helper is used, while older versions read the
            // "PageViewType" extra, and the safe cast yields null for a missing or mismatched
            // value.
            pageViewType = (if (sdkInt >= Build.VERSION_CODES.TIRAMISU) BundleCompat2.getIntentSerializable(
                intentData
            ) else (intentData.getSerializableExtra("PageViewType") as? PageViewType)) as PageViewType?
            providerName = intentData.getStringExtra("ProviderName")
            isHoopla = intentData.getBooleanExtra("IsHoopla", false)
        } else {
            // Restored contacts replace the empty list only when present, so a missing entry
            // leaves contacts empty and triggers a fresh load below.
            val savedContacts = (if (sdkInt >= Build.VERSION_CODES.TIRAMISU) BundleCompat2.getBundleContactsList(savedInstanceState) else  savedInstanceState.getSerializable("ProviderContactsList") as? ArrayList<ProviderContacts>) as ArrayList<ProviderContacts>?
            savedContacts?.let { contacts = it }

            pageViewType = (if (sdkInt >= Build.VERSION_CODES.TIRAMISU)
                BundleCompat2.getBundlePageViewType(savedInstanceState)
            else (savedInstanceState.getSerializable("PageViewType") as? PageViewType)) as PageViewType?
            hasMoreContacts = savedInstanceState.getBoolean(hasMoreContactsKey)
            providerName = savedInstanceState.getString("ProviderName")
            isHoopla = savedInstanceState.getBoolean("IsHoopla")
        }

        setOnScreenLoadAmplitudeEvent("SkipAmplitudeScreenTracking")

        if(isHoopla){
            setContentView(LayoutIds.activity_hoopla_review_providers)
            hideActionBar()
            findViewById<TextView>(ViewIds.thanks_first_line).text = getString(StringIds.write_a_review_satisfactory_hoopla_first_line, providerName)
            findViewById<ImageView>(ViewIds.close).setOnClickListener { finish() }
            findViewById<Button>(ViewIds.return_btn).setOnClickListener { finish() }
        } else {
            setContentView(LayoutIds.review_providers_activity)
            // This runs on every create in the non-Hoopla mode, including after recreation,
            // because it sits outside the savedInstanceState check.
            val request = ReviewSubmitRequest(null as ReviewRequestOptions?)
            request.networkComponent = FeatureFlagHolder.networkComponent
            request.submit()

            //Contacts
            if (adapter == null && contacts.isEmpty()) {
                // On a new instance the adapter is still null, so this branch runs whenever
                // nothing was restored; restored contacts skip the network load and bind at once.
                contacts = ArrayList()
                // lifecycleScope cancels the load if the activity is destroyed first, and binding
                // waits until the contacts from getProviderContacts(0) have been added.
                lifecycleScope.launch {
                    contacts.addAll(viewModel.getProviderContacts(0))
                    bindContactsList()
                }
            }
            else this.bindContactsList()
        }

        //Title
        when (pageViewType) {
            // Any other page type, or null, leaves the title unchanged.
            PageViewType.THANK_YOU_PAGE_VIEW -> this.title = "Review submitted"
            PageViewType.STANDALONE_FORM_VIEW -> this.title = "Write a review"
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The lookup is nullable, so nothing happens when the current layout has no contacts list.
        val recyclerView: RecyclerView? = findViewById(ViewIds.review_providers_contacts_list)
        recyclerView?.let {
            if (contactsDecoration == null) contactsDecoration = BillingType(this)
            contactsDecoration?.let { contactsDecoration ->
                recyclerView.removeItemDecoration(contactsDecoration)
            }
        }
    }

    // Nothing to do once the enter animation ends
    override fun onEnterAnimationComplete() {}

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only the page type is read from the new intent; providerName and isHoopla keep their
        // earlier values.
        pageViewType = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) BundleCompat2.getIntentSerializable(
            intent
        ) else (intent.getSerializableExtra("PageViewType") as? PageViewType)) as PageViewType?
        when (pageViewType) {
            PageViewType.THANK_YOU_PAGE_VIEW -> this.title = "Review submitted"
            PageViewType.STANDALONE_FORM_VIEW -> this.title = "Write a review"
            else -> {}
        }
        contacts.clear()
        // The current adapter is refreshed against the emptied list before it is dropped. The null
        // forces bindContactsList to build a new adapter that carries the new pageViewType.
        adapter?.notifyDataSetChanged()
        adapter = null
        if (!isHoopla) lifecycleScope.launch {
            contacts.addAll(viewModel.getProviderContacts(0))
            // bindContactsList adds the decoration again, so it is removed first to keep just one
            // copy attached.
            contactsDecoration?.let { findViewById<RecyclerView>(ViewIds.review_providers_contacts_list)?.removeItemDecoration(it) }
            bindContactsList()
        }
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match those read in onCreate's restore branch; contacts are stored as a
        // Serializable ArrayList.
        outState.putSerializable("ProviderContactsList", contacts)
        outState.putSerializable("PageViewType", pageViewType)
        outState.putBoolean(hasMoreContactsKey, hasMoreContacts)
        outState.putString("ProviderName", providerName)
        outState.putBoolean("IsHoopla", isHoopla)
    }

    //region Contacts
    fun bindContactsList() {
        if (animatorHelper == null) animatorHelper = AnimatorHelper(this)

        val recyclerView: RecyclerView? = findViewById(ViewIds.review_providers_contacts_list)
        recyclerView?.let {
            it.context.let { recyclerContext ->
                recyclerView.layoutManager = LinearLayoutManager(
                    recyclerContext,
                    RecyclerView.VERTICAL,
                    false
                )
                recyclerView.itemAnimator = DefaultItemAnimator()
                recyclerView.setHasFixedSize(true)
            }
            // One decoration instance is kept and added on every call, so any caller that binds a
            // second time must remove it first, as onNewIntent does.
            if (contactsDecoration == null) contactsDecoration = BillingType(this)
            contactsDecoration?.let { contactsDecoration ->
                recyclerView.addItemDecoration(contactsDecoration)
            }

            // The adapter receives pageViewType only when it is built; later calls just notify it,
            // so a new page type needs the adapter reset to null.
            if (adapter == null) {
                it.context.let { adapterContext ->
                    adapter = ProviderContactsAdapter(adapterContext, contacts, pageViewType)
                    recyclerView.adapter = adapter
                }
            } else adapter?.notifyDataSetChanged()
        }
    }
    //endregion

    companion object {
        const val hasMoreContactsKey = "HasMoreContacts"

        @JvmField
        val unsetValue: Int = 0
    }
}
