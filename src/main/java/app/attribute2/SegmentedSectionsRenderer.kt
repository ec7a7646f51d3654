/*
 * Builds the edit-mode layout for a segmented-sections attribute: a SegmentControl of segment
 * titles, followed by one hidden vertical layout per segment. Each layout is filled with its
 * segment's section groups and their attributes through the fragment's view factory. The page-wide
 * view count is read from the fragment, advanced for the control, passed through each child
 * handler's addToLayout and returned. While children are added, a saved date-time result intent is
 * applied once to the matching date-time handler. The first segment flagged mSelected, or else the
 * first segment, is shown, and the control's selection is set to match; other modes add nothing.
 */
package app.attribute2

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.drarivia.patternlib.DimenIds
import com.drarivia.patternlib.SegmentControl
import com.drarivia.sdk.models.Attribute
import com.drarivia.sdk.models.AttributeSectionGroup
import com.drarivia.sdk.models.AttributeValueSegmentAttributeSection
import com.drarivia.sdk.models.AttributeValueSegmentedSections
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class SegmentedSectionsRenderer(attribute: Attribute) :
    AttributeItem(attribute) {

    override fun addToLayout(
        fragment: AttributePageFragment, attribute: Attribute,
        mode: AttributeMode, group: AttributeSectionGroup,
        layout: LinearLayout, attributeLocation: AttributeLocation
    ): Int {
        val segAttribute = attribute as AttributeValueSegmentedSections
        // Read before the mode check, so in any mode other than EDIT the method returns the
        // fragment's current count unchanged.
        count = fragment.viewCount
        when (mode) {
            AttributeMode.EDIT -> {
                val segTitles: Array<CharSequence?> =
                    arrayOfNulls(segAttribute.mSegments.size)
                for (j in segAttribute.mSegments.indices) {
                    segTitles[j] = segAttribute.mSegments[j].mTitle
                }
                // Requires the fragment to have a context; the !! throws otherwise.
                val context: Context = fragment.context!!
                val control = SegmentControl(context)
                control.selectedIndex = 0
                // With fewer than two titles buildSegments is skipped, yet the control is still
                // bound, added to the page and counted.
                if (segTitles.size >= 2) {
                    control.context = context
                            control.entries = segTitles
                            control.buildSegments()
                }

                bindView(control)

                AttributePageFragment.addView2(layout, control)

                fragment.updateEnabledState(
                    AttributePageEvent.ATTRIBUTE_ADDED,
                    mode
                )
                // Counts the control itself before the child attributes add their own views.
                count++
                fragment.viewCount = count
                val segLayouts: MutableList<LinearLayout> = ArrayList()
                var i = 0
                // The loop runs over the control's index count, not the segment list, and reads
                // mSegments[i], so the two must stay the same length. A control that was not built
                // has no indices.
                val viewCount1 = if (control.entries != null) control.getNumberOfIndices() else 0
                while (i < viewCount1) {
                    val segLayout = LinearLayout(fragment.getContext())
                    segLayout.setLayoutParams(
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    )
                    segLayout.orientation = LinearLayout.VERTICAL
                    segLayout.gravity = Gravity.CENTER_HORIZONTAL
                    segLayouts.add(segLayout)
                    val segment = segAttribute.mSegments[i]
                    segLayout.tag = segment.mAttributeSection
                    for (asg in segment.mAttributeSection.mAttributeSectionGroups) {
                        val groupLayout = fragment.createGroupLayout(asg)
                        segLayout.tag as AttributeValueSegmentAttributeSection
                        segLayout.addView(
                            groupLayout,
                            LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                        )
                        for (attr in asg.mAttributes) {
                            val handler = fragment.viewFactory.createItem(attr)
                            // Each child returns the new page-wide count, which is stored back so
                            // the next child continues from it.
                            fragment.viewCount = handler.addToLayout(
                                fragment, attr,
                                mode, asg, groupLayout,
                                attributeLocation
                            )
                            if (fragment.hasSavedState) {

                                // Apply the dates and times from the result intent to the matching date-time attribute
                                val handlerAttribute = handler.attribute
                                // The handler is treated as the date-time target only when its id,
                                // section id and group id all equal those of
                                // fragment.dateTimeRange.
                                val t: Boolean =
                                    (handlerAttribute.mId == (fragment.dateTimeRange)?.mId) and (handlerAttribute.mSectionId == (fragment.dateTimeRange)?.mSectionId) and (handlerAttribute.mGroupId == (fragment.dateTimeRange)?.mGroupId)
                                if (t) {
                                    handler as DateTimeAttributeHandler
                                    // start_date is parsed in year-month-day form with a
                                    // four-digit year, while the two time strings are passed on as
                                    // plain text.
                                    val startDate: LocalDate? = LocalDate.parse(
                                        (fragment.activityResultIntent)?.getStringExtra(
                                            "start_date"
                                        ),
                                        DateTimeFormatter.ofPattern("yyyy-MM-dd")
                                    )
                                    val startTimeString: String? = (fragment.activityResultIntent)?.getStringExtra(
                                        "start_time_string"
                                    )
                                    val endTimeString: String? = (fragment.activityResultIntent)?.getStringExtra("end_time_string")
                                    handler.updateTimeFields(
                                        startDate,
                                        startTimeString,
                                        endTimeString
                                    )
                                    // Clearing the intent makes this handler the only one that
                                    // receives the result, even if later attributes match.
                                    fragment.activityResultIntent = null
                                }
                            }
                        }
                    }
                    // Every segment layout starts hidden, and which one shows is decided after all
                    // of them are built and the listener is set.
                    segLayouts[i].visibility = View.GONE
                    AttributePageFragment.addView2(
                        layout,
                        segLayouts[i]
                    )
                    i++
                }
                control.onSelectionChangedListener = (
                    androidx.fragment.app.e_2(
                        segLayouts,
                        segAttribute,
                        fragment,
                        mode,
                        3
                    )
                )
                // selectedIndex is still 0 here, so this shows the first layout, which the loop
                // below may hide again.
                segLayouts.getOrNull(control.getSelectedIndex())?.visibility =
                    View.VISIBLE

                i = 0
                // Shows the first segment flagged mSelected and hides every earlier one. If none
                // is flagged, the first segment is shown and selected.
                for (segment in segAttribute.mSegments.take(segLayouts.size)) {
                    // For example, with three segments and only the second flagged, index 0 is
                    // hidden, index 1 is shown and the loop stops with i at 1.
                    if (segment.mSelected) {
                        segLayouts[i].visibility =
                            View.VISIBLE
                        break
                    }
                    segLayouts[i].visibility =
                        View.GONE
                    i++
                }
                // i reaches the layout count only when no segment was flagged. For example, with 3
                // of 3 unflagged, every layout is hidden, so the first is shown and i is reset to
                // 0.
                if (i == segLayouts.size) {
                    i = 0
                    segLayouts.getOrNull(0)?.visibility = View.VISIBLE
                }
                // Both the control's index and its segmented group move to i, so the highlighted
                // segment matches the visible layout.
                control.selectedIndex = i
                control.segmentedGroup?.selectIndex(i, true)
                control.gravity = Gravity.CENTER_HORIZONTAL

                fragment.onSegmentedSectionsChanged(segAttribute)
                // The cast requires the control's layout params to be LinearLayout.LayoutParams
                // and throws otherwise; the same padding dimension then becomes the margin on all
                // four sides.
                val localParams = control.layoutParams as LinearLayout.LayoutParams
                val scllP = fragment.resources
                    .getDimensionPixelSize(DimenIds.navigation_item_padding)

                localParams.setMargins(scllP, scllP, scllP, scllP)

                control.layoutParams = localParams

                // Takes the count as the nested handlers left it, past every child attribute of
                // every segment.
                count = fragment.viewCount
            }
            else -> {
            }
        }
        // Returns the page-wide count: in EDIT it includes the control and all child attributes,
        // and in other modes nothing is added.
        return count
    }

}
