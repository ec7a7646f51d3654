package attributes

import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import app.attribute2.AttributeMode
import com.drarivia.patternlib.LiveDataHolder
import com.drarivia.scheduling.models.RouteDestination
import com.drarivia.scheduling.navigation.AvailabilityNavigation
import com.drarivia.sdk.models.Attribute
import com.drarivia.sdk.models.AttributePage
import com.drarivia.sdk.models.AttributeValueSegmentedSections
import com.drarivia.sdk.models.AttributeValuePlaceHolder
import com.drarivia.sdk.util.Event
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The attribute page as the availability pages name it: the built page (common.ui.attributes) with the hooks those
 * pages override (an action, a list's values, the text helper, a date range), the page, its whole layout and the
 * footer's container, and the availability pages the schedule page opens (the job hours, the note).
 */
abstract class AttributePageFragment : com.drarivia.common.ui.attributes.AttributePageFragment() {

    /** The page shown. */
    val page: AttributePage get() = getAttributePage()

    /** The page's whole layout: its header (with the page's title), body and footer. */
    val pageLayout: ViewGroup get() = requireView() as ViewGroup

    /** Where the page adds views of its own, under the attributes' footer. */
    val footerContainer: ViewGroup get() = footer

    /** An attribute's action; true where the page handled it. */
    open fun onAction(attribute: Attribute?, action: String, mode: AttributeMode?): Boolean = false

    override fun handleAction(attributeValueAction: String, selectionScope: AttributeMode?) {
        onAction(null, attributeValueAction, selectionScope)
    }

    open fun loadZip(zip: String): MutableLiveData<Any> = MutableLiveData()

    open fun createPlaceholderView(attributePlaceHolder: AttributeValuePlaceHolder, mode: AttributeMode): ViewGroup? = null

    override fun handlePlaceHolder(attribute: AttributeValuePlaceHolder, selectionScope: AttributeMode) {
        createPlaceholderView(attribute, selectionScope)?.let { parent.addView(it) }
    }

    open fun getHolder(): LiveDataHolder<Any> = LiveDataHolder()

    /** A list attribute's values for the constraints (the typed text). */
    open fun getValues(attribute: Attribute, constraints: String): ArrayList<Any> = ArrayList()

    override fun getOptions(attribute: Attribute, query: String): ArrayList<String> =
        ArrayList(getValues(attribute, query).map { it.toString() })

    open fun onSegmentedSectionChanged(attributeValueSegmentSections: AttributeValueSegmentedSections, index: Int) {}

    open fun loadOptions(templateId: String?): MutableLiveData<Any> = MutableLiveData()

    /** Opens the job hours page of the availability flow, handing it the hours shown. */
    fun launchJobHoursInfo(hours: String) {
        val destination = RouteDestination.RecurringAvailabilityNav.JobSelection.setArguments(bundleOf("hours" to hours))
        AvailabilityNavigation.get().navigationEvent.postValue(Event { controller: NavController ->
            controller.navigate(destination.destination, destination.bundle)
        })
    }

    /** The note on adjusting hours: its field takes the text, with the keyboard. */
    fun launchAdditionalNoteForAdjustHours(note: String) {
        val field = requireView().findFocus() ?: return
        showKeyboard(field)
    }

    companion object {
        /** A date as the availability pages show it, as "Mon, Mar 4". */
        val PATTERN_WEEKDAY_MONTH_DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE, MMM d", Locale.US)
    }
}
