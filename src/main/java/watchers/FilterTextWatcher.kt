/*
 * Maps the edited care type label through FilterMappings.serviceVerticals and
 * ServiceType.fromString, then toggles the children rows and fills them with display keys that
 * FilterMappings.getKeyByValue finds from the job filter's stored values. selectedItemsText is a
 * shared ref that is written before each lookup.
 */
package watchers

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.drarivia.sdk.caremodules.provider.ServiceType
import com.drarivia.sdk.models.JobFilter
import com.drarivia.search.view.activity.SearchRefineActivity
import app.ui.resources.StyleRes
import kotlin.jvm.internal.Ref
import mappings.FilterMappings

/**
 * Watches the care type picked on the job search filters (kind 5): child care shows the number and
 * ages of children (from the job filter), any other care type hides them.
 */
class FilterTextWatcher(
    private val kind: Int,
    private val activity: SearchRefineActivity,
    private val selectedItemsText: Ref.ObjectRef<String>,
    private val jobFilter: JobFilter?
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (ServiceType.fromString(FilterMappings.serviceVerticals[s.toString()]) == ServiceType.CHILD_CARE) {
            activity.jobChildrenCountItem.visibility = View.VISIBLE
            activity.childrenAgesItem.visibility = View.VISIBLE
            // With no job filter or no stored count, an empty string is looked up among the count
            // values.
            selectedItemsText.element = jobFilter?.mNumOfChildren ?: ""
            activity.jobChildrenCountItem.setStyledText(StyleRes.NavigationItemText_Center_Right,
                FilterMappings.getKeyByValue(selectedItemsText.element, FilterMappings.jobChildrenCounts))
            // The same ref is overwritten, so after this runs it holds the ages value, not the
            // count.
            selectedItemsText.element = jobFilter?.mChildrenAges ?: ""
            activity.childrenAgesItem.setStyledText(StyleRes.NavigationItemText_Center_Right,
                FilterMappings.getKeyByValue(selectedItemsText.element, FilterMappings.childAgeGroups))
        } else {
            // Hiding the rows leaves their text and the ref as they were.
            activity.jobChildrenCountItem.visibility = View.GONE
            activity.childrenAgesItem.visibility = View.GONE
        }
    }
}
