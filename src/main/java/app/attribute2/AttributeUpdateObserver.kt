/*
 * A LiveData observer that writes a user's choice back into the model held in a view's tag and
 * refreshes the page. The navigation-item constructor feeds cases 0-3. On a selected
 * DaySelectionState, these cases store the first item's startTime and show it in the item's left
 * TextView. Cases 0 and 1 store it as an integer; cases 2 and 3 mark the matching list label. The
 * edit-text constructor fixes index 4, whose branch copies an OK zip code result into the field
 * and stops observing.
 */
package app.attribute2

import android.view.View
import android.widget.TextView

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.drarivia.patternlib.BarrelSelectorDialog
import com.drarivia.patternlib.CareEditText
import com.drarivia.patternlib.DimenIds
import com.drarivia.patternlib.NavigationItem
import com.drarivia.sdk.models.AttributeValueInteger
import com.drarivia.sdk.models.AttributeValueList
import com.drarivia.sdk.models.AttributeValueListItem
import com.drarivia.sdk.models.AttributeValueZipCode
import com.drarivia.sdk.models.AttributeZipCodeResult
import com.drarivia.patternlib.DaySelectionState
import app.attribute.result.ServerStatus
import app.ui.resources.ViewIds

// Cases 0-3 apply a barrel selection to a navigation item; the default case applies a zip code lookup result.
class AttributeUpdateObserver : Observer<Any?> {
    /**
     * Any value other than 0-3 falls through to the zip code branch.
     */
    val caseIndex: Int
    val view: View
    /**
     * Holds the AttributeMode for navigation items, or the observed LiveData for the edit-text
     * case; onChanged casts it back according to caseIndex.
     */
    val target: Any
    val pageFragment: AttributePageFragment

    /**
     * Pass the same LiveData this observer is registered on. After a successful lookup the default
     * branch calls removeObservers on it for pageFragment, which detaches every observer tied to
     * that owner.
     */
    constructor(editText: CareEditText, liveData: MutableLiveData<*>, pageFragment: AttributePageFragment) {
        caseIndex = 4
        view = editText
        target = liveData
        this.pageFragment = pageFragment
    }

    constructor(navigationItem: NavigationItem, pageFragment: AttributePageFragment, mode: AttributeMode, caseIndex: Int) {
        this.caseIndex = caseIndex
        view = navigationItem
        this.pageFragment = pageFragment
        target = mode
    }

    /**
     * The value arrives untyped and is cast per case, so a mismatched emission type throws
     * ClassCastException.
     */
    override fun onChanged(value: Any?) {
        when (caseIndex) {
            0 -> {
                val navigationItem = view as NavigationItem
                val mode = target as AttributeMode
                val selection = value as DaySelectionState
                // A selection that is not marked selected, such as a dismissed picker, leaves both
                // model and view untouched.
                if (selection.selected) {
                    // Only the first item is read. Its startTime is parsed with toInt, so "30"
                    // stores 30, while non-numeric text throws NumberFormatException.
                    val selected = selection.items[0] as BarrelSelectorDialog.Value
                    (navigationItem.tag as AttributeValueInteger).mValue = selected.startTime.toInt()
                    val leftView = navigationItem.leftView.findViewById<View>(ViewIds.left_view) as TextView
                    leftView.text = selected.startTime
                    // Only the right padding is replaced with this dimension; left, top and bottom
                    // keep their current values.
                    val dimensionPixelSize = pageFragment.resources.getDimensionPixelSize(DimenIds.navigation_item_padding)
                    leftView.setPadding(leftView.paddingLeft, leftView.paddingTop, dimensionPixelSize,
                                        leftView.paddingBottom)
                    pageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, mode)
                }
            }
            // Same steps as case 0.
            1 -> {
                val navigationItem = view as NavigationItem
                val mode = target as AttributeMode
                val selection = value as DaySelectionState
                if (selection.selected) {
                    val selected = selection.items[0] as BarrelSelectorDialog.Value
                    (navigationItem.tag as AttributeValueInteger).mValue = selected.startTime.toInt()
                    val leftView = navigationItem.leftView.findViewById<View>(ViewIds.left_view) as TextView
                    leftView.text = selected.startTime
                    val dimensionPixelSize = pageFragment.resources.getDimensionPixelSize(DimenIds.navigation_item_padding)
                    leftView.setPadding(leftView.paddingLeft, leftView.paddingTop, dimensionPixelSize,
                                        leftView.paddingBottom)
                    pageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, mode)
                }
            }
            2 -> {
                val navigationItem = view as NavigationItem
                val mode = target as AttributeMode
                val selection = value as DaySelectionState
                if (selection.selected) {
                    val selected = selection.items[0] as BarrelSelectorDialog.Value
                    // Marks exactly the labels equal to startTime. Example: labels Mon and Tue
                    // with startTime "Tue" give Mon false and Tue true. If no label matches, every
                    // item becomes false.
                    for (listItem: AttributeValueListItem in (navigationItem.tag as AttributeValueList).mValues) {
                        listItem.mValue = listItem.mLabel.equals(selected.startTime)
                    }
                    val leftView = navigationItem.leftView.findViewById<View>(ViewIds.left_view) as TextView
                    leftView.text = selected.startTime
                    val dimensionPixelSize = pageFragment.resources.getDimensionPixelSize(DimenIds.navigation_item_padding)
                    leftView.setPadding(leftView.paddingLeft, leftView.paddingTop, dimensionPixelSize,
                                        leftView.paddingBottom)
                    pageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, mode)
                }
            }
            // Same steps as case 2.
            3 -> {
                val navigationItem = view as NavigationItem
                val mode = target as AttributeMode
                val selection = value as DaySelectionState
                if (selection.selected) {
                    val selected = selection.items[0] as BarrelSelectorDialog.Value
                    for (listItem: AttributeValueListItem in (navigationItem.tag as AttributeValueList).mValues) {
                        listItem.mValue = listItem.mLabel.equals(selected.startTime)
                    }
                    val leftView = navigationItem.leftView.findViewById<View>(ViewIds.left_view) as TextView
                    leftView.text = selected.startTime
                    val dimensionPixelSize = pageFragment.resources.getDimensionPixelSize(DimenIds.navigation_item_padding)
                    leftView.setPadding(leftView.paddingLeft, leftView.paddingTop, dimensionPixelSize,
                                        leftView.paddingBottom)
                    pageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, mode)
                }
            }
            else -> {
                val editText = view as CareEditText
                val liveData = target as MutableLiveData<*>
                // A null result or a status other than OK changes nothing and keeps the observer
                // attached, so a later emission can still fill the field.
                val result = value as AttributeZipCodeResult?
                if (result != null && result.statusCode == ServerStatus.OK) {
                    val zipCode = editText.tag as AttributeValueZipCode
                    // If the result carries no zip code object, both fields become null and the
                    // floating label text is set to null.
                    zipCode.mCityState = result.attributeValueZipCode?.mCityState
                    zipCode.mZipCode = result.attributeValueZipCode?.mZipCode
                    editText.setFloatingLabelAlwaysShown(true)
                    editText.setFloatingLabelText(zipCode.mCityState)
                    // Detaching after the first OK result stops later emissions from overwriting
                    // the field.
                    liveData.removeObservers(pageFragment)
                }
            }
        }
    }
}
