/*
 * Shows a provider profile screen built from two objects read lazily through
 * ProfileLazyInitializer. onCreate inflates the layout, records a screen-view analytics event and
 * hooks a view-model LiveData to ProfileEventObserver. It stores the first object, when non-null,
 * on the view model. The second object, when non-null, fills the text fields, sets the visibility
 * of the age-group labels and inflates one row per highlight and per care-history entry.
 * onActivityResult later either returns the view model's bucInput as a cancelled result or
 * replaces it with an updated copy.
 */
package com.drarivia.enterprisebenefits.features.buc

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.base.BaseActivity
import base.ProfileClickListener
import base.ProfileLazyInitializer
import base.ViewModelExtrasProducer
import bindings.ActionClickListener
import booking.ProviderEventObserver
import benefitsubpages.BackClickListener
import com.drarivia.enterprisebenefits.domain.models.BucInputObject
import com.drarivia.enterprisebenefits.domain.models.InstantBookProvider
import com.drarivia.enterprisebenefits.domain.models.InstantProviderMatchType
import com.drarivia.enterprisebenefits.features.buc.viewmodel.EnterpriseProviderProfileViewModel
import com.drarivia.scheduling.lead.data.AgeGroup
import enums.HighlightIcon
import images.FeatureFlagHolder
import observers.ProfileEventObserver
import res.LayoutIds
import rc.Plurals as PluralIds
import res.StringIds
import res.ViewIds
import searchres.SearchIds

class EnterpriseProviderProfileActivity : BaseActivity() {

    /**
     * lateinit: it is assigned at the start of onCreate, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActionClickListener
    /**
     * The view model is scoped to this activity, so it outlives configuration-change recreation;
     * its factory comes from ViewModelExtrasProducer(this).
     */
    private val viewModel: EnterpriseProviderProfileViewModel by viewModels(
        factoryProducer = ViewModelExtrasProducer(this)
    )
    /**
     * Evaluated on first access inside onCreate; the result is cast to BucInputObject? where it is
     * used, so a null result just skips that step.
     */
    private val bucInputObject by lazy(ProfileLazyInitializer(this, 0))

    private val instantBookProvider by lazy(ProfileLazyInitializer(this, 1))

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent; setContentView supplies the root's layout params.
        binding =
            ActionClickListener.bind(layoutInflater.inflate(LayoutIds.activity_enterprise_provider_profile, null, false))
        setContentView(binding.root)

        // Runs on every onCreate, so the event is sent again when the activity is recreated.
        AnalyticsTracker.getInstance().trackEvent(
            "Screen Viewed", mapOf(
                "screen_name" to "BUC IB Provider Profile",
                "user_flow" to "Childcare BUC"
            )
        )

        binding.ivBack.setOnClickListener(BackClickListener(this, 2))


        viewModel.profileLiveDataView.observe(this, Observer(ProfileEventObserver(this, 5)))

        (bucInputObject as BucInputObject?)?.let {
            // Assigned on every onCreate, replacing whatever bucInput the surviving view model
            // held.
            viewModel.bucInput = it
        }

        (instantBookProvider as InstantBookProvider?)?.let { provider ->
            val fullName = provider.firstName + " " + provider.lastName
            binding.avatarProfile.setDisplayName(fullName)
            FeatureFlagHolder.loadAvatar(
                binding.avatarProfile,
                provider.profileImageUrl
            )

            // The heading uses lastInitials, while the avatar above gets the full last name.
            val nameInitials = provider.firstName + " " + provider.lastInitials
            binding.tvName.text = nameInitials

            // For example, city "Austin" and state "TX" give "Austin, TX".
            val location = provider.city + ", " + provider.state
            binding.tvLocation.text = location

            // getQuantityString picks the plural form from familiesCaredFor, and String.format
            // then puts the same count into that form's placeholder.
            val familiesCount = String.format(
                resources.getQuantityString(
                    PluralIds.provider_cared_for_families,
                    provider.familiesCaredFor
                ), provider.familiesCaredFor
            )
            binding.tvCaredFor.text = familiesCount

            val aboutProvider = String.format(getString(StringIds.about_provider), provider.firstName)
            binding.tvAboutProvider.text = aboutProvider

            binding.tvBio.text = provider.bio

            // When experience is 0, the plural form is chosen for quantity 0, and the placeholder
            // receives the less_than_one_text String instead of an Int.
            val yearsOfExperience = String.format(
                resources.getQuantityString(PluralIds.years_of_experience, provider.experience),
                if (provider.experience == 0) getString(StringIds.less_than_one_text) else provider.experience
            )
            binding.tvExperience.text = yearsOfExperience

            // Each age label shows only if this list holds exactly the string returned by the
            // matching AgeGroup label().
            val ageGroups = provider.ageGroupExperience

            binding.tvNewBorn.visibility =
                if (ageGroups.contains(AgeGroup.NEWBORN.label())) View.VISIBLE else View.GONE
            binding.tvToddler.visibility =
                if (ageGroups.contains(AgeGroup.TODDLER.label())) View.VISIBLE else View.GONE
            binding.tvEarlySchoolAge.visibility =
                if (ageGroups.contains(AgeGroup.EARLY_SCHOOL.label())) View.VISIBLE else View.GONE
            binding.tvElementarySchoolAge.visibility =
                if (ageGroups.contains(AgeGroup.ELEMENTARY_SCHOOL.label())) View.VISIBLE else View.GONE


            // The header, row container and divider are hidden or shown together, so no empty
            // section appears.
            if (provider.highlights.isEmpty()) {
                binding.tvHeaderHighlights.visibility = View.GONE
                binding.llHighlights.visibility = View.GONE
                binding.dividerHighlights.visibility = View.GONE
            } else {
                binding.tvHeaderHighlights.visibility = View.VISIBLE
                binding.llHighlights.visibility = View.VISIBLE
                binding.dividerHighlights.visibility = View.VISIBLE
                // This local variable shadows the activity's layoutInflater property within this
                // block.
                val layoutInflater = LayoutInflater.from(this)
                provider.highlights.forEach { highLightsType ->
                    val viewHighlight =
                        layoutInflater.inflate(LayoutIds.list_item_highlight, binding.llHighlights, false)
                    with(viewHighlight) {
                        val tvHighlight = findViewById<TextView>(ViewIds.tvHighlight)
                        val ivHelp = findViewById<ImageView>(ViewIds.ivHelp)
                        tvHighlight.text = highLightsType.highlight
                        // The icon resource goes in the start slot, and the zeros leave the other
                        // three sides without a drawable.
                        tvHighlight.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            HighlightIcon.Companion.findIcon(
                                highLightsType.iconId
                            ).resId, 0, 0, 0
                        )
                        // Each help icon gets its own listener that carries that row's highlight.
                        ivHelp.setOnClickListener(ProfileClickListener(ivHelp, 1, highLightsType))
                    }
                    binding.llHighlights.addView(viewHighlight)
                }

            }

            // Unlike highlights, this section has no divider to toggle.
            if (provider.careHistory.isEmpty()) {
                binding.tvHeaderCareHistory.visibility = View.GONE
                binding.llCareHistory.visibility = View.GONE
            } else {
                binding.tvHeaderCareHistory.visibility = View.VISIBLE
                binding.llCareHistory.visibility = View.VISIBLE
                val layoutInflater = LayoutInflater.from(this)
                provider.careHistory.forEach { history ->
                    val viewHistory =
                        layoutInflater.inflate(LayoutIds.list_item_care_history, binding.llCareHistory, false)
                    with(viewHistory) {
                        val historyText = findViewById<TextView>(ViewIds.tvHistory)
                        historyText.text = history
                    }
                    binding.llCareHistory.addView(viewHistory)
                }

            }
            // Only a FULL match shows the book-now label; any other matchType shows the
            // choose-from-availability label.
            binding.btnAction.text =
                if (provider.matchType == InstantProviderMatchType.FULL) getString(SearchIds.search_book_now)
                else getString(StringIds.cta_choose_from_availability)

            binding.btnAction.setOnClickListener(ProfileClickListener(this, 0, provider))


            // Registered only when a provider is present, so with no provider nothing observes
            // providerLiveDataView.
            viewModel.providerLiveDataView.observe(this, Observer(ProviderEventObserver(this, 29, provider)))

        }
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int, intent: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Request 1004 ended without RESULT_OK: hand the current input back as cancelled.
        if (requestCode == 1004 && resultCode != Activity.RESULT_OK) {
            // The extra key is BucInputObject's simple class name, the same key the 1003 branch
            // reads.
            val backIntent = Intent()
            backIntent.putExtra(
                BucInputObject::class.simpleName,
                viewModel.bucInput
            )
            setResult(
                Activity.RESULT_CANCELED, backIntent
            )
            // setResult comes before finish so that the caller receives the cancelled result and
            // the current input.
            finish()
        } else if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            // Request 1003 may return an updated input object.
            intent?.getParcelableExtra<BucInputObject>(
                BucInputObject::class.simpleName
            )?.let {
                // A missing or null extra leaves the view model's input unchanged.
                viewModel.updateBucInput(it)
            }
        }
    }
}
