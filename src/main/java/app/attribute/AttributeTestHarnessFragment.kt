/*
 * Hosts an attribute page for a test harness and, for pages flagged mHoopla, rebuilds the page
 * into the host activity's toolbar, header, content and footer containers instead of the
 * fragment's own views. onActivityCreated drives the build: it unbinds and clears the shared
 * attributeHandlers list, empties every container, marks at most one input with the done action,
 * then adds toolbar, header, body sections and footer between PAGE_STARTED and PAGE_COMPLETED, and
 * binds all handlers last. The container getters pick host or fragment views by the same Hoopla
 * test, so they must agree with getLayoutId. The data callbacks answer at once with fixed results,
 * so no lookup leaves the fragment.
 */
package app.attribute

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.emoji2.text.s_2
import androidx.lifecycle.MutableLiveData
import app.attributes2.DefaultAttributeViewFactory
import app.res.AdditionalPetType as Drawable2
import app.res.DismissAnimationListener as Layout2
import app.res.ViewIds
import app.ui.ids.LayoutRes
import app.ui.resources.ContentHost
import app.ui.resources.ViewIds as HostViewIds
import app.ui.resources.StyleRes
import app.attribute.result.ServerStatus
import app.attribute2.AttributeClickListener
import app.attribute2.AttributeLocation
import app.attribute2.AttributeMode
import app.attribute2.AttributePageDragListener
import app.attribute2.AttributePageEvent
import app.attribute2.AttributePageFragment
import app.attribute2.ResolutionCompleteListener
import app.attribute2.AttributeTouchListener
import com.drarivia.patternlib.CareScrollView
import com.drarivia.patternlib.SingleLiveEvent
import com.drarivia.sdk.models.Attribute
import com.drarivia.sdk.models.AttributeEmailResult
import com.drarivia.sdk.models.AttributeSection
import com.drarivia.sdk.models.AttributeSectionGroup
import com.drarivia.sdk.models.AttributeType
import com.drarivia.sdk.models.AttributeValueInteger
import com.drarivia.sdk.models.AttributeValuePlaceHolder
import com.drarivia.sdk.models.AttributeValueSegmentedSections
import com.drarivia.sdk.models.AttributeValueString
import com.drarivia.sdk.models.AttributeValueZipCode
import com.drarivia.sdk.models.AttributeZipCodeResult
import com.drarivia.sdk.models.BackAction
import com.drarivia.sdk.models.PatternLibType
import com.drarivia.testharness.hoopla.HooplaAttributeTestHarnessActivity
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class AttributeTestHarnessFragment : AttributePageFragment() {
    companion object {}

    /** The page being built (the Hoopla path sets it as it starts). */
    var currentPage: com.drarivia.sdk.models.AttributePage? = null

    init {
        // Set at construction so the factory exists before onActivityCreated calls createItem,
        // inflateView and finishLayout on it.
        viewFactory = DefaultAttributeViewFactory()
    }

    /**
     * Placeholders and segmented-section changes are accepted and ignored.
     */
    override fun handlePlaceHolder(attributePlaceHolder: AttributeValuePlaceHolder, mode: AttributeMode) {}
    override fun onSegmentedSectionsChanged(newAttributeValueSegmentedSection: AttributeValueSegmentedSections) {}
    override fun onDateTimeRangeChanged(start: LocalDateTime?, end: LocalDateTime?) {
        val format = DateTimeFormatter.ofPattern("MM/dd/yyyy")
        start?.format(format) ?: LocalDate.now().format(format)
        end?.format(DateTimeFormatter.ofPattern("MM/dd/yyyy")) ?: LocalDate.now().format(format)
    }

    /**
     * Every email, including null, gets a result with status OK and a null second value, already
     * set on the returned LiveData.
     */
    override fun getLiveData(email: String?): MutableLiveData<AttributeEmailResult> {
        return MutableLiveData(AttributeEmailResult(ServerStatus.OK, null))
    }

    /**
     * On a Hoopla page this is the host activity's over-footer container, made visible on each
     * call; otherwise the fragment's own footer view. The nullable cast yields null only when no
     * activity is attached, and then the fragment view is used; a different activity type makes
     * the cast throw.
     */
    fun getFooterContainer(): ViewGroup {
        if (hasAttributePage() && getAttributePage().mHoopla) {
            val hooplaAttributeTestHarnessActivity = getActivity() as HooplaAttributeTestHarnessActivity?
            if (hooplaAttributeTestHarnessActivity != null) {
                hooplaAttributeTestHarnessActivity.getContentHost()
                return (hooplaAttributeTestHarnessActivity.findViewById<View>(HostViewIds.overFooterContainer) as ViewGroup).also {
                    it.setVisibility(
                        View.VISIBLE
                    )
                }
            }
        }
        return requireView().findViewById<View>(ViewIds.attribute_page_footer) as ViewGroup
    }

    /**
     * Same selection as getFooterContainer, using the host's under-header container, but leaves
     * its visibility unchanged.
     */
    fun getHeaderContainer(): ViewGroup {
        if (hasAttributePage() && getAttributePage().mHoopla) {
            val hooplaAttributeTestHarnessActivity = getActivity() as HooplaAttributeTestHarnessActivity?
            if (hooplaAttributeTestHarnessActivity != null) {
                hooplaAttributeTestHarnessActivity.getContentHost()
                return hooplaAttributeTestHarnessActivity.findViewById<View>(HostViewIds.underHeaderContainer) as ViewGroup
            }
        }
        return requireView().findViewById<View>(ViewIds.attribute_page_header) as ViewGroup
    }

    /**
     * Only Hoopla pages have a toolbar container; every other case returns null, so callers reach
     * into it with safe calls.
     */
    fun getToolbarContainer(): ViewGroup? {
        if (hasAttributePage() && getAttributePage().mHoopla) {
            val hooplaAttributeTestHarnessActivity = getActivity() as HooplaAttributeTestHarnessActivity?
            if (hooplaAttributeTestHarnessActivity != null) {
                hooplaAttributeTestHarnessActivity.getContentHost()
                return hooplaAttributeTestHarnessActivity.findViewById<View>(HostViewIds.toolbar) as ViewGroup
            }
        }
        return null
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // The rebuild runs only for Hoopla pages; any other page gets nothing beyond the base
        // class's onActivityCreated.
        if (hasAttributePage() && getAttributePage().mHoopla) {
            val page = getAttributePage()
            val handlers = attributeHandlers
            // Handlers from an earlier build are unbound and removed first; the handlers created
            // below go into this same list and are bound at the very end.
            for (handler in handlers) {
                handler.onUnbind()
            }
            handlers.clear()
            // Clearing all regions keeps a rebuild from stacking new views on old ones; it also
            // means the header and footer lookups by tag below start from empty containers.
            getParentView().removeAllViews()
            getToolbarContainer()?.findViewById<ViewGroup>(ViewIds.toolbarCenter)?.removeAllViews()
            getToolbarContainer()?.findViewById<ViewGroup>(ViewIds.toolbarRight)?.removeAllViews()
            getHeaderContainer().removeAllViews()
            getFooterContainer().removeAllViews()
            val mode = AttributeMode.EDIT
            currentPage = page
            // Each listener receives this fragment; if the scroll view is missing, the safe call
            // skips that listener.
            requireView().findViewById<CareScrollView>(ViewIds.scroll_view)?.setOnTouchListener(AttributeTouchListener(this, 0))
            requireView().findViewById<CareScrollView>(ViewIds.scroll_view)?.setScrollViewListener(ResolutionCompleteListener(this))
            requireView().findViewById<CareScrollView>(ViewIds.scroll_view)?.setOnDragListener(AttributePageDragListener(this))

            // Show the done action on the first text or zip code input of the page.
            sections@ for (section in getAttributePage().mAttributeSections.toList() as List<AttributeSection>) {
                for (sectionGroup in section.mAttributeSectionGroups.toList() as List<AttributeSectionGroup>) {
                    for (attribute in sectionGroup.mAttributes.toList() as List<Attribute>) {
                        // The labelled break leaves all three loops, so at most one attribute is
                        // marked. A zip code needs no pattern type, so for sections holding
                        // [INTEGER with another pattern type, ZIP_CODE, STRING as EDIT_TEXT] only
                        // the zip code gets mShowDone.
                        when (attribute.mType) {
                            AttributeType.STRING -> {
                                val string = attribute as AttributeValueString
                                if (string.mPresentation.mPatternLibType == PatternLibType.EDIT_TEXT ||
                                    string.mPresentation.mPatternLibType == PatternLibType.TEXT_INPUT ||
                                    string.mPresentation.mPatternLibType == PatternLibType.TEXT_INPUT_WITH_COUNT
                                ) {
                                    string.mPresentation.mShowDone = true
                                    break@sections
                                }
                            }
                            AttributeType.INTEGER -> {
                                val integer = attribute as AttributeValueInteger
                                if (integer.mPresentation.mPatternLibType == PatternLibType.EDIT_TEXT ||
                                    integer.mPresentation.mPatternLibType == PatternLibType.TEXT_INPUT ||
                                    integer.mPresentation.mPatternLibType == PatternLibType.TEXT_INPUT_WITH_COUNT
                                ) {
                                    integer.mPresentation.mShowDone = true
                                    break@sections
                                }
                            }
                            AttributeType.ZIP_CODE -> {
                                (attribute as AttributeValueZipCode).mShowDone = true
                                break@sections
                            }
                            else -> {}
                        }
                    }
                }
            }

            // PAGE_STARTED is sent before any page view is added; PAGE_COMPLETED follows the
            // footer, and handlers are bound only after that.
            updateEnabledState(AttributePageEvent.PAGE_STARTED, mode)
            if (page.mTitle.length > 0) {
                addTitleDefault(page.mTitle, getHeaderContainer(), page.mPageId)
            }
            // TextUtils.isEmpty treats null and "" alike, so a missing subtitle adds nothing.
            if (!TextUtils.isEmpty(page.mSubTitle)) {
                addSubTitleDefault(page.mSubTitle, getHeaderContainer(), page.mPageId)
            }

            val toolbar = page.mAttributeToolbar
            val themeId = page.mHooplaThemeId
            val showBack = page.mBackAction != BackAction.NONE
            val toolbarLocation = AttributeLocation.TOOLBAR
            // The toolbar is hidden only when it has no id and the back action is NONE; an empty
            // id with any other back action still shows it with a back button.
            if (TextUtils.isEmpty(toolbar.mId) && !showBack) {
                getToolbarContainer()?.visibility = View.GONE
            } else {
                val toolbarContainer = getToolbarContainer()
                if (toolbarContainer != null && toolbarContainer.visibility == View.GONE) {
                    getToolbarContainer()?.visibility = View.VISIBLE
                }
                val back = getToolbarContainer()?.findViewById<ImageView>(ViewIds.back)
                // INVISIBLE keeps the button's space in the toolbar layout, and disabling it stops
                // clicks while hidden.
                back?.visibility = if (showBack) View.VISIBLE else View.INVISIBLE
                if (!showBack && back != null) {
                    back.isEnabled = false
                }
                // The three backdrop themes get the white arrow; every other theme id, including
                // an unset one, gets the black arrow.
                if (themeId != StyleRes.HooplaTheme_FreshBackdrop && themeId != StyleRes.HooplaTheme_TrustBackdrop &&
                    themeId != StyleRes.HooplaTheme_EnergyBackdrop
                ) {
                    back?.setImageResource(Drawable2.ic_black_back_arrow)
                } else {
                    back?.setImageResource(Drawable2.ic_white_back_arrow)
                }
                back?.setOnClickListener(AttributeClickListener(this, 0))
                // A slot is filled only when its attribute has an id. The handler joins the list
                // even if the slot layout is missing, so it is still bound at the end without
                // views.
                if (!TextUtils.isEmpty(toolbar.mCenterAttribute.mId)) {
                    val layout = getToolbarContainer()?.findViewById<LinearLayout>(ViewIds.toolbarCenter)
                    val handler = viewFactory.createItem(toolbar.mCenterAttribute)
                    handlers.add(handler)
                    if (layout != null) {
                        handler.addToLayout(this, toolbar.mCenterAttribute, mode, null, layout, toolbarLocation)
                    }
                }
                if (!TextUtils.isEmpty(toolbar.mRightAttribute.mId)) {
                    val layout = getToolbarContainer()?.findViewById<LinearLayout>(ViewIds.toolbarRight)
                    val handler = viewFactory.createItem(toolbar.mRightAttribute)
                    handlers.add(handler)
                    if (layout != null) {
                        handler.addToLayout(this, toolbar.mRightAttribute, mode, null, layout, toolbarLocation)
                    }
                }
            }

            // The header group is a full-width, vertical, centred LinearLayout tagged with the
            // header object, so findViewWithTag can find it later. viewCount grows by one for each
            // title, subtitle and inflated view added.
            if (!TextUtils.isEmpty(page.mAttributeHeader.mId)) {
                val header = page.mAttributeHeader
                val headerLocation = AttributeLocation.HEADER
                val existingHeader: ViewGroup? = getHeaderContainer().findViewWithTag(header)
                val headerGroup: ViewGroup
                if (existingHeader == null) {
                    val layout = LinearLayout(getActivity())
                    headerGroup = layout
                    headerGroup.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    layout.gravity = Gravity.CENTER_HORIZONTAL
                    layout.orientation = LinearLayout.VERTICAL
                    headerGroup.tag = header
                    getHeaderContainer().addView(headerGroup, -1, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                    if (!TextUtils.isEmpty(header.mTitle)) {
                        addTitleView(header.mTitle, headerGroup, header.mId, -1)
                        viewCount++
                    }
                    if (!TextUtils.isEmpty(header.mSubTitle)) {
                        addSubTitle(header.mSubTitle, headerGroup, header.mId, -1)
                        viewCount++
                    }
                    viewFactory.inflateView(headerGroup, false)
                    viewCount++
                } else {
                    headerGroup = existingHeader
                    if (!TextUtils.isEmpty(header.mTitle)) {
                        addTitleView(header.mTitle, headerGroup, header.mId, -1)
                        viewCount++
                    }
                    if (!TextUtils.isEmpty(header.mSubTitle)) {
                        addSubTitle(header.mSubTitle, headerGroup, header.mId, -1)
                        viewCount++
                    }
                }
                for (sectionGroup in header.mAttributeSectionGroups) {
                    // The id follows the group's position in the header list: index 0 gives the
                    // first id, up to index 8 for the ninth. Index 9 and beyond, and -1 when
                    // indexOf finds nothing, share the tenth id. indexOf returns the first equal
                    // element, so two equal groups get the same id.
                    val groupId = when (getAttributePage().mAttributeHeader.mAttributeSectionGroups.indexOf(sectionGroup)) {
                        0 -> ViewIds.attribute_header_group_one_id
                        1 -> ViewIds.attribute_header_group_two_id
                        2 -> ViewIds.attribute_header_group_three_id
                        3 -> ViewIds.attribute_header_group_four_id
                        4 -> ViewIds.attribute_header_group_five_id
                        5 -> ViewIds.attribute_header_group_six_id
                        6 -> ViewIds.attribute_header_group_seven_id
                        7 -> ViewIds.attribute_header_group_eight_id
                        8 -> ViewIds.attribute_header_group_nine_id
                        else -> ViewIds.attribute_header_group_ten_id
                    }
                    addSectionGroup(groupId, sectionGroup, mode, headerGroup, headerLocation)
                }
            }

            val sections = page.mAttributeSections
            // finishLayout runs on the content container before any section is added to it.
            viewFactory.finishLayout(getParentView())
            sections.forEachIndexed { index, section ->
                if (getAttributePage().mShowDividers) {
                    // With dividers on, a view is inflated before each section, passing false for
                    // the first section and true for every later one; e.g. three sections give
                    // false, true, true.
                    viewFactory.inflateView(getParentView(), index > 0)
                    viewCount++
                }
                addSection(section, mode, AttributeLocation.BODY)
            }

            // The footer follows the header steps, using the footer container and the footer group
            // ids.
            if (!TextUtils.isEmpty(page.mAttributeFooter.mId)) {
                val footer = page.mAttributeFooter
                val footerLocation = AttributeLocation.FOOTER
                val existingFooter: ViewGroup? = getFooterContainer().findViewWithTag(footer)
                val footerGroup: ViewGroup
                if (existingFooter == null) {
                    val layout = LinearLayout(getActivity())
                    footerGroup = layout
                    footerGroup.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    layout.gravity = Gravity.CENTER_HORIZONTAL
                    layout.orientation = LinearLayout.VERTICAL
                    footerGroup.tag = footer
                    getFooterContainer().addView(footerGroup, -1, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                    if (!TextUtils.isEmpty(footer.mTitle)) {
                        addTitleView(footer.mTitle, footerGroup, footer.mId, -1)
                        viewCount++
                    }
                    if (!TextUtils.isEmpty(footer.mSubTitle)) {
                        addSubTitle(footer.mSubTitle, footerGroup, footer.mId, -1)
                        viewCount++
                    }
                    viewFactory.inflateView(footerGroup, false)
                    viewCount++
                } else {
                    footerGroup = existingFooter
                    if (!TextUtils.isEmpty(footer.mTitle)) {
                        addTitleView(footer.mTitle, footerGroup, footer.mId, -1)
                        viewCount++
                    }
                    if (!TextUtils.isEmpty(footer.mSubTitle)) {
                        addSubTitle(footer.mSubTitle, footerGroup, footer.mId, -1)
                        viewCount++
                    }
                }
                for (sectionGroup in footer.mAttributeSectionGroups) {
                    // Same position-to-id mapping as the header: index 0 to 8 pick the matching
                    // id; index 9 and beyond, or -1, share the tenth.
                    val groupId = when (getAttributePage().mAttributeFooter.mAttributeSectionGroups.indexOf(sectionGroup)) {
                        0 -> ViewIds.attribute_footer_group_one_id
                        1 -> ViewIds.attribute_footer_group_two_id
                        2 -> ViewIds.attribute_footer_group_three_id
                        3 -> ViewIds.attribute_footer_group_four_id
                        4 -> ViewIds.attribute_footer_group_five_id
                        5 -> ViewIds.attribute_footer_group_six_id
                        6 -> ViewIds.attribute_footer_group_seven_id
                        7 -> ViewIds.attribute_footer_group_eight_id
                        8 -> ViewIds.attribute_footer_group_nine_id
                        else -> ViewIds.attribute_footer_group_ten_id
                    }
                    addSectionGroup(groupId, sectionGroup, mode, footerGroup, footerLocation)
                }
            }

            updateEnabledState(AttributePageEvent.PAGE_COMPLETED, mode)
            // Binds every handler left in the list, including the toolbar handlers added above.
            for (handler in handlers) {
                handler.onBind()
            }
        }
    }

    override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {
        super.onActivityResult(i, i2, intent)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
    }

    override fun onResume() {
        // Focus goes to the content container before the base resume, and on a Hoopla page that
        // container belongs to the host activity.
        getParentView().requestFocus()
        super.onResume()
    }

    override fun handleAction(action: String, attributeMode: AttributeMode?) {
        // Each action shows only a short toast naming it; the mode argument is unused.
        Toast.makeText(getActivity(), "$action clicked", Toast.LENGTH_SHORT).show()
    }

    override fun getOptions(attribute: Attribute, constraints: String): ArrayList<String> {
        // No attribute or constraint produces any options.
        return ArrayList()
    }

    /** The page's options that start with the typed text. */
    override fun filterSuggestions(attribute: AttributeValueString, text: String): ArrayList<android.text.SpannableString> {
        // Keeps options that start with the typed text, ignoring case; e.g. "bo" keeps "Boston"
        // and drops "Albany". With getOptions above returning nothing, the result is empty.
        return getOptions(attribute, text).filter { it.startsWith(text, true) }.mapTo(ArrayList()) { android.text.SpannableString(it) }
    }

    override fun getTextProcessor(attribute: Attribute?): s_2 {
        // Each call builds a new processor with the same fixed settings, whatever attribute is
        // passed, including null.
        val textProcessor = s_2()
        textProcessor.e = ""
        textProcessor.f = ""
        textProcessor.g = ""
        textProcessor.b = 1
        textProcessor.d = Integer.MAX_VALUE
        return textProcessor
    }

    override fun getLiveDataFor(zip: String): MutableLiveData<AttributeZipCodeResult> {
        // Any zip, valid or not, gets status OK with the same fixed city, state and zip value.
        return MutableLiveData(AttributeZipCodeResult(ServerStatus.OK, "Boston", "MA",
                AttributeValueZipCode("Boston", "MA", "02451")))
    }

    override fun getPrimaryLiveData(): SingleLiveEvent<Long> {
        // A new event is made on each call and already holds the fixed value before it is
        // returned.
        val singleLiveEvent: SingleLiveEvent<Long> = SingleLiveEvent()
        singleLiveEvent.setValue(1598271141L)
        return singleLiveEvent
    }

    override fun getLayoutId(): Int {
        // Must use the same Hoopla test as the container getters, so the inflated layout matches
        // the containers the build writes into.
        return if (hasAttributePage() && getAttributePage().mHoopla) {
            LayoutRes.fragment_hoopla_attribute_testharness
        } else Layout2.attribute_page_fragment
    }

    override fun getParentView(): ViewGroup {
        // Hoopla pages render into the host activity's content container; if no activity is
        // attached, or the page is not Hoopla, the base class's parent view is used.
        if (hasAttributePage() && getAttributePage().mHoopla) {
            val hooplaAttributeTestHarnessActivity = getActivity() as HooplaAttributeTestHarnessActivity?
            if (hooplaAttributeTestHarnessActivity != null) {
                hooplaAttributeTestHarnessActivity.getContentHost()
                return ContentHost.getContentContainer(hooplaAttributeTestHarnessActivity)
            }
        }
        return super.getParentView()
    }
}
