/*
 * Renders the seeker's about-family text and attribute lists in view, edit or collect mode, and in
 * collect mode reads the edited family text back into an attribute map. updateViews hides the
 * about container and rebuilds the attribute lists. It then lets updateFamily set up or collect
 * the family block and shows the container again. The Boolean it returns comes from updateFamily
 * and is true only for a successful collect.
 */
package com.drarivia.member.view.profile

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import attributes.AttributeMap
import com.bumptech.glide.c_2
import com.drarivia.patternlib.CareTextBlock
import com.drarivia.patternlib.CustomTextView
import app.member.SeekerProfile
import app.base.BaseActivity
import sh.LayoutIds
import sh.StringIds
import sh.ViewIds
import app.ui.resources.ColorIds

class SeekerProfileAboutFragment : AttributesFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance across configuration changes instead of recreating it.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.seeker_profile_activity_about_fragment, container, false)
    }

    /**
     * Returns false without touching any view when the fragment has no activity. Example: in
     * collect mode with 1200 characters of family text, updateFamily shows an alert and this
     * returns false.
     */
    fun updateViews(profile: SeekerProfile?, modeValue: Int, updatedAttributes: AttributeMap?): Boolean {
        val mode = Mode.getMode(modeValue)
        val activity = activity ?: return false
        val view = view
        val aboutContainer = activity.findViewById<LinearLayout>(ViewIds.seeker_profile_about_container)
        val container = activity.findViewById<LinearLayout>(ViewIds.seeker_profile_attributes_container)

        // Keep the container hidden while its views are being updated
        aboutContainer.visibility = View.INVISIBLE
        // Collect mode leaves the existing attribute views in place; only view and edit modes
        // rebuild them.
        if (mode == Mode.EDIT_MODE || mode == Mode.VIEW_MODE) {
            container.removeAllViews()
        }

        view?.setBackgroundResource(ColorIds.white)

        val helper = updateFamily(profile, mode, updatedAttributes)
        var index = 0
        // The care-needs list gets no label resource and returns the next index, which the
        // caregiver-preferences list continues from.
        index = updateAttributesList(container, profile?.careNeeds, 0, mode, index, updatedAttributes)
        updateAttributesList(container, profile?.caregiverPreferences, StringIds.caregiver_preferences, mode, index, updatedAttributes)

        if (mode == Mode.VIEW_MODE) {
            if (TextUtils.isEmpty(profile?.aboutFamily)) {
                // The first child of the about container is hidden when the family text is null or
                // empty.
                aboutContainer.getChildAt(0).visibility = View.GONE
            }
        }
        if (mode == Mode.EDIT_MODE) {
            val body = activity.findViewById<CareTextBlock>(ViewIds.seeker_profile_family_body)

            // Focus the family text block and move the cursor to its end
            Handler().post {
                body.requestFocus()
                body.setSelection(body.currentLength)
            }

            // Lets the container take focus before its children.
            aboutContainer.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
            aboutContainer.isFocusableInTouchMode = true
            aboutContainer.isFocusable = true
        }

        aboutContainer.visibility = View.VISIBLE
        return helper
    }

    // Returns true when the family text was collected within the length limit.
    private fun updateFamily(profile: SeekerProfile?, mode: Mode, updatedAttributes: AttributeMap?): Boolean {
        val activity = activity!!
        val header = activity.findViewById<TextView>(ViewIds.seeker_profile_family_header)
        val body = activity.findViewById<CareTextBlock>(ViewIds.seeker_profile_family_body)

        var saved = false

        if (mode == Mode.COLLECT_MODE) {
            // A length of exactly 1000 is still accepted.
            if (body.currentLength <= MAXIMUM_FAMILY_BODY_LENGTH) {
                // Stored under the careNeeds key; when updatedAttributes is null nothing is
                // written, yet saved still becomes true.
                updatedAttributes?.put("careNeeds", body.value)
                saved = true
            } else {
                val header = getString(StringIds.error_updating_profile)
                val body = getString(StringIds.maximum_family)
                c_2.showAlert(activity as BaseActivity?, header, body)
            }
        } else {
            body.setEditing(mode == Mode.EDIT_MODE)
            profile?.aboutFamily?.let { body.setValue(it) }
            if (mode == Mode.VIEW_MODE) {
                // A null aboutFamily compares unequal to 0, so the body stays visible; only an
                // empty string hides it.
                val visibility = if (profile?.aboutFamily?.length == 0) View.GONE else View.VISIBLE
                header.visibility = View.GONE
                body.visibility = visibility
            } else if (mode == Mode.EDIT_MODE) {
                header.visibility = View.VISIBLE
                body.visibility = View.VISIBLE
            }
            val name = activity.findViewById<View>(ViewIds.seeker_name) as CustomTextView
            name.text = profile?.name
            // Outside collect mode, the name label is hidden only while editing.
            activity.findViewById<View>(ViewIds.seeker_name).visibility = if (mode != Mode.EDIT_MODE) View.VISIBLE else View.GONE
        }
        return saved
    }

    companion object {
        private const val MAXIMUM_FAMILY_BODY_LENGTH = 1000
    }
}
