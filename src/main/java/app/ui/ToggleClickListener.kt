/*
 * Serves two click behaviours, chosen by which public constructor built the listener. One is a
 * service-type selector that marks itself selected and reports after a delay. The other is a
 * section link that expands, collapses or fully reveals an attribute section. Both constructors
 * feed a private one that stores a mode plus three untyped references, which onClick casts back
 * into a holder whose choose method acts. The section variant's Ref.IntRef carries the collapse
 * point between clicks, so expand and collapse clicks must share that instance.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.lifecycle.MutableLiveData
import app.attribute2.AttributePageFragment
import app.member.ServiceType
import app.res.AdditionalPetType
import app.res.StringResources
import com.drarivia.patternlib.CustomTextView
import com.drarivia.sdk.models.AttributeSectionGroup
import kotlin.jvm.internal.Ref

class ToggleClickListener : View.OnClickListener {
    private data class Args0(val data: MutableLiveData<Any?>, val serviceType: ServiceType, val expand: Boolean) {
        /**
         * Posts serviceType when expand is set, otherwise whatever state the view holds when the
         * delayed call runs. postValue delivers to observers on the main thread.
         */
        fun choose(vertical: VerticalSelectionView) {
            if (expand) {
                data.postValue(serviceType)
            } else {
                data.postValue(vertical.state)
            }
        }
    }
    //GlobalShowHideLink
    private data class Args1(
        val page: AttributePageFragment,
        val expand: Boolean,
        val newAttributesStartingIndex: Ref.IntRef,
        val customTextView: CustomTextView
    ) {
        /**
         * The clicked view's tag must be the section group, and the section container is found in
         * the page's parent view by that same tag object.
         */
        fun choose(view: View) {
            val section = view.tag as AttributeSectionGroup
            val sectionGroupView = page.getParentView().findViewWithTag<ViewGroup>(section)

            if (expand) {
                // toggle between show more and show less
                val hasHideAttributes: Boolean
                if (section.mAttributes.isNotEmpty()) {
                    // True when any attribute is hidden, meaning this click reveals; the label
                    // then offers show less, and every attribute's mShown is set to match.
                    hasHideAttributes = section.mAttributes.filter { !it.mShown }.isNotEmpty()
                    customTextView.text = if (hasHideAttributes) {
                        page.getText(StringResources.show_less)
                    } else {
                        page.getText(StringResources.show_more)
                    }

                    customTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        if (hasHideAttributes)
                            ResourcesCompat.getDrawable(page.resources, AdditionalPetType.ic_link_up_arrow, null)
                        else
                            ResourcesCompat.getDrawable(
                                page.resources,
                                AdditionalPetType.ic_link_down_arrow_secondary,
                                null
                            ),
                        null, null, null
                    )
                    for (attribute in section.mAttributes) {
                        attribute.mShown = hasHideAttributes
                    }
                } else {
                    // With no attributes, the click is treated as a collapse.
                    hasHideAttributes = false
                }

                // Rows are toggled inside the container's first child.
                val group: ViewGroup = sectionGroupView.getChildAt(0) as ViewGroup

                val top: Int
                // Example: with rows 0–2 visible and 3–5 gone, revealing stores 2 and makes rows 2
                // through 5 visible, and the next collapse hides rows from 3 onward.
                if (hasHideAttributes) {
                    // remember the last visible row so the revealed rows after it can be collapsed again
                    top = group.children.indexOfLast { it.visibility == View.VISIBLE }
                    newAttributesStartingIndex.element = top

                } else {
                    top = newAttributesStartingIndex.element + 1
                }

                for (i in top until group.childCount) {
                    group.getChildAt(i)?.visibility = if (hasHideAttributes) View.VISIBLE
                    else View.GONE
                }
            } else { // show everything and drop the link
                // Non-expand mode reveals all attributes and children, then removes the clicked
                // link view from the section container.
                for (attribute in section.mAttributes) {
                    attribute.mShown = true
                }
                for (i in 0 until sectionGroupView.childCount) {
                    sectionGroupView.getChildAt(i).visibility = View.VISIBLE
                }
                sectionGroupView.removeView(view)
            }
        }
    }

    private val mode: Int
    private val expand: Boolean
    private val target: Any
    private val secondary: Any
    private val tertiary: Any

    private constructor(
        mode: Int,
        expand: Boolean,
        target: Any,
        secondary: Any,
        tertiary: Any,
    ) {
        this.mode = mode
        this.expand = expand
        this.target = target
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * Maps the view, data and service type into the target, secondary and tertiary slots for mode
     * 0.
     */
    constructor(data: MutableLiveData<*>, vertical: VerticalSelectionView, serviceType: ServiceType, expand: Boolean) : this(
        0, expand, vertical, data, serviceType,
    )

    constructor(
        page: AttributePageFragment,
        expand: Boolean,
        newAttributesStartingIndex: Ref.IntRef,
        customTextView: CustomTextView
    ) : this(
        1, expand, page, newAttributesStartingIndex, customTextView
    )

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val args = Args0(secondary as MutableLiveData<Any?>, tertiary as ServiceType, expand)
                val vertical = target as VerticalSelectionView
                // The view is marked selected at once, while the LiveData update waits 500 ms on
                // the view's message queue.
                vertical.state = SelectionState.SELECTED
                vertical.postDelayed({ args.choose(vertical) }, 500L)
            }
            else -> {
                // Any mode other than 0 is handled as the section link.
                val args = Args1(
                    target as AttributePageFragment, expand, secondary as Ref.IntRef, tertiary as CustomTextView
                )
                args.choose(v)
            }
        }
    }
}
