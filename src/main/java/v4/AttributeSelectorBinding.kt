package v4

import android.widget.ScrollView
import androidx.viewbinding.ViewBinding
import com.drarivia.patternlib.NavigationItem

/**
 * View binding of the gallery's attribute menu (activity_attribute_selector): one navigation row per
 * attribute type; AttributeSelectorActivity looks the rows up and hands them in.
 */
class AttributeSelectorBinding(
    private val rootView: ScrollView,
    @JvmField val booleanAttribute: NavigationItem,
    @JvmField val cloneAttribute: NavigationItem,
    @JvmField val dateTimeAttribute: NavigationItem,
    @JvmField val htmlAttribute: NavigationItem,
    @JvmField val innerSegmentAttribute: NavigationItem,
    @JvmField val intAttribute: NavigationItem,
    @JvmField val jobsViewAttribute: NavigationItem,
    @JvmField val listAttribute: NavigationItem,
    @JvmField val postAJobAttribute: NavigationItem,
    @JvmField val rangeAttribute: NavigationItem,
    @JvmField val segmentedAttribute: NavigationItem,
    @JvmField val stringAttribute: NavigationItem,
    @JvmField val zipCodeAttribute: NavigationItem
) : ViewBinding {
    override fun getRoot(): ScrollView = rootView
}
