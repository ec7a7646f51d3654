/*
 * Adds the view for one boolean attribute to a page's linear layout and returns the page's running
 * view count. In VIEW mode a true value becomes an icon-and-label row. In any other mode, a
 * horizontal section group turns a PILL_BUTTON presentation into a selectable pill inside the
 * fragment's flow layout. Every other group gets a checkbox row, and in those modes only EDIT
 * draws anything. Each added view goes through bindView, is reported to the fragment as
 * ATTRIBUTE_ADDED and is counted once.
 */
package app.attributes

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.attribute2.AttributeItem
import app.attribute2.AttributeLocation
import app.attribute2.AttributeMode
import app.attribute2.AttributePageEvent
import app.attribute2.AttributePageFragment
import display.DensityUtils
import flow.FlowLayoutParams
import app.res.DismissAnimationListener as Layout2
import app.res.ViewIds
import app.ui.AttributeActionClickListener
import c9.RecordingTimer as DimenResources
import app.util.compose.ComposeUtils
import com.drarivia.patternlib.LayoutIds
import com.drarivia.patternlib.hoopla.SelectionPillsLayout
import com.drarivia.sdk.models.Attribute
import com.drarivia.sdk.models.AttributeSectionGroup
import com.drarivia.sdk.models.AttributeValueBoolean
import com.drarivia.sdk.models.IconType
import com.drarivia.sdk.models.LayoutType
import com.drarivia.sdk.models.PatternLibType

/**
 * The cast at the start of addToLayout means any attribute that is not an AttributeValueBoolean
 * fails with ClassCastException.
 */
class BooleanAttributeItem(attribute: Attribute) : AttributeItem(attribute) {
    /**
     * count starts at the fragment's viewCount and grows by one only when a view is added, so the
     * result is viewCount or viewCount + 1. For example, a viewCount of 4 with a true value in
     * VIEW mode returns 5, and a false value returns 4.
     */
    override fun addToLayout(attributePageFragment: AttributePageFragment, attribute: Attribute, attributeMode: AttributeMode, attributeSectionGroup: AttributeSectionGroup?, layout: LinearLayout, attributeLocation: AttributeLocation): Int {
        val boolA= attribute as AttributeValueBoolean
        count = attributePageFragment.viewCount
        if (attributeMode == AttributeMode.VIEW) {
            // A false value draws nothing in VIEW mode, so the row only ever states that the
            // attribute holds.
            if (boolA.mValue) {
                // It is inflated with no parent, so its sizing comes from the params built below
                // rather than from the layout's root attributes.
                val holder = LayoutInflater.from(attributePageFragment.context).inflate(Layout2.hoopla_attribute_boolean_view, null) as RelativeLayout
                val imageView = holder.findViewById<ImageView>(ViewIds.attributeItemImage)
                val textview = holder.findViewById<TextView>(ViewIds.attributeItemText)
                // IconType.NONE hides the image entirely instead of leaving an empty icon slot
                // beside the text.
                if (boolA.mPresentation.mIconType != IconType.NONE) {
                    imageView.setImageResource(boolA.mPresentation.mIconType.iconId)
                } else {
                    imageView.visibility = View.GONE
                }
                textview.text = boolA.mLabel
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // A 16dp gap is converted to pixels for the current screen density.
                params.topMargin = DensityUtils.dpToPx(16.0f)
                bindView(holder)
                layout.addView(holder, params)
                attributePageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, attributeMode)
                ++count
            }
        } else {
             // A null section group makes this comparison false, so items without a group take the
             // checkbox path.
             if (attributeSectionGroup?.mLayoutType == LayoutType.HORIZONTAL) {
                 // In a horizontal group only PILL_BUTTON presentations are drawn; any other
                 // pattern type adds nothing and leaves count unchanged.
                 when (boolA.mPresentation.mPatternLibType) {
                     PatternLibType.PILL_BUTTON -> {
                         if (attributeMode == AttributeMode.EDIT || attributeMode == AttributeMode.VIEW)
                         {
                             // The same spacing goes on the right and top, which separates pills
                             // both along a row and between wrapped rows.
                             val pillParams = FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT)
                             val pillSpacing = attributePageFragment.resources.getDimensionPixelSize(DimenResources.multi_select_pill_item_spacing)
                             pillParams.rightMargin = pillSpacing
                             pillParams.topMargin = pillSpacing
                              val btnContainer = LayoutInflater.from(attributePageFragment.activity).inflate(LayoutIds.hoopla_multi_choice_pill, null) as TextView
                              // The pill carries two tags: the keyed tag holds the attribute's id,
                              // and the plain tag holds the attribute object itself.
                              btnContainer.setTag(SelectionPillsLayout.TAG_KEY, boolA.mId)
                              btnContainer.tag  = boolA
                              btnContainer.text = boolA.mLabel
                              // The selected state starts out matching the attribute's current
                              // value.
                              btnContainer.isSelected = boolA.mValue
                              btnContainer.setOnClickListener(
                                AttributeActionClickListener(
                                    btnContainer,
                                    attributePageFragment,
                                    boolA,
                                    attributeMode,
                                    3
                                )
                              )

                              bindView(btnContainer)
                              // The pill is placed into the flow layout the fragment returns for
                              // this layout, not into the layout itself; the safe call skips the
                              // add when that lookup gives null.
                              attributePageFragment.getOrCreateFlowLayout(layout)?.addView(btnContainer, pillParams)

                              attributePageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, attributeMode)
                              ++count
                          }
                     }
                     else -> {}
                 }
             } else {
                 if (attributeMode == AttributeMode.EDIT || (attributeMode == AttributeMode.VIEW && boolA.mValue)) {
                     // Inflated with no parent and attachToRoot false; the row is attached below
                     // with its own params.
                     val view = LayoutInflater.from(attributePageFragment.context)
                       .inflate(
                         Layout2.hoopla_attribute_page_single_checkbox,
                         null,
                         false
                       )
                     val checkboxContainer = view as ConstraintLayout
                     // Required child views are looked up in turn; the id of the first missing one is reported
                     var missingId = ViewIds.guideline
                     // The lookups are nested, so when one fails, missingId still names the first
                     // absent view. For example, with the guideline present but no checkbox, the
                     // message reports single_check_box. The guideline is only checked for
                     // presence and is not used afterwards.
                     if (ComposeUtils.findViewByIdRecursive(missingId, view) as Guideline? != null) {
                         missingId = ViewIds.single_check_box
                         val box = ComposeUtils.findViewByIdRecursive(missingId, view) as CheckBox?
                         if (box != null) {
                             missingId = ViewIds.single_check_box_text
                             val textView = ComposeUtils.findViewByIdRecursive(missingId, view) as TextView?
                             if (textView != null) {
                                 textView.text = boolA.mLabel
                                 box.isSelected = boolA.mValue
                                 // The container and the checkbox both carry the attribute as
                                 // their tag.
                                 checkboxContainer.tag = boolA
                                 box.tag = boolA
                                 // The row is enabled only in EDIT mode, and listeners are
                                 // attached only in that mode too.
                                 checkboxContainer.isEnabled = attributeMode == AttributeMode.EDIT
                                 if (attributeMode == AttributeMode.EDIT) {
                                     // The row and the box each get a listener over the same box
                                     // and attribute, differing only in the final argument, so a
                                     // tap on the row and a tap on the box are both handled.
                                     checkboxContainer.setOnClickListener(
                                       CheckBoxClickListener(
                                         box,
                                         attributePageFragment,
                                         boolA,
                                         attributeMode,
                                         0
                                       )
                                     )
                                     box.setOnClickListener(
                                       CheckBoxClickListener(
                                         box,
                                         attributePageFragment,
                                         boolA,
                                         attributeMode,
                                         1
                                       )
                                     )
                                 }
                                 bindView(checkboxContainer)
                                 val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                 params.gravity = Gravity.CENTER
                                 params.topMargin =
                                   attributePageFragment.resources.getDimensionPixelSize(DimenResources.spacing_xlarge)
                                 layout.addView(checkboxContainer, params)
                                 attributePageFragment.updateEnabledState(
                                   AttributePageEvent.ATTRIBUTE_ADDED, attributeMode)
                                 ++count
                                 // A successful build returns here, so the throw below runs only
                                 // when a lookup failed.
                                 return count
                             }
                         }
                     }
                     // getResourceName turns the numeric id into its resource name for the
                     // message.
                     throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                 }
             }
        }
        // This is reached with count unchanged whenever no view was drawn.
        return count
    }
}
