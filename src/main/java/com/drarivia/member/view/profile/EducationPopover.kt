/*
 * Lets the user edit a ProviderProfile's highest school level, its currently-attending flag and
 * its free-text education details in a bottom-sheet popover. The level first shows as a text
 * field, and tapping its end icon swaps in a flow layout of level chips. Chip taps and attending
 * toggles write into the shared profile straight away. The companion helpers hold all click logic
 * and take the popover so they can reach its profile and selectedView. Save copies the details
 * text into the profile and emits it through resultLiveData, while close dismisses and logs an
 * analytics event.
 */
package com.drarivia.member.view.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import analytics.AnalyticsTracker
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import care.model.ProviderProfile
import ii.BottomSheetPopOver
import app.ui.resources.ColorIds as BrandColorIds
import ii.LiveDataEvent
import java.util.Locale
import org.apmem.tools.layouts.FlowLayout
import sh.DrawableIds
import sh.LayoutIds
import sh.ViewIds
import app.ui.resources.ColorIds

class EducationPopover : BottomSheetPopOver {

    /**
     * The highlighted level chip; it stays null until a chip matches the stored level or is
     * tapped.
     */
    private var selectedView: TextView? = null

    /**
     * Only the one-argument constructor sets this, so any code reading it on an instance built
     * with the no-argument constructor throws UninitializedPropertyAccessException.
     */
    private lateinit var profile: ProviderProfile

    /**
     * Emits the edited profile each time Save is tapped; Save does not dismiss the popover.
     */
    internal val resultLiveData = LiveDataEvent<ProviderProfile>()

    companion object {
        @JvmStatic
        private fun levelOptionClick(
            itemView: AppCompatTextView,
            popover: EducationPopover,
            itemLabel: String,
            attendingContainer: RelativeLayout,
            attendingCheckBox: CheckBox,
            view: View
        ) {
            // Tapping the chip that is already selected does nothing, so a level can be changed
            // but never cleared.
            if (!itemView.isSelected) {
                itemView.isSelected = true
                // The old chip is deselected and, below, turned navy while selectedView still
                // points to it; the new chip is stored only after that, so the white colour then
                // lands on the new chip.
                popover.selectedView?.isSelected = false
                popover.profile.mHighestSchoolLevel = itemLabel

                popover.context?.let { ContextCompat.getColor(it, BrandColorIds.brand_navy_900) }
                    ?.let { popover.selectedView?.setTextColor(it) }

                popover.selectedView = itemView

                popover.context?.let { ContextCompat.getColor(it, ColorIds.white) }
                    ?.let { popover.selectedView?.setTextColor(it) }

                // This is a case-sensitive match: "Some college" shows the attending row and
                // restores the saved flag, while any other label hides the row and forces the flag
                // to false.
                if (itemLabel.contains("Some", false)) {
                    attendingCheckBox.isChecked = popover.profile.mCurrentlyAttending
                    attendingContainer.visibility = View.VISIBLE
                } else {
                    attendingContainer.visibility = View.GONE
                    popover.profile.mCurrentlyAttending = false
                }
            }
        }

        @JvmStatic
        private fun closeClick(popover: EducationPopover, view: View) {
            popover.dismiss()
            // The event is logged after dismissal, using the profile's service type as one of its
            // values.
            AnalyticsTracker.getInstance()
                .trackEvent(
                    "Profile Updated",
                    "Education",
                    popover.profile.serviceType.analyticsValue(),
                    "Icon",
                    "Exit"
                )
        }

        @JvmStatic
        private fun levelsBuild(
            careInputField: CareTextInput,
            educationLevels: FlowLayout,
            popover: EducationPopover,
            attendingContainer: RelativeLayout,
            attendingCheckBox: CheckBox,
            view: View
        ) {
            careInputField.visibility = View.GONE
            educationLevels.visibility = View.VISIBLE

            // Each child is cast to AppCompatTextView, so any other child type in this layout
            // throws ClassCastException.
            for (i in 0 until educationLevels.childCount) {
                val itemView = educationLevels.getChildAt(i)
                (itemView as AppCompatTextView).run {
                    val text = itemView.text
                    val itemLabel = text.toString()
                    val seasonLowerCase = itemLabel.lowercase(Locale.ROOT)
                    val currentSeasonLowerCase =
                        popover.profile.mHighestSchoolLevel.lowercase(Locale.ROOT)

                    // Both sides are lowercased with Locale.ROOT, so a stored "some college"
                    // matches a chip labelled "Some College"; the stored value is then rewritten
                    // to the chip's exact label.
                    itemView.isSelected = (seasonLowerCase == currentSeasonLowerCase)

                    if (itemView.isSelected) {
                        popover.selectedView?.isSelected = false
                        popover.selectedView = itemView
                        popover.profile.mHighestSchoolLevel = itemLabel
                        popover.context?.let { ContextCompat.getColor(it, ColorIds.white) }
                            ?.let { itemView.setTextColor(it) }
                    } else
                        popover.context?.let { ContextCompat.getColor(it, BrandColorIds.brand_navy_900) }
                            ?.let { itemView.setTextColor(it) }

                    // Each tap on the end icon runs this loop again and replaces the earlier
                    // listener on every chip.
                    itemView.setOnClickListener {
                        levelOptionClick(
                            itemView,
                            popover,
                            itemLabel,
                            attendingContainer,
                            attendingCheckBox,
                            it
                        )
                    }
                }
            }
        }

        @JvmStatic
        private fun saveClick(popover: EducationPopover, careInputField: CareTextInput, view: View) {
            // Only the details field is read here; the level comes from the chip selection already
            // written to the profile.
            popover.profile.mEducationDetails = careInputField.textInputEditText.text.toString()
            popover.resultLiveData.value = popover.profile
            AnalyticsTracker.getInstance().trackEvent("Profile Updated", "Education", popover.profile.serviceType.analyticsValue(), "Button", "Save")
        }

        @JvmStatic
        private fun attendingClick2(popover: EducationPopover, attendingCheckBox: CheckBox, view: View) {
            // The profile flag is the source of truth: it is flipped, and the checkbox is then set
            // from it rather than from its own toggled state.
            popover.profile.mCurrentlyAttending = !popover.profile.mCurrentlyAttending
            attendingCheckBox.isChecked = popover.profile.mCurrentlyAttending
        }

        @JvmStatic
        private fun attendingClick1(popover: EducationPopover, attendingCheckBox: CheckBox, view: View) {
            // Same toggle as attendingClick2, but for taps anywhere on the surrounding row.
            popover.profile.mCurrentlyAttending = !popover.profile.mCurrentlyAttending
            attendingCheckBox.isChecked = popover.profile.mCurrentlyAttending
        }
    }

    constructor()

    constructor(profile: ProviderProfile) : this() {
        this.profile = profile
    }

    /**
     * Inflating with a null root means the layout's own root layout parameters are not applied
     * from a parent.
     */
    override fun inflateContent(layoutInflater: LayoutInflater, parent: ViewGroup): View =
        layoutInflater.inflate(LayoutIds.education_popover, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        // A restored instance dismisses itself, because only the one-argument constructor sets
        // profile.
        if (savedInstanceState != null) dismissAllowingStateLoss()
        super.onCreate(savedInstanceState)
    }

    override fun setupViews(view: View) {
        val closeIcon: ImageView = view.findViewById(ViewIds.educationCloseIcon)
        val saveButton: Button = view.findViewById(ViewIds.educationCTA)
        val careInputField: CareTextInput = view.findViewById(ViewIds.educationLevel)
        val educationLevels: FlowLayout = view.findViewById(ViewIds.educationLevels)
        val moreDetails: CareTextInput = view.findViewById(ViewIds.moreDetails)
        val attendingContainer: RelativeLayout = view.findViewById(ViewIds.attendingContainer)
        val attendingCheckBox: CheckBox = view.findViewById(ViewIds.attendingCheckBox)

        closeIcon.setOnClickListener { closeClick(this, it) }

        // The popover opens with the level shown as text; the chip list stays hidden until the end
        // icon is tapped.
        careInputField.visibility = View.VISIBLE
        educationLevels.visibility = View.GONE

        careInputField.textInputEditText.setText(profile.mHighestSchoolLevel)
        careInputField.setEndIconDrawable(DrawableIds.ic_edit_profile)

        moreDetails.textInputEditText.setText(profile.mEducationDetails)

        attendingCheckBox.isChecked = profile.mCurrentlyAttending

        // The row and the checkbox each get a listener that flips the same flag, so one tap
        // produces exactly one toggle.
        attendingContainer.setOnClickListener {
            attendingClick1(
                this,
                attendingCheckBox,
                it
            )
        }
        attendingCheckBox.setOnClickListener {
            attendingClick2(this, attendingCheckBox, it)
        }

        // The "currently attending" option only applies to levels such as "Some ..."
        attendingContainer.visibility =
            if (profile.mHighestSchoolLevel.contains("Some", false)) View.VISIBLE else View.GONE

        // Tapping the end icon hides the text field and builds the selectable level chips.
        careInputField.textInputLayout.setEndIconOnClickListener {
            levelsBuild(
                careInputField,
                educationLevels,
                this,
                attendingContainer,
                attendingCheckBox,
                it
            )
        }

        // moreDetails is passed in the careInputField slot, so Save reads the details text and not
        // the level field.
        saveButton.setOnClickListener {
            saveClick(
                this,
                moreDetails, it
            )
        }


    }
}
