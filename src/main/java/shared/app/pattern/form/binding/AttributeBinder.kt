package shared.app.pattern.form.binding

import android.os.Bundle
import android.text.SpannableString
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.drarivia.android.careview.R
import com.drarivia.patternlib.SingleLiveEvent
import com.drarivia.sdk.models.AttributeValueSegment
import shared.platform.common.attributes.Attribute
import shared.platform.common.attributes.AttributePage
import shared.platform.common.attributes.AttributePlaceHolder
import shared.platform.common.attributes.CityState
import shared.platform.common.attributes.EmailValidation
import shared.platform.common.attributes.Footer
import shared.platform.utils.suggestions.AutoSuggestionsConfig
import java.util.Date

/**
 * Shows an attribute page: each section's attributes top to bottom (a placeholder's view comes from
 * [getSectionView], an action is a button, anything else a line of text) and the footer's actions.
 * A tapped action goes to [attributeActionHandled]; the header and footer, once built, are reported
 * through [attributeChanged]. Setting [mAttributePage] (or calling [bindPage]) builds the page again.
 */
abstract class AttributeBinder : Fragment() {
    enum class AttributeMode { VIEW, EDIT }

    enum class ChangeType { HEADER, FOOTER, VALUE }

    lateinit var mAttributePage: AttributePage
    lateinit var header: ViewGroup
    lateinit var footer: ViewGroup
    @JvmField var mode: AttributeMode = AttributeMode.VIEW

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.attribute_page_fragment, container, false)
        header = view.findViewById(R.id.attribute_page_header)
        footer = view.findViewById(R.id.attribute_page_footer)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (this::mAttributePage.isInitialized) bindPage(mAttributePage)
    }

    /** Builds the page's views anew (the sections, then the footer) and reports the header and footer. */
    fun bindPage(page: AttributePage) {
        mAttributePage = page
        val root = view ?: return
        val parent = root.findViewById<LinearLayout>(R.id.attribute_page_parent)
        parent.removeAllViews()
        footer.removeAllViews()
        attributeChanged(null, ChangeType.HEADER, mode)
        for (section in page.sections) {
            val sectionLayout = LinearLayout(context)
            sectionLayout.orientation = LinearLayout.VERTICAL
            sectionLayout.tag = section
            if (section.title.isNotEmpty()) sectionLayout.addView(TextView(context).apply { text = section.title })
            for (attribute in section.attributes) attributeView(attribute)?.let { sectionLayout.addView(it) }
            parent.addView(sectionLayout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        for (block in page.footer.blocks) {
            val blockParent = getFooterParent(page.footer)
            for (attribute in block.attributes) attributeView(attribute)?.let { blockParent.addView(it) }
            if (blockParent !== footer && blockParent.parent == null) footer.addView(blockParent)
        }
        attributeChanged(null, ChangeType.FOOTER, mode)
    }

    private fun attributeView(attribute: Attribute): View? {
        // A section adapter keeps its view across binds: it moves from the last bind's place into this one.
        if (attribute is AttributePlaceHolder) return getSectionView(attribute, mode)?.also { (it.parent as? ViewGroup)?.removeView(it) }
        if (attribute.type == "action") {
            return Button(context).apply {
                text = attribute.label
                tag = attribute
                isEnabled = !attribute.disabled
                setOnClickListener { attributeActionHandled(attribute, attribute.key, mode) }
            }
        }
        return TextView(context).apply {
            text = attribute.description ?: attribute.label
            tag = attribute
            setOnClickListener { attributeActionHandled(attribute, attribute.key, mode) }
        }
    }

    /** Where a footer block's actions go: the page's footer itself, laid out as one row. */
    open fun getFooterParent(attributeFooter: Footer): ViewGroup {
        (footer as? LinearLayout)?.gravity = Gravity.CENTER_HORIZONTAL
        return footer
    }

    abstract fun attributeChanged(attribute: Attribute?, changeType: ChangeType, mode: AttributeMode)

    abstract fun segmentSelected(attributeValueSegmentSections: AttributeValueSegment, position: Int)

    abstract fun startCalendar(date: Date?, date2: Date?)

    abstract fun getDateFromCalender(): SingleLiveEvent<Long>

    abstract fun attributeActionHandled(attribute: Attribute?, action: String, mode: AttributeMode): Boolean

    abstract fun getSectionView(attributePlaceHolder: AttributePlaceHolder, mode: AttributeMode): ViewGroup?

    abstract fun getAutoSuggestions(attribute: Attribute, constraints: String): ArrayList<SpannableString>

    abstract fun getCityState(zip: String): MutableLiveData<CityState>

    abstract fun getAutoSuggestionsConfig(attribute: Attribute): AutoSuggestionsConfig

    abstract fun validateEmail(email: String): MutableLiveData<EmailValidation>
}
