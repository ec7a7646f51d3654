package com.drarivia.member.view.profile

import android.os.Bundle
import android.text.SpannableString
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.drarivia.member.view.profile.adapters.ProviderProfileViewAdapter
import com.drarivia.member.view.profile.adapters.SimilarCaregiversViewAdapter
import com.drarivia.sdk.models.SimilarCaregiver
import shared.platform.common.attributes.Attribute
import shared.platform.common.attributes.AttributePlaceHolder
import com.drarivia.sdk.models.AttributeValueSegment
import shared.platform.common.attributes.CityState
import shared.platform.common.attributes.EmailValidation
import shared.platform.common.attributes.Footer
import shared.platform.common.contracts.Contract
import g.a.a.w.Session
import shared.platform.common.session.models.BackgroundCheckStatus
import app.care.core.service.profile.ServiceCategory
import app.base.BaseActivity
import shared.platform.forms.R
import shared.app.pattern.form.binding.AttributeBinder
import shared.app.pattern.form.binding.AttributeBinder.AttributeMode
import shared.app.pattern.form.binding.AttributeBinder.ChangeType
import shared.platform.profile.dialogs.checks.BackgroundCheckDialog
import shared.platform.profile.events.FavoriteSimilarResult
import app.core.profile.events.ProfileEvent
import shared.app.profile.repository.RepositoryFactory
import shared.app.profile.datasource.DataSourceFactory
import shared.app.profile.viewmodel.ProfileViewModel
import shared.app.profile.viewmodel.ViewModelFactory
import com.drarivia.patternlib.SingleLiveEvent
import shared.platform.utils.suggestions.AutoSuggestionsConfig
import java.util.Date

class ProviderProfileViewFragment : AttributeBinder() {
    private val mFactory: ViewModelFactory by lazy {
        ViewModelFactory(RepositoryFactory(DataSourceFactory()))
    }
    val mAdapter = ProviderProfileViewAdapter(this)

    override fun getFooterParent(attributeFooter: Footer): ViewGroup {
        // With more than one attribute in the first footer block the base layout is used;
        // otherwise one centred vertical column is built, tagged with the footer so lookups by tag
        // still find it. This reads blocks[0] without a check, so a footer with no blocks throws.
        if (mAttributePage.footer.blocks[0].attributes.size > 1)
            return super.getFooterParent(attributeFooter)
        else {
            val footer = LinearLayout(activity)
            footer.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
            }
            footer.gravity = Gravity.CENTER_HORIZONTAL
            footer.orientation = LinearLayout.VERTICAL
            footer.tag = attributeFooter
            return footer
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
                ?.apply { findViewById<LinearLayout>(R.id.attribute_page_footer)?.visibility = View.GONE }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun attributeChanged(attribute: Attribute?, changeType: ChangeType, mode: AttributeMode) {
        when (changeType) {
            // Every ProfileViewModel lookup uses the activity as owner, so this fragment shares
            // one model with the activity and its other fragments.
            ChangeType.FOOTER -> activity?.let {
                val viewModel = ViewModelProvider(it, mFactory).get(ProfileViewModel::class.java)
                // The dialog is shown only for child care with an ACTIVE check status, even though
                // the variable is called inActive. "and" evaluates both sides, with no
                // short-circuit.
                val isChildCare = viewModel.providerProfile?.serviceCategory == ServiceCategory.CHILD_CARE
                val inActive = viewModel.providerProfile?.checkStatus == BackgroundCheckStatus.ACTIVE
                if (isChildCare and inActive)
                    BackgroundCheckDialog.helper.show(childFragmentManager,
                            viewModel.providerProfile?.backgroundCheckRequired ?: false) {
                        // The request group is attached only when the dialog callback passes true.
                        // The cast assumes the host is a BaseActivity.
                        if (it) activity?.let { viewModel.attachRequestGroup((it as BaseActivity).backgroundCareRequestGroup()) }
                    }
                // The filled message CTA is dimmed rather than hidden, so it stays in the layout
                // and can still be tapped.
                if (viewModel.providerProfile?.messageFilled == true) footer.findViewWithTag<View>(mAttributePage["attr_message_filled_cta"])?.alpha = 0.3f
            }
            ChangeType.HEADER -> {
                val viewAvailabilityAttribute = mAttributePage["attr_view_availability"]
                activity?.let {
                    val viewModel = ViewModelProvider(it, mFactory).get(ProfileViewModel::class.java)
                    // The availability label is built from displayName(); with no profile loaded
                    // it reads "null".
                    viewAvailabilityAttribute?.description = "View ${viewModel.providerProfile?.getDisplayName()}'s availability"
                }
                // The header row is always hidden on this screen. Only the availability text above
                // is kept from header handling.
                header.visibility = View.GONE
            }
            else -> {
            }
        }
    }

    fun updateBackgroundCheck(mode: AttributeMode) {
        activity?.let {
            val viewModel = ViewModelProvider(it, mFactory).get(ProfileViewModel::class.java)
            if ((viewModel.verificationResult == null) and Session.singleton().isLoggedIn) {
                // The verifications section is removed from the shared page model only when there
                // is no verification result and the session is logged in; otherwise the safety and
                // screenings placeholders are bound.
                viewModel.attributePage?.sections?.find { it.key == "section_verifications" }?.let { verifications -> viewModel.attributePage?.sections?.remove(verifications) }
                viewModel.attributePage()?.setValue(viewModel.attributePage)
            } else {
                mAdapter.getPlaceHolderView(context, "attr_safety", mode)
                mAdapter.getPlaceHolderView(context, "attr_screenings", mode)
            }
        }
    }

    fun updateSimilarCaregivers(mode: AttributeMode) {
        activity?.let {
            val viewModel = ViewModelProvider(it, mFactory).get(ProfileViewModel::class.java)
            if (viewModel.similarCaregivers.isEmpty()) {
                // With no similar caregivers the section is removed from the page model and the
                // page is published again, so no empty carousel is shown.
                viewModel.attributePage?.sections?.find { it.key == "section_similar_caregivers" }?.let { similarCaregivers -> viewModel.attributePage?.sections?.remove(similarCaregivers) }
                viewModel.attributePage()?.setValue(viewModel.attributePage)
            } else
                mAdapter.getPlaceHolderView(context, "attr_similar_caregivers", mode)
        }
    }

    override fun segmentSelected(attributeValueSegmentSections: AttributeValueSegment, position: Int) {
    }

    fun updateSimilarCaregiverFavoriteState(mode: AttributeMode, similarCaregiver: SimilarCaregiver, favoriteSimilarProviderResult: FavoriteSimilarResult) {
        activity?.let {
            val viewModel = ViewModelProvider(it, mFactory).get(ProfileViewModel::class.java)
            viewModel.similarCaregivers.find { it.providerId == similarCaregiver.providerId }?.let {
                // The stored entry takes the negation of the passed caregiver's flag, not of its
                // own. The "!!" throws if that flag is null when the result is Toggled.
                if (favoriteSimilarProviderResult == FavoriteSimilarResult.Toggled) it.favorite = !similarCaregiver.favorite!!
            }
            (mAdapter.getDesiredAdapterById("attr_similar_caregivers") as SimilarCaregiversViewAdapter).updateBoundData("attr_similar_caregivers", mode)
        }
    }

    fun updateOneTimeAvailability(mode: AttributeMode) {
        activity?.let {
            val viewModel = ViewModelProvider(it, mFactory).get(ProfileViewModel::class.java)
            val footer = viewModel.attributePage?.footer?.blocks?.get(0)
            val messsageFilledCta = footer?.attributes?.find { it.key == "attr_message_filled_cta" }
            val messageCta = footer?.attributes?.find { it.key == "attr_message_cta" }
            val bookCta = footer?.attributes?.find { it.key == "attr_book_cta" }
            // With matching providers and allowed or pay-wall access, keep the message and book CTAs; otherwise keep only the filled message CTA
            val matchedNetworks = (!viewModel.matchingProviders().isNullOrEmpty() && (viewModel.providerProfile?.contract?.access == Contract.Access.ALLOW ||
                    viewModel.providerProfile?.contract?.access == Contract.Access.PAY_WALL))
                    .also { networkValues ->
                        if (networkValues) {
                            messageCta?.disabled = true
                            bookCta?.disabled = true
                            messsageFilledCta?.let { footer?.attributes?.remove(it) }
                        } else {
                            messsageFilledCta?.disabled = true
                            messageCta?.let { footer?.attributes?.remove(it) }
                            bookCta?.let { footer?.attributes?.remove(it) }
                        }
                    }
            // Setting the page back on its LiveData makes observers rebuild from the changed
            // sections and footer; changes to the model alone do not reach the screen.
            viewModel.attributePage()?.setValue(viewModel.attributePage)
            val footerLayout = view?.findViewById<LinearLayout>(R.id.attribute_page_footer)
            footerLayout?.visibility = View.VISIBLE
            // applyFooterState runs once per ProfileViewModel, and that model is scoped to the
            // activity, so the flag lasts until the activity is gone, not just this fragment's
            // view; later calls still reshape the footer blocks but skip this step.
            if (!viewModel.initialized) {
                viewModel.apply {
                    initialized = true
                    applyFooterState(providerProfile, matchedNetworks)
                }
            }
        }
    }

    override fun startCalendar(date: Date?, date2: Date?) {
    }

    override fun getDateFromCalender(): SingleLiveEvent<Long> = SingleLiveEvent()

    override fun attributeActionHandled(attribute: Attribute?, action: String, mode: AttributeMode): Boolean {
        when {
            // Both message CTAs, filled or not, send the same MessageCta event. Keys not listed
            // here return false so the base binder can handle them.
            attribute?.key == "attr_message_cta" -> activity?.let { ViewModelProvider(it, mFactory).get(ProfileViewModel::class.java).events.value = ProfileEvent.MessageCta }
            attribute?.key == "attr_message_filled_cta" -> activity?.let { ViewModelProvider(it, mFactory).get(ProfileViewModel::class.java).events.value = ProfileEvent.MessageCta }
            attribute?.key == "attr_book_cta" -> activity?.let { ViewModelProvider(it, mFactory).get(ProfileViewModel::class.java).events.value = ProfileEvent.BookCta }
            attribute?.key == "attr_view_availability" -> activity?.let { ViewModelProvider(it, mFactory).get(ProfileViewModel::class.java).events.value = ProfileEvent.ViewAvailability }
            attribute?.key == "attr_pay_now" -> activity?.let { ViewModelProvider(it, mFactory).get(ProfileViewModel::class.java).events.value = ProfileEvent.PayNow }
            else -> return false
        }
        // True is returned even when no activity is attached and so no event was posted.
        return true
    }

    override fun getSectionView(attributePlaceHolder: AttributePlaceHolder, mode: AttributeMode): ViewGroup {
        return mAdapter.getPlaceHolderView(context, attributePlaceHolder, mode)
    }

    override fun getAutoSuggestions(attribute: Attribute, constraints: String): ArrayList<SpannableString> {
        return ArrayList()
    }

    override fun getCityState(zip: String): MutableLiveData<CityState> {
        return MutableLiveData()
    }

    override fun getAutoSuggestionsConfig(attribute: Attribute): AutoSuggestionsConfig {
        return AutoSuggestionsConfig()
    }

    override fun validateEmail(email: String): MutableLiveData<EmailValidation> {
        return MutableLiveData()
    }
}
