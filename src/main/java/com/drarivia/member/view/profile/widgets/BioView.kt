/*
 * Shows a provider profile's bio section and lets the user edit it through bottom sheets. The
 * section has the experience summary with its approval status, highlight chips, a row of side-job
 * tiles and a list of languages. The host calls update with the profile, the edit models and a
 * Mode. update finds child views in the inflated layout, clears and rebuilds each dynamic
 * container, sets visibility from the mode and the data, and installs the edit listeners. Each
 * sheet reports back through its own LiveData event, and the observers here dismiss the sheet,
 * refresh the affected views and forward the new value through saveBioLiveData, highlightsLiveData
 * or saveSideJobsLiveData for the host to handle.
 */
package com.drarivia.member.view.profile.widgets

import attributes.AttributeMap
import analytics.AnalyticsTracker
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.drarivia.common.ui.HooplaNotificationDialog as NotificationDialog
import com.drarivia.member.view.profile.AttributeServicesPopover as AttributesPopover
import com.drarivia.member.view.profile.SideJobsPopover
import ii.LiveDataEvent as EventLiveData
import com.drarivia.patternlib.ReadMoreTextView
import care.model.ServiceType as MerchandisingJobInterests
import care.model.ProviderProfile
import com.drarivia.sdk.caremodules.provider.ServiceType
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.res.AdditionalPetType as CommonDrawableIds
import app.res.StringResources as CommonStringIds
import app.res.StyleResources as CommonStyleIds
import app.ui.resources.ColorIds
import app.ui.resources.ChoiceItem as FilterChipItem
import design.RoundedCornersDrawable
import utils.DisplayUtils
import wh.ExperienceEditMode as EditMode
import wh.HighlightsEditModel
import wh.AttributeMapper as HighlightsMapper
import wh.LanguagesEditModel
import flow.FlowLayoutParams
import viewmodel.LanguageViewModel as LanguagesViewModel
import org.apmem.tools.layouts.FlowLayout
import sh.DrawableIds
import sh.LayoutIds
import sh.StringIds
import sh.ViewIds
import sheets.BaseBottomSheet

/**
 * Vertical container that inflates bio_view into itself once, at construction. All later work
 * finds child views by id in that inflated tree, which lets update be called again and again and
 * rebuild the dynamic parts each time.
 */
class BioView : LinearLayout {
    /**
     * The shorter constructors delegate down to the three-argument one, so the orientation and
     * inflation below run on every construction path.
     */
    constructor(context: Context) : this(context, null)

    constructor(
        context: Context,
        attr: AttributeSet?
    ) : this(context, attr, 0)

    constructor(
        context: Context,
        attr: AttributeSet?,
        defStyle: Int
    ) : super(context, attr, defStyle) {
        orientation = VERTICAL
        // inflate with this view as root attaches the layout's views to it and returns the root.
        // mView is therefore this view itself, and findViewById on it searches the inflated
        // children.
        mView = inflate(context, LayoutIds.bio_view, this)
    }

    /**
     * Controls whether the edit icons, the bio approval label and the empty side-jobs card can
     * appear; VIEW hides all of them.
     */
    enum class Mode {
        VIEW, EDIT
    }

    /**
     * One-shot events for the host to observe. This one carries the bio text that BioPopover
     * accepted after its length checks.
     */
    internal val saveBioLiveData = EventLiveData<String>()
    /**
     * Carries the AttributeMap that HighlightsMapper builds from the profile's highlights and the
     * attributes sheet's result.
     */
    internal val highlightsLiveData = EventLiveData<AttributeMap>()
    internal val languagesLiveData = EventLiveData<AttributeMap>()

    /**
     * Carries the side jobs chosen in SideJobsPopover, including an empty list when every job was
     * cleared.
     */
    internal val saveSideJobsLiveData = EventLiveData<List<MerchandisingJobInterests>>()
    /**
     * Assigned in the constructor before any other member can run, and never reassigned
     * afterwards.
     */
    private var mView: View
    /**
     * Observer last registered on the languages view model. It is kept so the next tap on the
     * languages edit icon can remove it before adding a new one, which stops observers from piling
     * up across taps.
     */
    private var languagesObserver: Observer<Any?>? = null

    /**
     * Maps a side job to its tile label and icon. Each label contains exactly one line break;
     * single-word labels such as Driving end with it, so every tile's text spans two lines. Any
     * other service type yields an empty label and 0, and setSideJobsAttributes treats 0 as "no
     * tile".
     */
    private fun getSideJobData(sideJob: MerchandisingJobInterests): Pair<String, Int> =
        when (sideJob) {
            MerchandisingJobInterests.TRANSPORTATION -> Pair(
                "Driving\n",
                DrawableIds.ic_driving_side_job
            )
            MerchandisingJobInterests.LIGHT_CLEANING -> Pair(
                "Light\ncleaning",
                DrawableIds.ic_light_cleaning_side_job
            )
            MerchandisingJobInterests.SHOPPING -> Pair(
                "Errands\n",
                DrawableIds.ic_groceries_side_job
            )

            MerchandisingJobInterests.MEAL_PREP_LAUNDRY -> Pair(
                "Meal\nprep",
                DrawableIds.ic_meal_prep_side_job
            )
            MerchandisingJobInterests.PET_HELP -> Pair("Pets\n", DrawableIds.ic_pets_side_job)
            MerchandisingJobInterests.PERSONAL_ASSISTANT -> Pair(
                "Personal\nassistance",
                DrawableIds.ic_assistant_side_job
            )
            MerchandisingJobInterests.COMPANION_CARE -> Pair(
                "Companion\ncare",
                DrawableIds.ic_companion_care_side_job
            )
            MerchandisingJobInterests.MOVER -> Pair("Packing/\nmoving", DrawableIds.ic_mover_side_job)
            MerchandisingJobInterests.DATE_NIGHT -> Pair(
                "Date\nnight",
                CommonDrawableIds.ic_date_night_vertical
            )

            else -> Pair("", 0)
        }

    /**
     * Inflates one languages_item row per language and appends it to languagesContainer. The
     * caller must empty the container first, because rows are only ever appended here. The header,
     * container and edit icon are made visible inside the loop, so an empty list leaves them
     * exactly as the caller set them. The edit icon appears only in EDIT mode, even when languages
     * exist.
     */
    internal fun setLanguages(
        languages: List<String>,
        languagesContainer: LinearLayout,
        languagesHeader: TextView,
        languagesEditIcon: ImageView,
        mode: Mode,
    ) {
        languages.forEachIndexed { index, language ->
            val languageView = inflate(context, LayoutIds.languages_item, null)
            languageView.findViewById<TextView>(ViewIds.languageLabel).text = language
            // Apply different top margin for First item.
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // The first row gets 16dp above and the last row 16dp below; every other top and
                // bottom edge gets 4dp. With three languages the top margins are 16, 4, 4 and the
                // bottom margins 4, 4, 16, so neighbouring rows sit 8dp apart. A single language
                // gets 16dp on both sides.
                topMargin =
                    if (index == 0) DisplayUtils.dpToPx(16.0f) else DisplayUtils.dpToPx(
                        4.0f
                    )
                // Apply two different bottom margin for Last item.
                bottomMargin =
                    if (index == languages.size - 1) DisplayUtils.dpToPx(16.0f) else DisplayUtils.dpToPx(
                        4.0f
                    )
                leftMargin = DisplayUtils.dpToPx(0.0f)
                rightMargin = DisplayUtils.dpToPx(0.0f)
            }
            languagesContainer.addView(languageView, params)
            languagesHeader.visibility = VISIBLE
            languagesContainer.visibility = VISIBLE
            languagesEditIcon.visibility =
                if (mode == Mode.EDIT) VISIBLE else GONE
        }
    }

    /**
     * Appends a 90dp-wide tile for each displayable side job to sideJobsContainer without clearing
     * it, so callers remove the old tiles first. Jobs without an icon mapping are dropped before
     * indexing. That keeps the first-tile and last-tile margin rules lined up with the tiles that
     * are actually shown.
     */
    private fun setSideJobsAttributes(
        sideJobs: List<MerchandisingJobInterests>,
        sideJobsContainer: LinearLayout
    ) {
        // Set attributes again. Button size should be (90 dp)
        val shownJobs = sideJobs.filter { getSideJobData(it).second != 0 }
        shownJobs.forEachIndexed { index, jobType ->
            val sideJobData = getSideJobData(jobType)
            if (sideJobData.second != 0) {
                // Inflated with no parent, so the LayoutParams built below are the ones applied
                // when the tile is added.
                val listItem =
                    inflate(context, LayoutIds.side_job_item, null)
                val sideJobImage =
                    listItem.findViewById<ImageView>(ViewIds.sideJobImage)
                val sideJobLabel = listItem.findViewById<TextView>(ViewIds.sideJobLabel)
                sideJobImage.setImageResource(sideJobData.second)
                sideJobLabel.text = sideJobData.first
                val params = LinearLayout.LayoutParams(
                    DisplayUtils.dpToPx(90f),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Each tile has 8dp on each inner side, so adjacent tiles are 16dp apart, and
                    // the outer edges have 0dp. With three jobs the horizontal margins are 0/8,
                    // 8/8 and 8/0. The index counts only the jobs that are shown.
                    leftMargin = if (index == 0) DisplayUtils.dpToPx(0.0f) else DisplayUtils.dpToPx(8.0f)
                    rightMargin = if (index == shownJobs.size - 1) DisplayUtils.dpToPx(0.0f) else DisplayUtils.dpToPx(8.0f)
                    topMargin = DisplayUtils.dpToPx(0.0f)
                    bottomMargin = DisplayUtils.dpToPx(0.0f)
                }
                sideJobsContainer.addView(listItem, params)
            }

        }
    }

    /**
     * Opens the side-jobs sheet at full height for the given profile; each call creates a new
     * sheet and a new fragment-scoped observer. A non-empty selection shows the scroll row, header
     * and edit icon, redraws the tiles and hides the no-side-jobs card. An empty selection hides
     * the row and shows the card. In both cases the sheet is dismissed and the selection is sent
     * on saveSideJobsLiveData.
     */
    private fun showSideJobsPopover(fragment: Fragment, profile: ProviderProfile) {
        val sideJobsPopover = SideJobsPopover(profile)
        sideJobsPopover.showInFullHeight(true)
        sideJobsPopover.resultLiveData.observe(
            fragment,
            Observer { result ->
                val sideJobsEditIcon = mView.findViewById<ImageView>(ViewIds.sideJobsEditIcon)
                val sideJobsHeader = mView.findViewById<TextView>(ViewIds.sideJobsHeader)
                val sideJobsContainer = mView.findViewById<LinearLayout>(ViewIds.sideJobsContainer)
                val noSideJobsCard = mView.findViewById<RelativeLayout>(ViewIds.noSideJobsCard)
                val sideJobsScrollContainer =
                    mView.findViewById<HorizontalScrollView>(ViewIds.sideJobsScrollContainer)
                if (result.selectedValues.size > 0) {
                    sideJobsScrollContainer.visibility = VISIBLE
                    sideJobsContainer.visibility = VISIBLE
                    sideJobsEditIcon.visibility = VISIBLE
                    sideJobsHeader.visibility = VISIBLE
                    // Cleared before redrawing because setSideJobsAttributes only appends tiles.
                    sideJobsContainer.removeAllViews()
                    setSideJobsAttributes(result.selectedValues, sideJobsContainer)
                    noSideJobsCard.visibility = GONE
                } else {
                    noSideJobsCard.visibility = VISIBLE
                    sideJobsContainer.visibility = GONE
                    sideJobsEditIcon.visibility = GONE
                    sideJobsHeader.visibility = GONE
                    sideJobsScrollContainer.visibility = GONE
                    // The container is also emptied when the selection is empty, so no stale tiles
                    // remain hidden behind the empty card.
                    sideJobsContainer.removeAllViews()
                }
                sideJobsPopover.dismiss()
                saveSideJobsLiveData.setValue(result.selectedValues)
            }
        )
        sideJobsPopover.show(fragment.parentFragmentManager, "SideJobsPopover")
    }

    /**
     * Binds the whole section to one profile; it can be called again whenever the profile or mode
     * changes. Each dynamic container is cleared before it is filled, so repeated calls do not
     * stack views, and each click listener is replaced rather than added. The steps run in this
     * order: bio text and status, the bio edit listener, highlight chips, the side-jobs listeners
     * and tiles, then the languages listener and rows. Bio, status and side jobs come from
     * profile, chips from highlightsView and language rows from languagesData.
     */
    fun update(
        fragment: Fragment,
        profile: ProviderProfile,
        highlightsView: HighlightsEditModel,
        languagesData: LanguagesEditModel,
        mode: Mode,
        languagesViewModel: LanguagesViewModel
    ) {
        // Child views are looked up on every call, in the tree that was inflated in the
        // constructor.
        val editIcon = mView.findViewById<ImageView>(ViewIds.bioEditIcon)
        val bioStatusLabel = mView.findViewById<TextView>(ViewIds.bioStatusLabel)
        val bioStatusLabelContainer =
            mView.findViewById<RelativeLayout>(ViewIds.bioStatusLabelContainer)
        val bioDescription = mView.findViewById<ReadMoreTextView>(ViewIds.bioDescription)
        val bioAttributesEditIcon = mView.findViewById<ImageView>(ViewIds.bioAttributesEditIcon)
        val bioAttributes = mView.findViewById<FlowLayout>(ViewIds.bioAttributes)
        val sideJobsEditIcon = mView.findViewById<ImageView>(ViewIds.sideJobsEditIcon)
        val sideJobsHeader = mView.findViewById<TextView>(ViewIds.sideJobsHeader)
        val sideJobsContainer = mView.findViewById<LinearLayout>(ViewIds.sideJobsContainer)
        val languagesEditIcon = mView.findViewById<ImageView>(ViewIds.languagesEditIcon)
        val languagesHeader = mView.findViewById<TextView>(ViewIds.languagesHeader)
        val languagesContainer = mView.findViewById<LinearLayout>(ViewIds.languagesContainer)
        val noSideJobsCard = mView.findViewById<RelativeLayout>(ViewIds.noSideJobsCard)
        val addAttributesCTA = mView.findViewById<Button>(ViewIds.addAttributesCTA)
        val attributesHeader = mView.findViewById<TextView>(ViewIds.attributesHeader)
        val attributesLabel = mView.findViewById<TextView>(ViewIds.attributesLabel)
        val sideJobsScrollContainer =
            mView.findViewById<HorizontalScrollView>(ViewIds.sideJobsScrollContainer)
        // Bio
        editIcon.visibility = if (mode == Mode.EDIT) VISIBLE else GONE


        bioDescription.text = profile.experienceSummary
        bioDescription.updateText()
        if (mode == Mode.EDIT) {
            bioStatusLabel.visibility = VISIBLE
            bioStatusLabelContainer.visibility = VISIBLE
            // Check if profile has been approved, not approved or is pending.
            val approvalStatus = profile.mExperienceSummaryStatus
            when {
                // Each status sets its own text, text colour and background. The colour is applied
                // only while the fragment has a context, but the text and background are set
                // either way.
                approvalStatus == "APPROVED" -> {
                    bioStatusLabel.text = fragment.getString(StringIds.approved)
                    fragment.context?.let { context ->
                        bioStatusLabel.setTextColor(
                            ContextCompat.getColor(
                                context,
                                ColorIds.brand_blue_700
                            )
                        )
                    }

                    bioStatusLabelContainer.setBackgroundResource(DrawableIds.bio_approved_status_bg)
                }

                approvalStatus == "NOT_APPROVED" -> {
                    bioStatusLabel.text = fragment.getString(StringIds.not_approved)
                    fragment.context?.let { context ->
                        bioStatusLabel.setTextColor(
                            ContextCompat.getColor(
                                context,
                                ColorIds.states_error
                            )
                        )
                    }

                    bioStatusLabelContainer.setBackgroundResource(DrawableIds.bio_not_approved_status_bg)
                }

                // Pending uses the same text, colour and background that the bio edit callback
                // below applies after a save.
                approvalStatus == "PENDING_APPROVAL" -> {
                    bioStatusLabel.text = fragment.getString(StringIds.pending_approval)
                    fragment.context?.let { context ->
                        bioStatusLabel.setTextColor(
                            ContextCompat.getColor(
                                context,
                                ColorIds.brand_navy_900
                            )
                        )
                    }

                    bioStatusLabelContainer.setBackgroundResource(DrawableIds.bio_pending_status_bg)
                }

                else -> {
                    bioStatusLabel.visibility = GONE
                    bioStatusLabelContainer.visibility = GONE
                }
            }
        } else {
            // VIEW mode never shows the approval status.
            bioStatusLabel.visibility = GONE
            bioStatusLabelContainer.visibility = GONE
        }

        // Each tap builds a new BioPopover seeded with the summary of the profile passed to this
        // update call. Its result marks the bio as pending approval in this view right away, shows
        // a confirmation dialog and emits the new text on saveBioLiveData for the host.
        editIcon.setOnClickListener {
            val serviceType = profile.mServiceType
            val popover = BioPopover(profile.experienceSummary, serviceType)
            popover.resultLiveData.observe(fragment, Observer {
                // The sheet is dismissed before the confirmation dialog is shown on the fragment's
                // child fragment manager.
                popover.dismiss()
                bioStatusLabel.visibility = VISIBLE
                bioStatusLabelContainer.visibility = VISIBLE
                bioStatusLabel.text = fragment.getString(StringIds.pending_approval)
                fragment.context?.let { context ->
                    bioStatusLabel.setTextColor(
                        ContextCompat.getColor(
                            context,
                            ColorIds.brand_navy_900
                        )
                    )
                }
                bioStatusLabelContainer.setBackgroundResource(DrawableIds.bio_pending_status_bg)
                val messageDialog = NotificationDialog()
                messageDialog.setTitle(fragment.getString(StringIds.bio_popover_header))
                messageDialog.setMessage(fragment.getString(StringIds.bio_popover_description))
                messageDialog.setPositiveButton(fragment.getString(CommonStringIds.ok)) {
                    messageDialog.dismiss()
                    // This analytics event is sent only when the user taps OK in the confirmation
                    // dialog, not at the moment the bio is saved.
                    AnalyticsTracker.getInstance()
                        .trackEvent("Profile Updated", "Bio", profile.mServiceType.trackingName(), "Button", "Ok")
                }
                messageDialog.show(fragment.childFragmentManager, "BioSuccessPopover")
                // Emitted last, after the local status change and the dialog are in place.
                saveBioLiveData.setValue(it)
            })
            popover.show(fragment.parentFragmentManager, "BioPopover")
            // The edit-icon analytics event is sent as soon as the sheet is shown, whether or not
            // anything is later saved.
            AnalyticsTracker.getInstance()
                .trackEvent("Profile Updated", "Hoopla Provider Profile", serviceType.trackingName(), "Icon", "about_me_edit")
        }

        // Attributes
        bioAttributesEditIcon.visibility = GONE
        // The chip area starts hidden and becomes visible only once at least one highlight item
        // has been added below.
        bioAttributes.visibility = GONE
        // Remove all attributes views from Bio Section before modifying.
        bioAttributes.removeAllViews()
        // Builds a fresh HighlightsEditModel in EDIT mode from the profile's highlights. Its items
        // and the items currently displayed are both passed to the sheet. The returned value is
        // stored under the key boolean and mapped back onto profile.mHighlights, and the resulting
        // AttributeMap is sent on highlightsLiveData.
        bioAttributesEditIcon.setOnClickListener {
            val title = fragment.getString(StringIds.tell_us_label)
            val highlightsEdit = HighlightsEditModel(profile.mHighlights, EditMode.EDIT)
            val popover = AttributesPopover(title, highlightsEdit.items(), highlightsView.items())
            popover.showInFullHeight(true)
            popover.resultLiveData.observe(
                fragment,
                Observer {
                    popover.dismiss()
                    val values = HashMap<String, Any>()
                    values["boolean"] = it
                    highlightsLiveData.setValue(HighlightsMapper.map(profile.mHighlights, values))
                }
            )
            popover.show(fragment.parentFragmentManager, "HighlightsPopover")
        }

        // Set attributes again.
        highlightsView.items().forEachIndexed { index, item ->
            val bioAttributesItem = inflate(context, LayoutIds.bio_attributes_item, null)
            val bioAttributeItem =
                bioAttributesItem.findViewById<TextView>(ViewIds.bioAttributeItem)
            bioAttributeItem.text = item
            // Each chip gets 8dp above it and 8dp on its right. Chips on one FlowLayout line
            // therefore sit 8dp apart, and wrapped lines are separated by 8dp.
            val params = FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = DisplayUtils.dpToPx(8.0f)
                bottomMargin = DisplayUtils.dpToPx(0.0f)
                leftMargin = DisplayUtils.dpToPx(0.0f)
                rightMargin = DisplayUtils.dpToPx(8.0f)
            }
            bioAttributes.addView(bioAttributesItem, params)
            bioAttributes.visibility = VISIBLE
        }

        // Side Jobs
        // Remove all previous views before setting side jobs.
        sideJobsContainer.removeAllViews()

        // The edit icon and addAttributesCTA open the same side-jobs sheet; they differ only in
        // the analytics label they send.
        sideJobsEditIcon.setOnClickListener {
            showSideJobsPopover(
                fragment,
                profile
            )

            AnalyticsTracker.getInstance()
                .trackEvent("Profile Updated", "Hoopla Provider Profile", profile.mServiceType.trackingName(), "Icon", "also_help_edit")
        }

        addAttributesCTA.setOnClickListener {
            showSideJobsPopover(
                fragment,
                profile
            )

            AnalyticsTracker.getInstance()
                .trackEvent(
                    "Profile Updated",
                    "Hoopla Provider Profile",
                    profile.mServiceType.trackingName(),
                    "Button",
                    "also_help_setup"
                )
        }

        // The empty-state card's header and label views are filled here with side-jobs text.
        attributesHeader.setText(StringIds.side_jobs_card_header)
        attributesLabel.setText(StringIds.side_jobs_card_label)


        val sideJobs = profile.mMerchandisedJobInterests
        // With no interests the tile row, header and edit icon are hidden, and the empty card
        // shows only in EDIT mode. With interests the row shows in both modes, but the edit icon
        // shows only in EDIT mode.
        if (sideJobs.mInterests.size == 0) {
            sideJobsScrollContainer.visibility = GONE
            sideJobsHeader.visibility = GONE
            sideJobsContainer.visibility = GONE
            sideJobsEditIcon.visibility = GONE
            noSideJobsCard.visibility = if (mode == Mode.EDIT) VISIBLE else GONE
        } else {
            sideJobsScrollContainer.visibility = VISIBLE
            sideJobsHeader.visibility = VISIBLE
            sideJobsContainer.visibility = VISIBLE
            noSideJobsCard.visibility = GONE
            sideJobsEditIcon.visibility =
                if (mode == Mode.EDIT) VISIBLE else GONE
        }
        // Runs even for an empty list, which adds nothing. The container was cleared above, so
        // tiles do not accumulate across update calls.
        setSideJobsAttributes(sideJobs.mInterests, sideJobsContainer)

        // Languages
        // Remove all views from languages container before modifying.
        languagesContainer.removeAllViews()
        // Language views start hidden, and setLanguages shows them only when it adds at least one
        // row.
        languagesHeader.visibility = GONE
        languagesContainer.visibility = GONE
        languagesEditIcon.visibility = GONE
        // Builds chip items from profile.languagesSpoken through a LanguagesEditModel in EDIT
        // mode. It then swaps in a fresh observer on the view model's languages LiveData and asks
        // the view model to load languages for the profile's current selection. The observer
        // appends each result's string form to languagesList.
        languagesEditIcon.setOnClickListener {
            val languagesList = arrayListOf<String>()
            val title = fragment.getString(StringIds.languages_label)
            val primaryButtonText = fragment.getString(StringIds.add_another_language)
            val selectedValues = profile.languagesSpoken
            val languagesEditModel = LanguagesEditModel(
                selectedValues,
                EditMode.EDIT
            )
            val languagesList2 = arrayListOf<FilterChipItem>()
            languagesEditModel.items().forEach {
                // Whether a chip is selected depends on membership in the displayed languagesData
                // items, not in the profile's own list.
                val isSelected = languagesData.items().contains(it)
                languagesList2.add(FilterChipItem(it, it, isSelected, 8))
            }
            val languageFragmentLiveData = languagesViewModel.languagesLiveData

            // The previous observer is replaced on each tap, and loadLanguages is called after it
            // so the result arrives to a registered observer.
            languagesObserver?.let { languageFragmentLiveData.removeObserver(it) }
            val observer = Observer<Any?> { result ->
                languagesList.add(result.toString())
            }
            languagesObserver = observer
            languageFragmentLiveData.observe(fragment, observer)

            languagesViewModel.loadLanguages(selectedValues)

            AnalyticsTracker.getInstance()
                .trackEvent(
                    "Profile Updated",
                    "Hoopla Provider Profile",
                    profile.mServiceType.trackingName(),
                    "Icon",
                    "languages_edit"
                )
        }
        // Languages come from languagesData, not from profile.languagesSpoken.
        setLanguages(languagesData.items(), languagesContainer, languagesHeader, languagesEditIcon, mode)
    }

    /**
     * Bottom sheet for editing the bio text. The two-argument constructor supplies the starting
     * text and the service type used for analytics. The no-argument constructor leaves both
     * lateinit fields unset. setupDialog builds the content and then calls setupViews. A valid
     * save emits the text once on resultLiveData and leaves the dismissal to the observer.
     */
    class BioPopover() : BaseBottomSheet() {
        private lateinit var bio: String
        private lateinit var serviceType: ServiceType

        constructor(localBio: String, localServiceType: ServiceType) : this() {
            this.bio = localBio
            this.serviceType = localServiceType
        }

        /**
         * Emits only a bio whose length is within the companion limits; invalid input shows an
         * error dialog instead.
         */
        internal val resultLiveData = EventLiveData<String>()

        /**
         * Wires the close icon, the save button, the live character counter and the save-enabled
         * state, then focuses the editor. Save is enabled whenever the text is non-empty, even
         * below the minimum, so length is checked only in onSaveClicked.
         */
        private fun setupViews(view: View) {
            val closeIcon = view.findViewById<ImageView>(ViewIds.bioCloseIcon)
            val bioEditText = view.findViewById<EditText>(ViewIds.bioEditText)
            val charCounter = view.findViewById<TextView>(ViewIds.char_counter)
            val saveCTA = view.findViewById<Button>(ViewIds.bioSaveCTA)
            closeIcon.setOnClickListener {
                dismiss()
                AnalyticsTracker.getInstance()
                    .trackEvent("Profile Updated", "Bio", serviceType.trackingName(), "Icon", "Exit")
            }
            // The text is set before any watcher is attached, so the initial counter value is
            // computed directly on the next lines.
            bioEditText.setText(bio)

            saveCTA.isEnabled = bio.isNotEmpty()
            // Example: a 120-character bio shows 120/855.
            charCounter.text = "${bioEditText.text.length}/$MAXIMUM_BIO_LENGTH"
            // This watcher and the one below are registered separately and both run on every edit:
            // one toggles Save, the other refreshes the counter.
            bioEditText.doAfterTextChanged { text ->
                saveCTA.isEnabled = text.isNullOrEmpty().not()
            }
            saveCTA.setOnClickListener {
                onSaveClicked(bioEditText)
            }
            bioEditText.doAfterTextChanged {
                charCounter.text = "${it?.length}/$MAXIMUM_BIO_LENGTH"
            }
            // Posted to the main looper, so cursor placement, focus and the keyboard request run
            // after the current message finishes. By that time setupDialog has added the content
            // to the dialog.
            Handler(Looper.getMainLooper()).post {
                bioEditText.setSelection(bioEditText.text.length)
                bioEditText.requestFocus()
                // The keyboard is requested only while the sheet still has a context.
                context?.let {
                    showSoftKeyboard(
                        it,
                        bioEditText
                    )
                }
            }
        }

        /**
         * Checks the length against the two companion limits, inclusive at both ends. For example,
         * 99 characters shows the minimum error, 100 and 855 are emitted, and 856 shows the
         * maximum error. Errors appear as dialogs on the child fragment manager and leave the
         * sheet open. The Save analytics event is sent after whichever of the three branches ran.
         */
        private fun onSaveClicked(bioEditText: EditText) {
            val currentText = bioEditText.text.toString()
            val length = currentText.length
            if (length < MINIMUM_BIO_LENGTH) {
                val messageDialog = NotificationDialog()
                messageDialog.setTitle(
                    getString(
                        StringIds.error_updating_profile
                    )
                )
                messageDialog.setMessage(getString(CommonStringIds.minimum_bio))
                messageDialog.setPositiveButton(getString(CommonStringIds.ok)) {
                    messageDialog.dismiss()
                }
                messageDialog.show(childFragmentManager, "Error")
            } else if (length > MAXIMUM_BIO_LENGTH) {
                val messageDialog = NotificationDialog()
                messageDialog.setTitle(
                    getString(
                        StringIds.error_updating_profile
                    )
                )
                messageDialog.setMessage(getString(StringIds.maximum_bio))
                messageDialog.setPositiveButton(getString(CommonStringIds.ok)) {
                    messageDialog.dismiss()
                }
                messageDialog.show(childFragmentManager, "Error")
            } else {
                // The sheet stays open here; the observer in update dismisses it when it receives
                // the text.
                resultLiveData.setValue(currentText)
            }
            AnalyticsTracker.getInstance()
                .trackEvent("Profile Updated", "Bio", serviceType.trackingName(), "Button", "Save")
        }

        private fun showSoftKeyboard(context: Context, view: View) {
            val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // SHOW_IMPLICIT makes this an implicit request, which the system may decline to
            // honour.
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }

        /**
         * Inflates the sheet layout without attaching it; setupDialog adds the returned view to
         * its own FrameLayout.
         */
        fun inflateContent(
            layoutInflater: LayoutInflater,
            parent: ViewGroup
        ): View {
            return layoutInflater.inflate(LayoutIds.bio_popover, null)
        }

        override fun onActivityCreated(savedInstanceState: Bundle?) {
            super.onActivityCreated(savedInstanceState)
            val dialog = requireDialog() as BottomSheetDialog
            // Dragging is turned off, so swiping down does not close the sheet, and dismissals run
            // with the sheet's animation.
            dialog.behavior.isDraggable = false
            dialog.dismissWithAnimation = true
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            // A sheet restored from saved state comes back through the no-argument constructor
            // with bio and serviceType unset, so it is dismissed rather than kept.
            if (savedInstanceState != null) {
                dismissAllowingStateLoss()
            }
            // Applied to the host activity's window, so its layout resizes for the on-screen
            // keyboard instead of being covered by it.
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            // The theme is set before super.onCreate, ahead of the dialog's creation, which is
            // when the style is read.
            setStyle(0, CommonStyleIds.BottomSheetDialogThemeNoFloating)
            super.onCreate(savedInstanceState)
        }

        /**
         * Builds the sheet's content: the inflated layout inside a FrameLayout, with a white
         * rounded-corners background, set as the dialog's content view. It then stretches the
         * content's parent to full height and puts the bottom sheet behaviour into a fixed state,
         * followed by a relayout of its ancestors. Nothing is built when the sheet has no context.
         */
        override fun setupDialog(dialog: Dialog, theme: Int) {
            context?.let {
                // The wrapper applies the dialog theme both to the colour lookup and to the new
                // container.
                val contextThemeWrapper = ContextThemeWrapper(it, theme)
                val bgColor = ContextCompat.getColor(contextThemeWrapper, android.R.color.white)
                val viewGroup = FrameLayout(contextThemeWrapper)
                val view =
                    inflateContent(layoutInflater, viewGroup)
                viewGroup.addView(view)
                view.background = RoundedCornersDrawable(
                    DisplayUtils.cornerRadius,
                    bgColor
                )
                dialog.setContentView(viewGroup)
                // setupViews receives the container and finds the sheet's controls inside it.
                setupViews(viewGroup)
                (viewGroup.parent as View).layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                val bottomSheet =
                    dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                // The Material bottom sheet frame is looked up by its library id; if it is absent,
                // the state and relayout steps are skipped.
                bottomSheet?.let { container ->
                    val behavior = BottomSheetBehavior.from(container)
                    behavior.setState(3)
                    container.parent.parent.requestLayout()
                }
            }
        }
    }

    /**
     * Bio length limits in characters. They are enforced only when saving, and the counter
     * displays the maximum.
     */
    companion object {
        private const val MAXIMUM_BIO_LENGTH = 855
        private const val MINIMUM_BIO_LENGTH = 100
    }
}
