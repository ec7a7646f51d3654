/*
 * Lets job screens show one attribute page through the app.attribute2 engine. setViewPage and
 * setEditPage keep the page and its mode, and buildPage draws them. Each build first tears down
 * the previous page, then adds the title, subtitle, body sections and footer groups between the
 * PAGE_STARTED and PAGE_COMPLETED events, and binds the handlers last. Engine callbacks for
 * actions, lookups, suggestions and changes return empty values or do nothing.
 */
package com.drarivia.common.ui.attributes

import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.MutableLiveData
import app.attribute2.AttributeLocation
import app.attribute2.AttributeMode
import app.attribute2.AttributePageEvent
import app.res.ViewIds
import com.drarivia.patternlib.SingleLiveEvent
import com.drarivia.sdk.models.Attribute
import com.drarivia.sdk.models.AttributeEmailResult
import com.drarivia.sdk.models.AttributePage
import com.drarivia.sdk.models.AttributeValuePlaceHolder
import com.drarivia.sdk.models.AttributeValueSegmentedSections
import com.drarivia.sdk.models.AttributeValueString
import com.drarivia.sdk.models.AttributeZipCodeResult
import java.time.LocalDateTime

/**
 * The attribute page engine (app.attribute2) as the job screens use it: a page shown to read (setViewPage) or to
 * change (setEditPage), built now when the view is there, else once it is; its header, body and footer.
 */
abstract class AttributePageFragment : app.attribute2.AttributePageFragment() {
    /**
     * The mode of the last page given, VIEW until one is. buildPage draws in it.
     */
    private var pageMode = AttributeMode.VIEW

    val parent: ViewGroup get() = getParentView()
    val header: ViewGroup get() = requireView().findViewById(ViewIds.attribute_page_header)
    val footer: ViewGroup get() = requireView().findViewById(ViewIds.attribute_page_footer)

    fun setViewPage(page: AttributePage?) = showPage(page, AttributeMode.VIEW)

    fun setEditPage(page: AttributePage?) = showPage(page, AttributeMode.EDIT)

    private fun showPage(page: AttributePage?, mode: AttributeMode) {
        // A null page is ignored, so the page already shown stays.
        if (page == null) return
        mAttributePage = page
        pageMode = mode
        // Without a view, the page is only stored, and onViewCreated draws it.
        if (view != null) buildPage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Also redraws the stored page when the view is created again, e.g. after the fragment's
        // view was destroyed.
        if (hasAttributePage()) buildPage()
    }

    private fun buildPage() {
        val page = getAttributePage()
        // The last build's handlers are unbound and dropped, and all three containers emptied, so
        // setting a page again leaves no stale bindings or duplicate views.
        for (handler in attributeHandlers) handler.onUnbind()
        attributeHandlers.clear()
        parent.removeAllViews()
        header.removeAllViews()
        footer.removeAllViews()
        updateEnabledState(AttributePageEvent.PAGE_STARTED, pageMode)
        if (!TextUtils.isEmpty(page.mTitle)) addTitleDefault(page.mTitle, header, page.mPageId)
        if (!TextUtils.isEmpty(page.mSubTitle)) addSubTitleDefault(page.mSubTitle, header, page.mPageId)
        for (section in page.mAttributeSections) addSection(section, pageMode, AttributeLocation.BODY)
        val footerGroup = LinearLayout(activity)
        footerGroup.orientation = LinearLayout.VERTICAL
        footerGroup.tag = page.mAttributeFooter
        footer.addView(footerGroup, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Index 0 gets the first footer id, every later group the second. With three groups,
        // indices 1 and 2 share an id.
        page.mAttributeFooter.mAttributeSectionGroups.forEachIndexed { index, group ->
            addSectionGroup(if (index == 0) ViewIds.attribute_footer_group_one_id else ViewIds.attribute_footer_group_two_id,
                group, pageMode, footerGroup, AttributeLocation.FOOTER)
        }
        updateEnabledState(AttributePageEvent.PAGE_COMPLETED, pageMode)
        // Handlers bind only once every view exists and PAGE_COMPLETED has been sent.
        for (handler in attributeHandlers) handler.onBind()
    }

    /**
     * The engine's lookups get fresh, empty results here: new LiveData, empty lists, a new event.
     * Actions, date ranges, segments and placeholders are ignored.
     */
    override fun handleAction(attributeValueAction: String, selectionScope: AttributeMode?) {}

    override fun getLiveDataFor(attr: String): MutableLiveData<AttributeZipCodeResult> = MutableLiveData()

    override fun getLiveData(key: String?): MutableLiveData<AttributeEmailResult> = MutableLiveData()

    override fun getOptions(attribute: Attribute, query: String): ArrayList<String> = ArrayList()

    override fun filterSuggestions(attribute: AttributeValueString, text: String): ArrayList<SpannableString> = ArrayList()

    override fun getTextProcessor(attribute: Attribute?): androidx.emoji2.text.s_2? = androidx.emoji2.text.s_2()

    override fun getPrimaryLiveData(): SingleLiveEvent<Long> = SingleLiveEvent()

    override fun onDateTimeRangeChanged(startDate: LocalDateTime?, endDate: LocalDateTime?) {}

    override fun onSegmentedSectionsChanged(segmentedSections: AttributeValueSegmentedSections) {}

    override fun handlePlaceHolder(attribute: AttributeValuePlaceHolder, selectionScope: AttributeMode) {}
}
