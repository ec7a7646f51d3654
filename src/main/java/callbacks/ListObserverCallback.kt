package callbacks

import android.view.View
import android.widget.TextView
import app.attribute.result.ServerStatus
import app.attribute2.AttributeMode
import app.attribute2.AttributePageEvent
import app.attribute2.AttributePageFragment
import com.drarivia.patternlib.CareEditText
import com.drarivia.sdk.models.Attribute
import com.drarivia.sdk.models.AttributeEmailResult
import com.drarivia.sdk.models.AttributeValueList
import com.drarivia.sdk.models.AttributeValueString

/**
 * Takes an attribute page's answer for one field (through FunctionObserver). Kind 4: the remote
 * unique-email check of a string attribute came back; a non-OK status puts its message on the field
 * as its error, an OK one clears the "Wait..." error. Kind 5: a drop-down list attribute's popover
 * published the picked label; that item becomes the list's one picked item and the field shows it.
 * Either way the page then re-checks its enabled state.
 */
class ListObserverCallback(
    private val view: View,
    private val attribute: Attribute,
    private val page: AttributePageFragment,
    private val mode: AttributeMode,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            4 -> {
                val result = value as AttributeEmailResult
                val attributeString = attribute as AttributeValueString
                attributeString.mError = if (result.statusCode == ServerStatus.OK) "" else (result.exception ?: "")
                (view as CareEditText).setError(attributeString.mError)
            }
            else -> {
                val label = value as String? ?: return
                val list = attribute as AttributeValueList
                list.mValues.forEach { it.mValue = it.mLabel == label }
                (view as TextView).text = label
            }
        }
        page.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, mode)
    }
}
