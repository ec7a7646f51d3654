package com.drarivia.enrollment

import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.MutableLiveData
import app.attribute.result.ServerStatus
import app.attribute2.AttributeLocation
import app.attribute2.AttributeMode
import app.attribute2.AttributePageEvent
import app.attribute2.AttributePageFragment
import app.base.BaseActivity
import app.res.ViewIds
import com.drarivia.patternlib.SingleLiveEvent
import com.drarivia.sdk.models.Attribute
import com.drarivia.sdk.models.AttributeEmailResult
import com.drarivia.sdk.models.AttributePage
import com.drarivia.sdk.models.AttributeValuePlaceHolder
import com.drarivia.sdk.models.AttributeValueSegmentedSections
import com.drarivia.sdk.models.AttributeValueString
import com.drarivia.sdk.models.AttributeValueZipCode
import com.drarivia.sdk.models.AttributeZipCodeResult
import java.time.LocalDateTime
import lookup.ZipCodeLookup

/**
 * An enrollment's attribute page, shown in the screen's over view: the page's title, its sections and its footer
 * (whose action button goes on through the screen's view model, onPageAction).
 */
abstract class EnrollmentAttributesFragment : AttributePageFragment() {

    /** The page's action was taken (its button). */
    abstract fun onPageAction()

    /** The view the screen moves focus to on a page without a field. */
    val parent: View get() = getParentView()

    /** Shows the page, building it now if the view is there, else once it is. */
    fun editAttributePage(page: AttributePage?) {
        if (page == null) return
        mAttributePage = page
        if (view != null) buildPage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (hasAttributePage()) buildPage()
    }

    private fun buildPage() {
        val page = getAttributePage()
        val mode = AttributeMode.EDIT
        for (handler in attributeHandlers) handler.onUnbind()
        attributeHandlers.clear()
        val header = requireView().findViewById<ViewGroup>(ViewIds.attribute_page_header)
        val footer = requireView().findViewById<ViewGroup>(ViewIds.attribute_page_footer)
        getParentView().removeAllViews()
        header.removeAllViews()
        footer.removeAllViews()
        updateEnabledState(AttributePageEvent.PAGE_STARTED, mode)
        if (!TextUtils.isEmpty(page.mTitle)) addTitleDefault(page.mTitle, header, page.mPageId)
        if (!TextUtils.isEmpty(page.mSubTitle)) addSubTitleDefault(page.mSubTitle, header, page.mPageId)
        for (section in page.mAttributeSections) addSection(section, mode, AttributeLocation.BODY)
        val footerGroup = LinearLayout(activity)
        footerGroup.orientation = LinearLayout.VERTICAL
        footerGroup.tag = page.mAttributeFooter
        footer.addView(footerGroup, LinearLayout.LayoutParams(-1, -2))
        page.mAttributeFooter.mAttributeSectionGroups.forEachIndexed { index, group ->
            addSectionGroup(if (index == 0) ViewIds.attribute_footer_group_one_id else ViewIds.attribute_footer_group_two_id,
                group, mode, footerGroup, AttributeLocation.FOOTER)
        }
        updateEnabledState(AttributePageEvent.PAGE_COMPLETED, mode)
        for (handler in attributeHandlers) handler.onBind()
    }

    override fun handleAction(attributeValueAction: String, selectionScope: AttributeMode?) = onPageAction()

    protected fun requestGroup() = (requireActivity() as BaseActivity).defaultCareRequestGroup()

    fun handleLocationPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        @Suppress("DEPRECATION")
        onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /** A ZIP code typed on the page: its city and state, as the server looks them up. */
    override fun getLiveDataFor(attr: String): MutableLiveData<AttributeZipCodeResult> {
        val result = MutableLiveData<AttributeZipCodeResult>()
        ZipCodeLookup.lookup(attr, requestGroup()) { status, city, state, zip ->
            result.value = AttributeZipCodeResult(status, city, state,
                if (status == ServerStatus.OK) AttributeValueZipCode(city ?: "", state ?: "", zip ?: attr) else null)
        }
        return result
    }

    /** An e-mail address is checked when the account is made, not as it is typed. */
    override fun getLiveData(key: String?): MutableLiveData<AttributeEmailResult> =
        MutableLiveData(AttributeEmailResult(ServerStatus.OK, null))

    override fun getOptions(attribute: Attribute, query: String): ArrayList<String> = ArrayList()

    override fun filterSuggestions(attribute: AttributeValueString, text: String): ArrayList<SpannableString> = ArrayList()

    override fun getTextProcessor(attribute: Attribute?): androidx.emoji2.text.s_2? = null

    override fun getPrimaryLiveData(): SingleLiveEvent<Long> = SingleLiveEvent()

    override fun onDateTimeRangeChanged(startDate: LocalDateTime?, endDate: LocalDateTime?) {}

    override fun onSegmentedSectionsChanged(segmentedSections: AttributeValueSegmentedSections) {}

    override fun handlePlaceHolder(attribute: AttributeValuePlaceHolder, selectionScope: AttributeMode) {}
}
