/*
 * Shows the member's claims, reloading them each time the view is created and again when the
 * detail screen returns an OK result. Loading is raised, then loadClaims runs in the view model's
 * scope, while claims and errors are observed for the view's lifetime. Opening the fragment logs a
 * screen-view event.
 */
package com.drarivia.enterprisebenefits.features.claims

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import com.drarivia.enterprisebenefits.domain.models.claim.ClaimModel
import com.drarivia.enterprisebenefits.features.claims.detail.ClaimsDetailActivity
import com.drarivia.enterprisebenefits.features.claims.viewmodel.ClaimsListViewModel
import fd.LiveDataObserver
import g.HashUtil
import kotlinx.coroutines.launch
import md.ActionClickListener
import md.BaseFragment
import md.ClickListener
import zc.ClaimsListFragmentBinding

class ClaimsListFragment : BaseFragment() {

    private val viewModelLazy by viewModels<ClaimsListViewModel>()
    /**
     * Set in onCreateView; reading it before then throws.
     */
    private lateinit var binding: ClaimsListFragmentBinding
    private fun getViewModel() = viewModelLazy
    private fun getBinding() = binding

    companion object {
        const val INITIAL_VALUE = 0
        /**
         * Request code for the detail screen; onActivityResult reloads only for this code together
         * with RESULT_OK.
         */
        const val ACTIVITY_RESULT = 1001

        fun openClaimDetail(fragment: ClaimsListFragment, claim: ClaimModel) {
            // The claim goes as a Parcelable keyed by ClaimModel's qualified class name, so the
            // same key reads it back.
            val extras = Bundle().apply { putParcelable(ClaimModel::class.qualifiedName, claim) }
            val intent = Intent(fragment.activity, ClaimsDetailActivity::class.java).apply { putExtras(extras) }
            fragment.startActivityForResult(intent, ACTIVITY_RESULT)

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result, or one for another request, leaves the list as it is.
        if (requestCode == ACTIVITY_RESULT && resultCode == Activity.RESULT_OK) {
            getViewModel().mutableLoading.value = true
            getViewModel().viewModelScope.launch { loadClaims(getViewModel()) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tracker = AnalyticsTracker.getInstance()
        tracker.track(
            "Screen Viewed",
            HashUtil.jsonObjectOf(
                "screen_name",
                "View claims page",
                "user_flow",
                "Enterprise Personal Network"
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = ClaimsListFragmentBinding.inflate(inflater, container, false)
        getBinding().lifecycleOwner = this
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().headerButton.setOnClickListener(ClickListener(this, 0))
        getBinding().actionButton.isAllCaps = true
        getBinding().actionButton.setOnClickListener(ClickListener(this, 1))
        // Observers tied to viewLifecycleOwner stop when the view is destroyed, so a recreated
        // view does not stack them.
        getViewModel().claims.observe(viewLifecycleOwner, LiveDataObserver(ActionClickListener(this, 0), 15))
        getViewModel().error.observe(viewLifecycleOwner, LiveDataObserver(ActionClickListener(this, 1), 15))

        // Loading is raised before the launch; loadClaims is cancelled with viewModelScope if the
        // view model is cleared.
        getViewModel().mutableLoading.value = true
        getViewModel().viewModelScope.launch { loadClaims(getViewModel()) }
    }
}
