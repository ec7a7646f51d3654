/*
 * Renders a provider profile's qualifications section, which is an education summary plus a list
 * of skill or attribute rows, and lets the user edit both when in EDIT mode. The host constructs
 * the view and calls update with the profile, the display-data models and a Mode. update looks up
 * the child views, fills the education block through setEducation, and chooses an attribute source
 * and popover by service type. Rows are drawn by setAttributesView, and its side effect on
 * container visibility tells the callers whether anything was drawn. Saving a popover redraws the
 * section in place and publishes an AttributeMap on qualificationsLiveData or educationLiveData
 * for the host to observe.
 */
package com.drarivia.member.view.profile.widgets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import analytics.AnalyticsTracker
import com.drarivia.member.view.profile.AttributeServicesPopover as AttributesPopover
import com.drarivia.member.view.profile.EducationPopover
import care.model.EducationLevel as CalendarScrollHelper
import care.model.ProviderProfile
import com.drarivia.sdk.caremodules.provider.ServiceType
import attributes.AttributeMap
import ii.LiveDataEvent
import sh.LayoutIds
import sh.StringIds
import sh.ViewIds
import wh.AttributeMapper
import wh.ExperienceEditMode as DisplayMode
import wh.ExperienceViewData
import wh.HighlightsEditModel
import wh.QualificationsEditModel
import xf.DpConverter as DimensionConverter

/**
 * Category string passed as the second argument of the "Profile Updated" events fired from
 * update's click handlers. Events fired from inside the skills popovers use "Skills" as their
 * category instead.
 */
private const val PROVIDER_PROFILE = "Hoopla Provider Profile"

/**
 * The state is limited to the inflated layout and the two event streams. update can be called
 * repeatedly: each call clears the skill rows, resets visibilities and replaces every click
 * listener, so none of the previous call's bindings survive.
 */
class QualificationsView : LinearLayout {
    /**
     * Receives one AttributeMap each time the user saves a skills popover. The map's contents
     * depend on which show*SkillsPopover produced it: highlights, experience, qualifications, or
     * the special-needs and child-care keyed variants.
     */
    internal val qualificationsLiveData = LiveDataEvent<AttributeMap>()
    /**
     * Receives the educationLevel, schoolName and currentlyAttending values after the education
     * popover returns a profile. Only the education edit icon's listener in update writes it.
     */
    internal val educationLiveData = LiveDataEvent<AttributeMap>()
    /**
     * Set in the three-argument constructor, which the other two constructors delegate to, so it
     * is assigned before update can run. update searches for its child views through this field.
     */
    private lateinit var mView: View

    /**
     * The one- and two-argument constructors fill in a null AttributeSet and a zero default style.
     * They then delegate, so the three-argument constructor does all the setup.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Vertical orientation stacks the inflated layout's top-level children, the education
        // block and the skills block, one above the other.
        orientation = VERTICAL
        // Passing this as the root attaches the layout's children directly to this LinearLayout.
        // View.inflate then returns the root, so mView refers to this view.
        mView = inflate(context, LayoutIds.qualifications_view, this)
    }

    /**
     * Appends one row to skillsContainer per non-empty string, and never removes existing rows, so
     * callers clear the container first. It only ever turns skillsLabel and skillsContainer
     * visible, never hides them. Callers therefore hide both beforehand and read
     * skillsContainer.visibility afterwards as a flag meaning "at least one row was drawn".
     */
    private fun setAttributesView(
        attributes: List<String>,
        skillsLabel: TextView,
        skillsContainer: LinearLayout
    ) {
        // index is the position in the full list, including entries that the emptiness check below
        // skips.
        for ((index,attribute) in attributes.withIndex()) {
            // TextUtils.isEmpty treats both null and "" as empty, so such entries produce no row
            // and do not reveal the section.
            if (!TextUtils.isEmpty(attribute)) {
                // Inflated without a parent, so the row carries no layout params of its own until
                // the params built below are passed to addView.
                val attributeView = inflate(context, LayoutIds.languages_item, null)
                val label = attributeView.findViewById<TextView>(ViewIds.languageLabel)
                label.text = attribute
                val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
                // The first row gets 16dp above it and the others get 4dp. With three rows, the
                // top and bottom margins are 16/4, 4/4 and 4/16, so adjacent rows sit 8dp apart
                // and the list is padded 16dp at both ends.
                params.topMargin = if (index == 0) DimensionConverter.dpToPx(16f) else DimensionConverter.dpToPx(4f)
                // Compares against the last index of the input list. A single-element list
                // therefore gets 16dp on both sides.
                params.bottomMargin = if (index == attributes.size-1) DimensionConverter.dpToPx(16f) else DimensionConverter.dpToPx(4f)
                // Horizontal margins are zero, so rows span the full container width given by
                // MATCH_PARENT.
                params.leftMargin = DimensionConverter.dpToPx(0f)
                params.rightMargin = DimensionConverter.dpToPx(0f)
                skillsContainer.addView(attributeView, params)
                // Reached only after a row has actually been added. An empty list, or one made
                // only of empty strings, leaves the label and container in whatever state the
                // caller set.
                skillsLabel.visibility = View.VISIBLE
                skillsContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Fills the graduation label from the profile's school name (mEducationDetails),
     * currently-attending flag and highest school level. It also decides whether the header, the
     * label and the school-name tips are shown. It is called from update and again with the edited
     * profile when the education popover returns.
     */
    private fun setEducation(
        profile: ProviderProfile,
        educationHeader: TextView,
        graduationLabel: TextView,
        schoolNameTips: RelativeLayout,
        mode: Mode
    ) {
        // A school name, when present, always appears in the label. The branches below only choose
        // the verb in front of it.
        if (!TextUtils.isEmpty(profile.mEducationDetails)) {
            educationHeader.visibility = VISIBLE
            graduationLabel.visibility = VISIBLE
            var graduationText = ""
            // The currently-attending flag takes precedence over the school level. With
            // mCurrentlyAttending true and details "X", the label reads "Currently attending X"
            // whatever level is stored.
            if (profile.mCurrentlyAttending) {
                graduationText = "Currently attending ${profile.mEducationDetails}"
            } else if (!TextUtils.isEmpty(profile.mHighestSchoolLevel)) {
                // A level label beginning with "Some" is treated as not completed. For example,
                // "Some college" with details "X" gives "Attended X", while any other non-empty
                // level gives "Graduated X".
                if (profile.mHighestSchoolLevel.startsWith("Some")) {
                    graduationText = "Attended ${profile.mEducationDetails}"
                } else {
                    graduationText = "Graduated ${profile.mEducationDetails}"
                }
            } else {
                // With no level recorded, the wording falls back to "Attended".
                graduationText = "Attended ${profile.mEducationDetails}"
            }
            graduationLabel.text = graduationText
        } else {
            // Without a school name, the level label itself is shown, but only if
            // CalendarScrollHelper.fromLabel maps it to something other than UNKNOWN. The result
            // is compared by identity with UNKNOWN.
            if (!TextUtils.isEmpty(profile.mHighestSchoolLevel) && CalendarScrollHelper.fromLabel(
                    profile.mHighestSchoolLevel) !== CalendarScrollHelper.UNKNOWN
            ) {
                educationHeader.visibility = VISIBLE
                graduationLabel.visibility = VISIBLE
                graduationLabel.text = profile.mHighestSchoolLevel
            } else {
                // Nothing to show: in EDIT the header stays visible so the section and its edit
                // icon remain reachable, while in VIEW the header is hidden as well. update reads
                // educationHeader's visibility later to decide whether to collapse the whole view.
                educationHeader.visibility = if (mode == Mode.EDIT) VISIBLE else GONE
                graduationLabel.visibility = GONE
            }
        }

        // The school-name tips depend only on the mode and the school name. They appear in EDIT
        // whenever mEducationDetails is empty, even if a level label is shown.
        schoolNameTips.visibility =
            if (mode == Mode.EDIT && TextUtils.isEmpty(profile.mEducationDetails)) VISIBLE else GONE
    }

    /**
     * Binds the profile to the section and wires every edit entry point. fragment is used as the
     * lifecycle owner for the popover observers and supplies the fragment manager that shows them.
     * The three data models supply the rows for VIEW, and the service type chooses which model and
     * which popover apply.
     */
    fun update(
        fragment: Fragment,
        profile: ProviderProfile,
        highlightsData: HighlightsEditModel,
        experienceViewData: ExperienceViewData,
        qualificationsData: QualificationsEditModel,
        mode: Mode
    ) {
        // Views are looked up on every call rather than cached, so update has no setup order
        // beyond construction.
        val educationHeaderContainer: RelativeLayout = mView.findViewById(ViewIds.educationHeaderContainer)
        val educationHeader: TextView = mView.findViewById(ViewIds.educationHeader)
        val graduationLabel: TextView = mView.findViewById(ViewIds.graduationLabel)
        val educationEditIcon: ImageView = mView.findViewById(ViewIds.eductaionEditIcon)
        val schoolNameTipsContainer: RelativeLayout = mView.findViewById(ViewIds.schoolNameTipsContainer)
        val skillsLabel: TextView = mView.findViewById(ViewIds.skillsLabel)
        val skillsContainer: LinearLayout = mView.findViewById(ViewIds.skillsContainer)
        val skillsEditIcon: ImageView = mView.findViewById(ViewIds.skillsEditIcon)
        val noAttributesCard: RelativeLayout = mView.findViewById(ViewIds.noAttributesCard)
        val addAttributesCta: Button = mView.findViewById(ViewIds.addAttributesCTA)
        val attributesHeader: TextView = mView.findViewById(ViewIds.attributesHeader)
        val attributesLabel: TextView = mView.findViewById(ViewIds.attributesLabel)

        // The education edit icon appears only in EDIT and only for service types other than
        // PET_CARE, matching the hidden education block below.
        educationEditIcon.visibility =
            if (mode == Mode.EDIT && profile.mServiceType !== ServiceType.PET_CARE) VISIBLE else GONE
        // For pet care the whole education block is hidden. The final visibility check at the end
        // of update then depends only on the skills section.
        if (profile.mServiceType === ServiceType.PET_CARE) {
            educationHeaderContainer.visibility = GONE
            educationHeader.visibility = GONE
            graduationLabel.visibility = GONE
            schoolNameTipsContainer.visibility = GONE
        } else {
            // Made visible before setEducation, which may hide the header and label again
            // depending on the profile and mode.
            educationHeaderContainer.visibility = VISIBLE
            educationHeader.visibility = VISIBLE
            graduationLabel.visibility = VISIBLE
            setEducation(profile, educationHeader, graduationLabel, schoolNameTipsContainer, mode)
        }

        // Provisional value. Every branch of the service-type switch below sets the icon again
        // once it knows whether rows exist.
        skillsEditIcon.visibility = if (mode == Mode.EDIT) VISIBLE else GONE
        // Clears the rows left by a previous update call and hides the skills views.
        // setAttributesView only ever reveals them, so its effect on skillsContainer.visibility
        // can be read as the "rows drawn" flag.
        skillsContainer.removeAllViews()
        noAttributesCard.visibility = GONE
        skillsLabel.visibility = GONE
        skillsContainer.visibility = GONE
        // The card's header and label texts are set on every call, regardless of service type.
        attributesHeader.setText(StringIds.qualifications_card_header)
        attributesLabel.setText(StringIds.qualifications_card_label)

        // Replaces any listener from an earlier update. The closure captures this call's profile,
        // views and mode.
        educationEditIcon.setOnClickListener(OnClickListener {
            // The popover is seeded with the profile passed to update. A later click after a save
            // still starts from that profile, not from the edited one.
            val educationPopover = EducationPopover(profile)
            educationPopover.showInFullHeight(true)
            // Registered against the fragment's lifecycle. On a result it redraws the education
            // block from the edited profile, closes the popover and publishes the edited fields.
            educationPopover.resultLiveData.observe(fragment, Observer<ProviderProfile> { profileNew ->
                setEducation(profileNew, educationHeader, graduationLabel, schoolNameTipsContainer, mode)
                educationPopover.dismiss()
                val educationAttributeMap =
                    AttributeMap()
                // The level is sent as the string form of the CalendarScrollHelper value found
                // from the label. A label that fromLabel does not recognise yields the UNKNOWN
                // value's string.
                educationAttributeMap["educationLevel"] =
                    CalendarScrollHelper.fromLabel(
                        profileNew.mHighestSchoolLevel).toString()
                educationAttributeMap["schoolName"] = profileNew.mEducationDetails
                educationAttributeMap["currentlyAttending"] =
                    profileNew.mCurrentlyAttending.toString()
                educationLiveData.setValue(educationAttributeMap)
            })
            // Shown only after the result observer is attached, so a result cannot arrive before
            // anyone is listening.
            educationPopover.show(
                fragment.parentFragmentManager,
                EducationPopover::class.java.simpleName
            )
            // Logged on the click itself, whether or not the user later saves in the popover.
            AnalyticsTracker.getInstance().trackEvent("Profile Updated",
                PROVIDER_PROFILE,
                profile.mServiceType.trackingName(),
                "Icon",
                "education_edit")
        })

        // Every branch follows the same pattern: fetch the rows, draw them, use the drawn flag to
        // pick between rows plus edit icon or the empty card, then wire the icon and the card's
        // call-to-action button to a popover. The branches differ in the data source and in which
        // popover, and therefore which persisted keys, they use.
        when (profile.mServiceType) {
            ServiceType.PET_CARE -> {
                // Pet care reads its rows from the highlights model instead of qualificationsData.
                val attributes = highlightsData.getAttributes(DisplayMode.VIEW)
                setAttributesView(attributes, skillsLabel, skillsContainer)
                // Visible only if setAttributesView drew at least one row, because the container
                // was hidden at the top of update.
                if (skillsContainer.visibility == VISIBLE) {
                    noAttributesCard.visibility = GONE
                    skillsLabel.visibility = View.VISIBLE
                    skillsContainer.visibility = View.VISIBLE
                    // The edit icon sits beside existing rows. When there are none, the empty
                    // card's button becomes the EDIT-mode entry point instead, and in VIEW neither
                    // is shown.
                    skillsEditIcon.visibility =
                        if (mode == Mode.EDIT) View.VISIBLE else View.GONE
                } else {
                    skillsLabel.visibility = View.GONE
                    skillsContainer.visibility = View.GONE
                    skillsEditIcon.visibility = View.GONE
                    noAttributesCard.visibility =
                        if (mode == Mode.EDIT) View.VISIBLE else View.GONE
                }
                // The listener is recreated on every update and captures this call's attributes
                // list. The popover receives that list as the current selection.
                skillsEditIcon.setOnClickListener(object : OnClickListener {
                    override fun onClick(clickedView: View) {
                        showPCSkillsPopover(
                            fragment,
                            noAttributesCard,
                            skillsLabel,
                            skillsContainer,
                            skillsEditIcon,
                            profile,
                            attributes
                        )
                        AnalyticsTracker.getInstance()
                            .trackEvent("Profile Updated",
                                PROVIDER_PROFILE,
                                profile.mServiceType.trackingName(),
                                "Icon",
                                "skills_edit")
                    }
                })
                // The empty card's button opens the same popover. Only the analytics label
                // differs: "Button"/"skills_setup" here versus "Icon"/"skills_edit" for the icon.
                addAttributesCta.setOnClickListener(object : OnClickListener {
                    override fun onClick(clickedView: View) {
                        showPCSkillsPopover(
                            fragment,
                            noAttributesCard,
                            skillsLabel,
                            skillsContainer,
                            skillsEditIcon,
                            profile,
                            attributes
                        )
                        AnalyticsTracker.getInstance()
                            .trackEvent("Profile Updated",
                                PROVIDER_PROFILE,
                                profile.mServiceType.trackingName(),
                                "Button",
                                "skills_setup")
                    }
                })
            }
            // Child care combines its qualifications with two entries derived from experience
            // data. The same two entries are added to the popover's option list in
            // showCCSkillsPopover.
            ServiceType.CHILD_CARE -> {
                val attributes = qualificationsData.getAttributes(
                    ServiceType.CHILD_CARE)
                // Appends to the list returned by getAttributes. Any of these entries that come
                // back empty are skipped by setAttributesView.
                attributes.add(experienceViewData.getTwinsAttribute(DisplayMode.VIEW))
                attributes.add(experienceViewData.getSpecialNeedsAttribute(DisplayMode.VIEW))
                setAttributesView(attributes, skillsLabel, skillsContainer)
                if (skillsContainer.visibility == VISIBLE) {
                    noAttributesCard.visibility = GONE
                    skillsLabel.visibility = View.VISIBLE
                    skillsContainer.visibility = View.VISIBLE
                    skillsEditIcon.visibility =
                        if (mode == Mode.EDIT) View.VISIBLE else View.GONE
                } else {
                    skillsLabel.visibility = View.GONE
                    skillsContainer.visibility = View.GONE
                    skillsEditIcon.visibility = View.GONE
                    noAttributesCard.visibility =
                        if (mode == Mode.EDIT) View.VISIBLE else View.GONE
                }
                skillsEditIcon.setOnClickListener(object : OnClickListener {
                    override fun onClick(clickedView: View) {
                        // experienceViewData is passed through so that the popover can rebuild the
                        // twins and special-needs options in EDIT form.
                        showCCSkillsPopover(
                            fragment,
                            noAttributesCard,
                            skillsLabel,
                            skillsContainer,
                            skillsEditIcon,
                            profile,
                            experienceViewData,
                            attributes
                        )
                        AnalyticsTracker.getInstance()
                            .trackEvent("Profile Updated",
                                PROVIDER_PROFILE,
                                profile.mServiceType.trackingName(),
                                "Icon",
                                "skills_edit")
                    }
                })
                addAttributesCta.setOnClickListener(object : OnClickListener {
                    override fun onClick(clickedView: View) {
                        showCCSkillsPopover(
                            fragment,
                            noAttributesCard,
                            skillsLabel,
                            skillsContainer,
                            skillsEditIcon,
                            profile,
                            experienceViewData,
                            attributes
                        )
                        AnalyticsTracker.getInstance()
                            .trackEvent("Profile Updated",
                                PROVIDER_PROFILE,
                                profile.mServiceType.trackingName(),
                                "Button",
                                "skills_setup")
                    }
                })
            }
            // Special needs shows qualificationsData rows. Its popover writes the selection under
            // the special-needs qualifications key rather than the generic key.
            ServiceType.SPECIAL_NEEDS -> {
                val attributes =
                    qualificationsData.getAttributes(ServiceType.SPECIAL_NEEDS)
                setAttributesView(attributes, skillsLabel, skillsContainer)
                if (skillsContainer.visibility == VISIBLE) {
                    noAttributesCard.visibility = GONE
                    skillsLabel.visibility = View.VISIBLE
                    skillsContainer.visibility = View.VISIBLE
                    skillsEditIcon.visibility =
                        if (mode == Mode.EDIT) View.VISIBLE else View.GONE
                } else {
                    skillsLabel.visibility = View.GONE
                    skillsContainer.visibility = View.GONE
                    skillsEditIcon.visibility = View.GONE
                    noAttributesCard.visibility =
                        if (mode == Mode.EDIT) View.VISIBLE else View.GONE
                }
                skillsEditIcon.setOnClickListener(object : OnClickListener {
                    override fun onClick(clickedView: View) {
                        showSNSkillsPopover(
                            fragment,
                            noAttributesCard,
                            skillsLabel,
                            skillsContainer,
                            skillsEditIcon,
                            profile,
                            attributes
                        )
                        AnalyticsTracker.getInstance()
                            .trackEvent("Profile Updated",
                                PROVIDER_PROFILE,
                                profile.mServiceType.trackingName(),
                                "Icon",
                                "skills_edit")
                    }
                })
                addAttributesCta.setOnClickListener(object : OnClickListener {
                    override fun onClick(clickedView: View) {
                        showSNSkillsPopover(fragment,
                            noAttributesCard, skillsLabel, skillsContainer, skillsEditIcon,
                            profile, attributes)
                        AnalyticsTracker.getInstance()
                            .trackEvent("Profile Updated",
                                PROVIDER_PROFILE,
                                profile.mServiceType.trackingName(),
                                "Button",
                                "skills_setup")
                    }
                })
            }
            // Tutoring uses the generic popover, which builds its options from
            // profile.mQualifications for the profile's service type.
            ServiceType.TUTORING -> {
                val attributes = qualificationsData.getAttributes(
                    ServiceType.TUTORING)
                setAttributesView(attributes, skillsLabel, skillsContainer)
                if (skillsContainer.visibility == VISIBLE) {
                    noAttributesCard.visibility = GONE
                    skillsLabel.visibility = View.VISIBLE
                    skillsContainer.visibility = View.VISIBLE
                    skillsEditIcon.visibility =
                        if (mode == Mode.EDIT) View.VISIBLE else View.GONE
                } else {
                    skillsLabel.visibility = View.GONE
                    skillsContainer.visibility = View.GONE
                    skillsEditIcon.visibility = View.GONE
                    noAttributesCard.visibility =
                        if (mode == Mode.EDIT) View.VISIBLE else View.GONE
                }
                skillsEditIcon.setOnClickListener(object : OnClickListener {
                    override fun onClick(clickedView: View) {
                        showSkillsPopover(
                            fragment,
                            noAttributesCard,
                            skillsLabel,
                            skillsContainer,
                            skillsEditIcon,
                            profile,
                            attributes
                        )
                        AnalyticsTracker.getInstance()
                            .trackEvent("Profile Updated",
                                PROVIDER_PROFILE,
                                profile.mServiceType.trackingName(),
                                "Icon",
                                "skills_edit")
                    }
                })
                addAttributesCta.setOnClickListener(object : OnClickListener {
                    override fun onClick(clickedView: View) {
                        showSkillsPopover(
                            fragment,
                            noAttributesCard,
                            skillsLabel,
                            skillsContainer,
                            skillsEditIcon,
                            profile,
                            attributes
                        )
                        AnalyticsTracker.getInstance()
                            .trackEvent("Profile Updated",
                                PROVIDER_PROFILE,
                                profile.mServiceType.trackingName(),
                                "Button",
                                "skills_setup")
                    }
                })
            }
            // Senior care reads rows from experience data. Its popover also edits
            // profile.mExperience, not the qualifications.
            ServiceType.SENIOR_CARE -> {
                val attributes = experienceViewData.getAttributes(
                    ServiceType.SENIOR_CARE)
                setAttributesView(attributes, skillsLabel, skillsContainer)
                if (skillsContainer.visibility == VISIBLE) {
                    noAttributesCard.visibility = GONE
                    skillsLabel.visibility = View.VISIBLE
                    skillsContainer.visibility = View.VISIBLE
                    skillsEditIcon.visibility =
                        if (mode == Mode.EDIT) View.VISIBLE else View.GONE
                } else {
                    skillsLabel.visibility = View.GONE
                    skillsContainer.visibility = View.GONE
                    skillsEditIcon.visibility = View.GONE
                    noAttributesCard.visibility =
                        if (mode == Mode.EDIT) View.VISIBLE else View.GONE
                }
                skillsEditIcon.setOnClickListener(object : OnClickListener {
                    override fun onClick(clickedView: View) {
                        showSCSkillsPopover(
                            fragment,
                            noAttributesCard,
                            skillsLabel,
                            skillsContainer,
                            skillsEditIcon,
                            profile,
                            attributes
                        )
                        AnalyticsTracker.getInstance()
                            .trackEvent("Profile Updated",
                                PROVIDER_PROFILE,
                                profile.mServiceType.trackingName(),
                                "Icon",
                                "skills_edit")
                    }
                })
                addAttributesCta.setOnClickListener(object : OnClickListener {
                    override fun onClick(clickedView: View) {
                        showSCSkillsPopover(
                            fragment,
                            noAttributesCard,
                            skillsLabel,
                            skillsContainer,
                            skillsEditIcon,
                            profile,
                            attributes
                        )
                        AnalyticsTracker.getInstance()
                            .trackEvent("Profile Updated",
                                PROVIDER_PROFILE,
                                profile.mServiceType.trackingName(),
                                "Button",
                                "skills_setup")
                    }
                })
            }
            else -> {
                // Built from the profile only to learn whether this service type has any
                // selectable options. It decides whether the empty card is offered.
                val editModel =
                    QualificationsEditModel(profile.mQualifications,
                        DisplayMode.EDIT)
                // Uses the profile's own service type, so any type not listed above falls through
                // to the generic qualifications data.
                val attributes = qualificationsData.getAttributes(
                    profile.mServiceType)
                setAttributesView(attributes, skillsLabel, skillsContainer)
                if (skillsContainer.visibility == VISIBLE) {
                    noAttributesCard.visibility = GONE
                    skillsLabel.visibility = View.VISIBLE
                    skillsContainer.visibility = View.VISIBLE
                    skillsEditIcon.visibility =
                        if (mode == Mode.EDIT) View.VISIBLE else View.GONE
                } else {
                    skillsLabel.visibility = View.GONE
                    skillsContainer.visibility = View.GONE
                    skillsEditIcon.visibility = View.GONE
                    // Unlike the named branches, the card here also requires a non-empty EDIT-mode
                    // option list. For example, in EDIT mode with no options available, the card
                    // stays hidden, because the popover would have nothing to offer. In VIEW mode
                    // it is always hidden.
                    noAttributesCard.visibility =
                        if (editModel.getAttributes(profile.mServiceType)
                                .isEmpty() || mode === Mode.VIEW
                        ) View.GONE else View.VISIBLE
                }
                skillsEditIcon.setOnClickListener(object : OnClickListener {
                    override fun onClick(clickedView: View) {
                        showSkillsPopover(
                            fragment,
                            noAttributesCard,
                            skillsLabel,
                            skillsContainer,
                            skillsEditIcon,
                            profile,
                            attributes
                        )
                        AnalyticsTracker.getInstance()
                            .trackEvent("Profile Updated",
                                PROVIDER_PROFILE,
                                profile.mServiceType.trackingName(),
                                "Icon",
                                "skills_edit")
                    }
                })
                addAttributesCta.setOnClickListener(object : OnClickListener {
                    override fun onClick(clickedView: View) {
                        showSkillsPopover(
                            fragment,
                            noAttributesCard,
                            skillsLabel,
                            skillsContainer,
                            skillsEditIcon,
                            profile,
                            attributes
                        )
                        AnalyticsTracker.getInstance()
                            .trackEvent("Profile Updated",
                                PROVIDER_PROFILE,
                                profile.mServiceType.trackingName(),
                                "Button",
                                "skills_setup")
                    }
                })
            }
        }
        // In EDIT the section always stays visible. In VIEW it collapses when neither skill rows
        // nor the education header are showing, for example for a pet-care profile with no
        // highlights.
        visibility = if (mode == Mode.VIEW && skillsLabel.visibility == GONE
            && educationHeader.visibility == GONE) GONE else VISIBLE
    }

    /**
     * Opens the highlights editor for pet care. The options come from profile.mHighlights in EDIT
     * form, and attributes marks the current selection. On save it redraws the rows, passes the
     * selection to AttributeMapper.buildAttributeMap with profile.mHighlights, and publishes the
     * resulting map on qualificationsLiveData.
     */
    private fun showPCSkillsPopover(
        fragment: Fragment,
        noAttributesCard: RelativeLayout,
        skillsLabel: TextView,
        skillsContainer: LinearLayout,
        skillsEditIcon: ImageView,
        profile: ProviderProfile,
        attributes: MutableList<String>
    ) {
        val attributesPopover =
            AttributesPopover(
                fragment.getString(StringIds.skills_label),
                HighlightsEditModel(profile.mHighlights,
                    DisplayMode.EDIT).getAttributes(DisplayMode.EDIT),
                attributes)
        attributesPopover.showInFullHeight(true)
        // Closing without saving only logs an exit event. The rows and the stream are left
        // untouched.
        attributesPopover.closeLiveData.observe(fragment, Observer<Boolean> {
            AnalyticsTracker.getInstance()
                .trackEvent("Profile Updated", "Skills", profile.mServiceType.trackingName(), "Icon", "Exit")
        })
        attributesPopover.resultLiveData.observe(fragment, Observer<List<String>> { stringAttributes ->
            if (stringAttributes.size > 0) {
                noAttributesCard.visibility = GONE
                skillsLabel.visibility = View.VISIBLE
                skillsContainer.visibility = View.VISIBLE
                skillsEditIcon.visibility = View.VISIBLE
                // Cleared before redrawing, because setAttributesView appends to whatever rows are
                // already there.
                skillsContainer.removeAllViews()
                setAttributesView(stringAttributes, skillsLabel, skillsContainer)
            } else {
                // An empty selection brings back the setup card and hides the rows and icon, so
                // the user can add skills again from the card's button.
                noAttributesCard.visibility = View.VISIBLE
                skillsLabel.visibility = View.GONE
                skillsContainer.visibility = View.GONE
                skillsEditIcon.visibility = View.GONE
                skillsContainer.removeAllViews()
            }
            attributesPopover.dismiss()
            // The selection is stored under the "boolean" key, in the shape
            // AttributeMapper.buildAttributeMap takes together with the profile's highlights.
            val attributeMap: MutableMap<String, List<String>> = HashMap()
            attributeMap["boolean"] = stringAttributes
            // This local attributes hides the method parameter of the same name inside the lambda.
            // The parameter is only the popover's initial selection.
            val attributes =
                AttributeMapper.buildAttributeMap(profile.mHighlights, attributeMap)
            qualificationsLiveData.setValue(attributes)
            AnalyticsTracker.getInstance()
                .trackEvent("Profile Updated", "Skills", profile.mServiceType.trackingName(), "Button", "Save")
        })
        // Shown after both observers are attached. The tag is the same in all five popover
        // methods.
        attributesPopover.show(fragment.parentFragmentManager,
            "AdditionalServicesPopover")

    }

    /**
     * Same flow as the pet-care popover, but both the options and the map built on save come from
     * profile.mExperience, using the senior-care attribute set.
     */
    private fun showSCSkillsPopover(
        fragment: Fragment,
        noAttributesCard: RelativeLayout,
        skillsLabel: TextView,
        skillsContainer: LinearLayout,
        skillsEditIcon: ImageView,
        profile: ProviderProfile,
        attributes: MutableList<String>
    ) {
        val attributesPopover =
            AttributesPopover(fragment.getString(StringIds.skills_label),
                ExperienceViewData(profile.mExperience,
                    DisplayMode.EDIT).getAttributes(ServiceType.SENIOR_CARE),
                attributes)
        attributesPopover.showInFullHeight(true)
        attributesPopover.closeLiveData.observe(fragment, Observer<Boolean> {
            AnalyticsTracker.getInstance()
                .trackEvent("Profile Updated", "Skills", profile.mServiceType.trackingName(), "Icon", "Exit")
        })
        attributesPopover.resultLiveData.observe(fragment, Observer<List<String>> { stringAttributes ->
            if (stringAttributes.size > 0) {
                noAttributesCard.visibility = GONE
                skillsLabel.visibility = View.VISIBLE
                skillsContainer.visibility = View.VISIBLE
                skillsEditIcon.visibility = View.VISIBLE
                skillsContainer.removeAllViews()
                setAttributesView(stringAttributes, skillsLabel, skillsContainer)
            } else {
                noAttributesCard.visibility = View.VISIBLE
                skillsLabel.visibility = View.GONE
                skillsContainer.visibility = View.GONE
                skillsEditIcon.visibility = View.GONE
                skillsContainer.removeAllViews()
            }
            attributesPopover.dismiss()
            val attributeMap: MutableMap<String, List<String>> =
                HashMap()
            attributeMap["boolean"] = stringAttributes
            val attributes =
                AttributeMapper.buildAttributeMap(profile.mExperience, attributeMap)
            qualificationsLiveData.setValue(attributes)
            AnalyticsTracker.getInstance()
                .trackEvent("Profile Updated", "Skills", profile.mServiceType.trackingName(), "Button", "Save")
        })
        attributesPopover.show(fragment.parentFragmentManager,
            "AdditionalServicesPopover")
    }

    /**
     * The generic skills popover used by tutoring and the fallback branch. Its options are the
     * EDIT-form qualifications for the profile's own service type, and on save the selection is
     * mapped against profile.mQualifications under the "boolean" key.
     */
    private fun showSkillsPopover(
        fragment: Fragment,
        noAttributesCard: RelativeLayout,
        skillsLabel: TextView,
        skillsContainer: LinearLayout,
        skillsEditIcon: ImageView,
        profile: ProviderProfile,
        attributes: MutableList<String>
    ) {
        val attributesPopover =
            AttributesPopover(
                fragment.getString(
                    StringIds.skills_label),
                QualificationsEditModel(profile.mQualifications,
                    DisplayMode.EDIT).getAttributes(profile.mServiceType),
                attributes)
        attributesPopover.showInFullHeight(true)
        attributesPopover.closeLiveData.observe(fragment, Observer<Boolean> {
            AnalyticsTracker.getInstance()
                .trackEvent("Profile Updated", "Skills", profile.mServiceType.trackingName(), "Icon", "Exit")
        })
        attributesPopover.resultLiveData.observe(fragment, Observer<List<String>> { stringAttributes ->
            if (stringAttributes.size > 0) {
                noAttributesCard.visibility = GONE
                skillsLabel.visibility = View.VISIBLE
                skillsContainer.visibility = View.VISIBLE
                skillsEditIcon.visibility = View.VISIBLE
                skillsContainer.removeAllViews()
                setAttributesView(stringAttributes, skillsLabel, skillsContainer)
            } else {
                noAttributesCard.visibility = View.VISIBLE
                skillsLabel.visibility = View.GONE
                skillsContainer.visibility = View.GONE
                skillsEditIcon.visibility = View.GONE
                skillsContainer.removeAllViews()
            }
            attributesPopover.dismiss()
            val attributeMap: MutableMap<String, List<String>> = HashMap()
            attributeMap["boolean"] = stringAttributes
            val attributes =
                AttributeMapper.buildAttributeMap(profile.mQualifications, attributeMap)
            qualificationsLiveData.setValue(attributes)
            AnalyticsTracker.getInstance()
                .trackEvent("Profile Updated", "Skills", profile.mServiceType.trackingName(), "Button", "Save")
        })
        attributesPopover.show(fragment.parentFragmentManager,
            "AdditionalServicesPopover")
    }

    /**
     * Same options as the generic popover, but on save the selection is stored under the
     * special-needs qualifications key instead of "boolean".
     */
    private fun showSNSkillsPopover(
        fragment: Fragment,
        noAttributesCard: RelativeLayout,
        skillsLabel: TextView,
        skillsContainer: LinearLayout,
        skillsEditIcon: ImageView,
        profile: ProviderProfile,
        attributes: MutableList<String>
    ) {
        val attributesPopover =
            AttributesPopover(
                fragment.getString(StringIds.skills_label),
                QualificationsEditModel(profile.mQualifications,
                    DisplayMode.EDIT).getAttributes(profile.mServiceType),
                attributes)
        attributesPopover.showInFullHeight(true)
        attributesPopover.closeLiveData.observe(fragment, Observer<Boolean> {
            AnalyticsTracker.getInstance()
                .trackEvent("Profile Updated", "Skills", profile.mServiceType.trackingName(), "Icon", "Exit")
        })
        attributesPopover.resultLiveData.observe(fragment, Observer<List<String>> { stringAttributes ->
            if (stringAttributes.size > 0) {
                noAttributesCard.visibility = GONE
                skillsLabel.visibility = View.VISIBLE
                skillsContainer.visibility = View.VISIBLE
                skillsEditIcon.visibility = View.VISIBLE
                skillsContainer.removeAllViews()
                setAttributesView(stringAttributes, skillsLabel, skillsContainer)
            } else {
                noAttributesCard.visibility = View.VISIBLE
                skillsLabel.visibility = View.GONE
                skillsContainer.visibility = View.GONE
                skillsEditIcon.visibility = View.GONE
                skillsContainer.removeAllViews()
            }
            attributesPopover.dismiss()
            val attributeMap: MutableMap<String, List<String>> = HashMap()
            attributeMap["attr-service.specialNeeds.additionalQualifications"] = stringAttributes
            val attributes =
                AttributeMapper.buildAttributeMap(profile.mQualifications, attributeMap)
            // If the mapper returns nothing, or the user cleared every choice, the key is added
            // with an empty value. The published map therefore still names the special-needs
            // qualifications attribute when no qualification remains.
            if (attributes.size() == 0 || stringAttributes.size == 0) {
                attributes.addAttribute("attr-service.specialNeeds.additionalQualifications", "")
            }
            qualificationsLiveData.setValue(attributes)
            AnalyticsTracker.getInstance()
                .trackEvent("Profile Updated", "Skills", profile.mServiceType.trackingName(), "Button", "Save")
        })
        attributesPopover.show(fragment.parentFragmentManager,
            "AdditionalServicesPopover")
    }

    /**
     * The child-care popover offers the qualifications plus the twins and special-needs experience
     * options. The twins and special-needs options are the only two written as separate true/false
     * flags. Because the rows, and not just the map, depend on these flags, this popover decides
     * between rows and card after building the map, unlike the other four.
     */
    private fun showCCSkillsPopover(
        fragment: Fragment,
        noAttributesCard: RelativeLayout,
        skillsLabel: TextView,
        skillsContainer: LinearLayout,
        skillsEditIcon: ImageView,
        profile: ProviderProfile,
        experience: ExperienceViewData,
        attributes: MutableList<String>
    ) {
        // Starts from the EDIT-form qualifications and then appends the two experience options,
        // mirroring how update builds the VIEW list.
        val skillOptions = QualificationsEditModel(profile.mQualifications,
            DisplayMode.EDIT).getAttributes(ServiceType.CHILD_CARE)
        skillOptions.add(experience.getTwinsAttribute(DisplayMode.EDIT))
        skillOptions.add(experience.getSpecialNeedsAttribute(DisplayMode.EDIT))
        val attributesPopover =
            AttributesPopover(fragment.getString(StringIds.skills_label),
                skillOptions,
                attributes)
        attributesPopover.showInFullHeight(true)
        attributesPopover.closeLiveData.observe(fragment, Observer<Boolean> {
            AnalyticsTracker.getInstance()
                .trackEvent("Profile Updated", "Skills", profile.mServiceType.trackingName(), "Icon", "Exit")
        })
        attributesPopover.resultLiveData.observe(fragment, Observer<List<String>> { stringAttributes ->
            val attributeMap: MutableMap<String, List<String>> = HashMap()
            // The full selection, including the two experience labels, goes under the child-care
            // qualifications key. The mapper combines it with profile.mQualifications.
            attributeMap["attr-service.childCare.addQual"] = stringAttributes
            val attributes =
                AttributeMapper.buildAttributeMap(profile.mQualifications, attributeMap)
            // True while neither a qualification nor an experience flag is selected
            var noAttributes =
                if (attributes.size() == 0) {
                    // When the mapper yields nothing, the qualifications key is written with an
                    // empty value so that it is still present in the published map.
                    attributes.put("attr-service.childCare.addQual", "")
                    true
                } else {
                    false
                }
            // Membership is tested against these exact strings. If a selected label does not match
            // exactly, it is not recognised as a flag.
            if (stringAttributes.contains("Twins/multiples")) {
                // The flags are written as "true" or "false" on every save, so each published map
                // carries both experience values explicitly.
                attributes.put("attr-service.childCare.experienceWithTwins", "true")
                // Either recognised flag alone counts as content. For example, an empty mapper
                // result with only "Twins/multiples" selected sets addQual to "", the twins flag
                // to "true" and noAttributes to false, so rows are shown.
                noAttributes = false
            } else {
                attributes.put("attr-service.childCare.experienceWithTwins", "false")
            }
            if (stringAttributes.contains("Special needs children")) {
                attributes.put("expSpecialNeedsChildren", "true")
                noAttributes = false
            } else {
                attributes.put("expSpecialNeedsChildren", "false")
            }
            // Rows are shown unless the mapper produced nothing and neither flag was selected.
            if (noAttributes) {
                noAttributesCard.visibility = View.VISIBLE
                skillsLabel.visibility = View.GONE
                skillsContainer.visibility = View.GONE
                skillsEditIcon.visibility = View.GONE
                skillsContainer.removeAllViews()
            } else {
                noAttributesCard.visibility = View.GONE
                skillsLabel.visibility = View.VISIBLE
                skillsContainer.visibility = View.VISIBLE
                skillsEditIcon.visibility = View.VISIBLE
                skillsContainer.removeAllViews()
                // Rows are drawn from the raw selection strings, so the twins and special-needs
                // labels appear as rows alongside the qualifications.
                setAttributesView(stringAttributes, skillsLabel, skillsContainer)
            }
            attributesPopover.dismiss()
            // Published after the popover is dismissed, unlike the UI update, which happens
            // before.
            qualificationsLiveData.setValue(attributes)
            AnalyticsTracker.getInstance()
                .trackEvent("Profile Updated", "Skills", profile.mServiceType.trackingName(), "Button", "Save")
        })
        attributesPopover.show(fragment.parentFragmentManager,
            "AdditionalServicesPopover")
    }

    /**
     * VIEW is read-only and hides the edit icons, setup card and tips. EDIT exposes them and keeps
     * the section visible even when it is empty.
     */
    enum class Mode {
        VIEW, EDIT
    }
}
