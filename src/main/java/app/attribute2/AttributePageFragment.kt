/*
 * Builds an attribute page's views inside a fragment. addSection turns each AttributeSection into
 * a tagged vertical layout under getParentView, with a header and subtitle, and addSectionGroup
 * fills one child layout per group with the views of handlers that viewFactory creates for each
 * attribute. Handlers are kept in attributeHandlers, so updateEnabledState can later enable or
 * disable button and action rows against the page's validation. Radio and flow containers are
 * shared by the attributes of one group through the radioGroup and flowLayout fields. Selected ids
 * and the date-time range are saved in onSaveInstanceState and restored in onCreate, and a picker
 * result reaches the pending attributeHandler through onActivityResult.
 */
package app.attribute2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.attributes.ActionAttributeRenderer
import app.capture.FunctionObserver
import app.lambda.DispatchLambda
import app.res.AdditionalPetType as Drawable2
import app.res.DismissAnimationListener as Layout2
import app.res.ViewIds
import app.ui.resources.ColorIds
import compat.BundleCompat2
import app.listener.ViewClickListener
import com.drarivia.patternlib.CareRadioButton
import com.drarivia.patternlib.CareRadioGroup
import com.drarivia.patternlib.CareScrollView
import com.drarivia.patternlib.CustomTextView
import com.drarivia.patternlib.DimenIds
import com.drarivia.patternlib.SingleLiveEvent
import com.drarivia.sdk.models.Attribute
import com.drarivia.sdk.models.AttributePage
import com.drarivia.sdk.models.AttributeSection
import com.drarivia.sdk.models.AttributeSectionGroup
import com.drarivia.sdk.models.AttributeEmailResult
import com.drarivia.sdk.models.AttributeValueAction
import com.drarivia.sdk.models.AttributeValueDateTimeRange
import com.drarivia.sdk.models.AttributeValuePlaceHolder
import com.drarivia.sdk.models.AttributeValueSegmentedSections
import com.drarivia.sdk.models.IconType
import com.drarivia.sdk.models.LayoutType
import com.drarivia.sdk.models.AttributeZipCodeResult
import app.attributes2.DefaultAttributeViewFactory
import flow.FlowLayoutParams
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.apmem.tools.layouts.FlowLayout
import app.ui.ToggleClickListener

/**
 * addSection and every view helper need the fragment's view to exist, since getParentView,
 * disableAllViews and the radio and flow helpers reach it through requireView or the fragment's
 * context.
 */
abstract class AttributePageFragment : Fragment() {
  /**
   * Radio container that successive radio attributes reuse while their group id matches its tag;
   * getOrCreateRadioGroup replaces or moves it.
   */
  var radioGroup: CareRadioGroup? = null
  abstract fun onDateTimeRangeChanged(startDate: LocalDateTime?, endDate: LocalDateTime?)
  /**
   * Handler waiting for a date-and-time pick; onActivityResult updates it and requires it to be a
   * DateTimeAttributeHandler.
   */
  @JvmField var attributeHandler: AttributeItem? = null
  abstract fun onSegmentedSectionsChanged(segmentedSections: AttributeValueSegmentedSections)
  /**
   * Must be assigned before addSection, createSectionLayout or the title helpers run, because each
   * reads it and the lateinit throws if it is unset; onCreateView checks isInitialized before
   * using it.
   */
  lateinit var mAttributePage: AttributePage
  @JvmField var dateTimeRange: AttributeValueDateTimeRange? = null
  /**
   * The six selected ids are written under matching keys in onSaveInstanceState and read back in
   * onCreate, so they survive recreation.
   */
  var selectedDateId: String? = null
  var selectedGroupId: String? = null
  var selectedSectionId: String? = null
  var selectedDateTimeRangeId: String? = null
  var selectedDateTimeRangeGroupId: String? = null
  var selectedDateTimeRangeSectionId: String? = null
  /**
   * Both flags are set in onCreateView and are true only when the view is rebuilt from saved
   * state.
   */
  @JvmField var hasSavedState: Boolean = false
  @JvmField var hasSavedStateCopy: Boolean = false
  /**
   * Running view count: addSection adds one per title, subtitle and inflated view, while
   * addSectionGroup sets it to the value each handler's addToLayout returns.
   */
  @JvmField var viewCount = 0
  abstract fun getLiveData(key: String?): MutableLiveData<AttributeEmailResult>
  /**
   * Holds the picker's result intent while the handler is updated, then clears it; it stays set
   * when no handler was waiting.
   */
  var activityResultIntent: Intent? = null
  abstract fun getOptions(attribute: Attribute, query: String): ArrayList<*>
  abstract fun getTextProcessor(attribute: Attribute?): androidx.emoji2.text.s_2?
  /** The page's suggestions for an autocomplete text attribute that start with the typed text (the filter greys that part). */
  abstract fun filterSuggestions(attribute: com.drarivia.sdk.models.AttributeValueString, text: String): ArrayList<android.text.SpannableString>
  var isUpdatePending: Boolean = false
  abstract fun getLiveDataFor(attr: String): MutableLiveData<AttributeZipCodeResult>
  abstract fun getPrimaryLiveData(): SingleLiveEvent<Long>
  @JvmField val primaryLiveData: SingleLiveEvent<Any?> = SingleLiveEvent()
  @JvmField val secondaryLiveData: SingleLiveEvent<Any?> = SingleLiveEvent()
  @JvmField val tertiaryLiveData: SingleLiveEvent<Any?> = SingleLiveEvent()
  val quaternaryLiveData: SingleLiveEvent<Any?> = SingleLiveEvent()
  @JvmField val quinaryLiveData: SingleLiveEvent<Any?> = SingleLiveEvent()
  /** An HTML block whose content changed: each block on the page observes it and reloads its web view. */
  @JvmField val webContentLiveData: MutableLiveData<com.drarivia.sdk.models.AttributeValueHtmlBlock> = MutableLiveData()
  val senaryLiveData: SingleLiveEvent<Any?> = SingleLiveEvent()
  val validationLiveData: SingleLiveEvent<Any?> = SingleLiveEvent()
  fun addSection(
    attributeSection: AttributeSection,
    mode: AttributeMode,
    attributeLocation: AttributeLocation,
  ) {
    // The section object itself is the layout's tag, so calling addSection again for an equal
    // section finds and reuses its layout instead of making a new one.
    var sectionLayout: ViewGroup? = getParentView().findViewWithTag(attributeSection)
    if (sectionLayout === null) {
      val layout = createSectionLayout(attributeSection)
      sectionLayout = layout
      // Index -1 appends, so sections appear in the order addSection is called.
      getParentView().addView(sectionLayout, -1, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
      if (!attributeSection.mTitle.isNullOrEmpty()) {
        if (attributeSection.mIconType != IconType.NONE) {
          val header = attributeSection.header
          val description = attributeSection.description
          val cta = attributeSection.cta
          val iconType = attributeSection.mIconType
          val title = attributeSection.mTitle
          val sectionId = attributeSection.mSectionId
          // The literal text "null" counts as no title, so no icon header is built for it.
          if (!title.isNullOrEmpty() && title != "null") {
            viewFactory.createIconLayout(
              header,
              description,
              cta,
              requireActivity().supportFragmentManager,
              iconType,
              mAttributePage,
              requireContext(),
              title,
              sectionId,
              layout,
            )
          }
        } else {
          addTitleView(attributeSection.mTitle, sectionLayout, attributeSection.mSectionId, -1)
        }
        // The count is raised even when the header helpers add nothing, for example when the title
        // is the text "null".
        viewCount++
      }
      if (!attributeSection.mSubTitle.isNullOrEmpty()) {
        addSubTitle(attributeSection.mSubTitle, sectionLayout, attributeSection.mSectionId, -1)
        viewCount++
      }
      // Runs only for a newly created section layout; a reused layout never gets this view a
      // second time.
      viewFactory.inflateView(sectionLayout, false)
      viewCount++
    } else {
      // A reused section gets its title and subtitle appended again, without the icon header or
      // the inflated view.
      if (!attributeSection.mTitle.isNullOrEmpty()) {
        addTitleView(attributeSection.mTitle, sectionLayout as ViewGroup, attributeSection.mSectionId, -1)
        viewCount++
      }
      if (!attributeSection.mSubTitle.isNullOrEmpty()) {
        addSubTitle(attributeSection.mSubTitle, sectionLayout, attributeSection.mSectionId, -1)
        viewCount++
      }
    }
    for (group in attributeSection.mAttributeSectionGroups) {
      // indexOf returns the first equal group, so equal groups receive the same id.
      val groupIndex = attributeSection.mAttributeSectionGroups.indexOf(group)
      val id =
        when (groupIndex) {
          0 -> ViewIds.attribute_group_one_id
          1 -> ViewIds.attribute_group_two_id
          2 -> ViewIds.attribute_group_three_id
          3 -> ViewIds.attribute_group_four_id
          4 -> ViewIds.attribute_group_five_id
          5 -> ViewIds.attribute_group_six_id
          6 -> ViewIds.attribute_group_seven_id
          7 -> ViewIds.attribute_group_eight_id
          8 -> ViewIds.attribute_group_nine_id
          else -> ViewIds.attribute_group_ten_id
        }
      addSectionGroup(id, group, mode, sectionLayout, attributeLocation)
    }
    // The observer is registered on the first addSection call only, so validation events are
    // handled once however many sections are added.
    if (!validationObserverAdded) {
      validationObserverAdded = true
      validationLiveData.observe(this, FunctionObserver(DispatchLambda(this, 13), 5))
    }
  }

  private var validationObserverAdded = false

  fun addTitleDefault(title: String, viewGroup: ViewGroup, tag: String) {
    addTitleView(title, viewGroup, tag, -1)
  }

  fun addTitle(title: String, parent: ViewGroup?, tag: String, index: Int) {
    // Empty titles and the text "null" add nothing.
    if (title.isEmpty() || title == "null") return
    viewFactory.addTitle(mAttributePage, context, title, tag, parent, index)
  }

  /**
   * Returns null when no header is added, so callers must handle a missing TextView.
   */
  fun addTitleView(title: String, viewGroup: ViewGroup, tag: String, index: Int): TextView? {
    if (title.isNullOrEmpty()) return null
    if (title == "null") return null
    return viewFactory.addHeaderTitle(mAttributePage, context, title, tag, viewGroup, index)
  }

  fun addSubTitleDefault(subTitle: String, viewGroup: ViewGroup, tag: String) {
    addSubTitle(subTitle, viewGroup, tag, -1)
  }

  /** A Hoopla row's own label (stepper, ruler slider, range), shown as the page's subtitles are. */
  fun addLabel(label: String, viewGroup: ViewGroup, tag: String) {
    addSubTitleDefault(label, viewGroup, tag)
  }

  fun addSubTitle(subTitle: String, viewGroup: ViewGroup, tag: String, index: Int): TextView? {
    return createSubTitleView(subTitle, viewGroup, tag, index)
  }

  /**
   * Only the text "null" is filtered here; an empty subtitle still goes to the factory.
   */
  fun createSubTitleView(subTitle: String, viewGroup: ViewGroup, tag: String, index: Int): TextView? {
    if (subTitle == "null") return null
    return viewFactory.addSubTitle(mAttributePage, context, subTitle, tag, viewGroup, index)
  }

  fun addSectionGroup(
    id: Int,
    attributeSectionGroup1: AttributeSectionGroup,
    selectionScope: AttributeMode,
    sectionLayout: ViewGroup,
    location: AttributeLocation,
  ) {
    val sectionGroupLayout = createGroupLayout(attributeSectionGroup1)
    sectionGroupLayout.id = id
    // Each group layout is appended to the section, after its header views and after any earlier
    // groups.
    sectionLayout.addView(sectionGroupLayout, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
    for (attribute in attributeSectionGroup1.mAttributes) {
      // Every handler is kept in attributeHandlers in build order; a null attribute throws at the
      // non-null assertion.
      val attributeHandler = viewFactory.createItem(attribute!!)
      attributeHandlers.add(attributeHandler)
      viewCount =
        attributeHandler.addToLayout(
          this@AttributePageFragment,
          attribute,
          selectionScope,
          attributeSectionGroup1,
          sectionGroupLayout,
          location,
        )
    }
    // The toggle appears only when a limit is set and exceeded: with mShowMoreAfter 3, five
    // attributes add it, while three attributes or a limit of 0 do not.
    if (attributeSectionGroup1.mShowMoreAfter > 0 && attributeSectionGroup1.mAttributes.size > attributeSectionGroup1.mShowMoreAfter) {
      run {
        val moreTextView =
          LayoutInflater.from(context).inflate(Layout2.attribute_page_show_more, null) as CustomTextView
        val dynamicShowLess = attributeSectionGroup1.showDropDown
        // The group is the toggle's tag, so code holding the view can find which group it expands.
        moreTextView.tag = attributeSectionGroup1
        if (dynamicShowLess) {
          moreTextView.setTextColor(resources.getColor(ColorIds.brand_blue_700))
          // compoundDrawablePadding takes pixels, so this gap is 8 px at any screen density.
          moreTextView.compoundDrawablePadding = 8
          val arrowDrawable = ResourcesCompat.getDrawable(resources, Drawable2.ic_link_down_arrow_secondary, null)
          moreTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(arrowDrawable, null, null, null)
        }
        // Mutable state shared with the click listener
        val clickState = kotlin.jvm.internal.Ref.IntRef()

        moreTextView.setOnClickListener(
          ToggleClickListener(this@AttributePageFragment, dynamicShowLess, clickState, moreTextView),
        )
        val layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        // In drop-down style the toggle sits in the section below the group, aligned to the start;
        // otherwise it is the group layout's last child.
        if (dynamicShowLess) {
          layoutParams.gravity = Gravity.START
          sectionLayout.addView(moreTextView, layoutParams)
        } else {
          sectionGroupLayout.addView(moreTextView, layoutParams)
        }
      }
    }
  }

  fun createGroupLayout(attributeSectionGroup: AttributeSectionGroup): LinearLayout {
    val layout = LinearLayout(activity)
    layout.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
    layout.gravity = Gravity.CENTER_HORIZONTAL
    // The group is the layout's tag; getOrCreateRadioGroup, getOrCreateFlowLayout, addView2 and
    // addViewAt cast the tag back to AttributeSectionGroup.
    layout.setTag(attributeSectionGroup)
    if (attributeSectionGroup.mLayoutType == LayoutType.HORIZONTAL) {
      layout.orientation = LinearLayout.HORIZONTAL
      // The weight sum equals the attribute count, so with three attributes it is 3 and children
      // of weight 1 would each take a third of the width.
      layout.weightSum = attributeSectionGroup.mAttributes.size.toFloat()
    } else {
      layout.orientation = LinearLayout.VERTICAL
    }
    return layout
  }

  fun createSectionLayout(attributeSection: AttributeSection): LinearLayout {
    val sectionLayout = LinearLayout(activity)
    sectionLayout.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
    sectionLayout.gravity = Gravity.CENTER_HORIZONTAL
    sectionLayout.orientation = LinearLayout.VERTICAL
    sectionLayout.tag = attributeSection
    // A section missing from mAttributePage.mAttributeSections gives index -1 and falls to the
    // else branch, sharing attribute_section_ten_id with the tenth and later sections.
    val id =
      when (mAttributePage.mAttributeSections.indexOf(attributeSection)) {
        0 -> ViewIds.attribute_section_one_id
        1 -> ViewIds.attribute_section_two_id
        2 -> ViewIds.attribute_section_three_id
        3 -> ViewIds.attribute_section_four_id
        4 -> ViewIds.attribute_section_five_id
        5 -> ViewIds.attribute_section_six_id
        6 -> ViewIds.attribute_section_seven_id
        7 -> ViewIds.attribute_section_eight_id
        8 -> ViewIds.attribute_section_nine_id
        else -> ViewIds.attribute_section_ten_id
      }
    sectionLayout.id = id
    return sectionLayout
  }

  abstract fun handleAction(attributeValueAction: String, selectionScope: AttributeMode?)
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only request code 1000 with RESULT_OK is handled. The pending handler is treated as a
    // DateTimeAttributeHandler, and a missing or badly formed "start_date" in yyyy-MM-dd form
    // makes LocalDate.parse throw.
    if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
      // The intent is stored before the handler is updated and cleared after.
      activityResultIntent = data
      if (attributeHandler != null) {
        val handler = attributeHandler as DateTimeAttributeHandler
        handler.updateTimeFields(
          LocalDate.parse(
            data?.getStringExtra("start_date"),
            DateTimeFormatter.ofPattern("yyyy-MM-dd"),
          ),
          data?.getStringExtra("start_time_string"),
          data?.getStringExtra("end_time_string"),
        )
        // Reached only when a handler was waiting; without one the intent remains stored.
        activityResultIntent = null
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The bundle is null on first creation, so nothing is restored then.
    if (savedInstanceState != null) {
      selectedDateId = savedInstanceState.getString("SelectedDateId")
      selectedGroupId = savedInstanceState.getString("SelectedGroupId")
      selectedSectionId =
        savedInstanceState.getString(
          "SelectedSectionId",
        )
      selectedDateTimeRangeId =
        savedInstanceState.getString("SelectedDateTimeRangeId")
      selectedDateTimeRangeGroupId =
        savedInstanceState.getString("SelectedDateTimeRangeGroupId")
      selectedDateTimeRangeSectionId =
        savedInstanceState.getString(
          "SelectedDateTimeRangeSectionId",
        )
      // From API 33 the typed getter in BundleCompat2 is used; older versions fall back to the
      // deprecated getSerializable with a safe cast.
      val attribute: AttributeValueDateTimeRange? =
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) BundleCompat2.getSelectedDateTimeAttribute(savedInstanceState) else @Suppress("DEPRECATION") (savedInstanceState.getSerializable("SelectedDateTimeAttribute") as? AttributeValueDateTimeRange)) as AttributeValueDateTimeRange?
      if (attribute != null) {
        dateTimeRange = attribute
      }
    }
  }

  final override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    this.hasSavedState = savedInstanceState != null
    this.hasSavedStateCopy = savedInstanceState != null
    val inflateView =
      if (this::mAttributePage.isInitialized && mAttributePage.mHoopla) {
        val contextThemeWrapper =
          ContextThemeWrapper(activity, mAttributePage.mHooplaThemeId)
        inflater.cloneInContext(contextThemeWrapper).inflate(getLayoutId(), container, false)
      } else {
        inflater.inflate(getLayoutId(), container, false)
      }
    return inflateView
  }

  final override fun onSaveInstanceState(outState: Bundle) {
    outState.putString("SelectedDateId", selectedDateId)
    outState.putString("SelectedGroupId", selectedGroupId)
    outState.putString("SelectedSectionId", selectedSectionId)
    outState.putString("SelectedDateTimeRangeId", selectedDateTimeRangeId)
    outState.putString("SelectedDateTimeRangeGroupId", selectedDateTimeRangeGroupId)
    outState.putString("SelectedDateTimeRangeSectionId", selectedDateTimeRangeSectionId)
    // Written under the key that onCreate reads back.
    outState.putSerializable("SelectedDateTimeAttribute", dateTimeRange)
    super.onSaveInstanceState(outState)
  }

  final override fun onStop() {
    super.onStop()
    attributeHandler?.onFragmentAttached(this@AttributePageFragment)
  }

  fun updateEnabledState(changeType: AttributePageEvent, mode: AttributeMode) {
    // Only ATTRIBUTE_UPDATED and PAGE_COMPLETED change enabled states, but every event still
    // reaches onAttributeChanged below.
    if (changeType == AttributePageEvent.ATTRIBUTE_UPDATED || changeType == AttributePageEvent.PAGE_COMPLETED) {
      for (item in attributeHandlers) {
        if (item is ButtonAttributeRenderer || item is ActionAttributeRenderer) {
          val view = item.mView
          val isEnabled =
            (
              if (mAttributePage.isValid().isNullOrEmpty()) true else {
                // Both renderer types must hold an AttributeValueAction, or this cast throws.
                val attributeValueAction = item.attribute as AttributeValueAction
                if (attributeValueAction.mValidateAttributes) false else true
              }
            )
          view.isEnabled = isEnabled
        }
      }
    }
    onAttributeChanged(null, changeType, mode)
  }

  fun disableAllViews() {
    // Requires a CareScrollView with id scroll_view in the fragment's view.
    val scrollView = requireView().findViewById<CareScrollView>(ViewIds.scroll_view)
    val childCount = scrollView.getChildCount()
    // The scroll view's children and every view nested below them are disabled.
    for (i in 0 until childCount) {
      val view = scrollView.getChildAt(i)
      view?.let { disableViewTree(it) }
    }
  }

  // Views disabled by disableAllViews, so the drag's end re-enables only those.
  private val disabledViews = ArrayList<View>()

  fun enableDisabledViews() {
    for (view in disabledViews) view.isEnabled = true
    disabledViews.clear()
  }

  private fun disableViewTree(view: View) {
    // Only views that were enabled are recorded, so enableDisabledViews leaves already disabled
    // views disabled, and a second disableAllViews records nothing new.
    if (view.isEnabled) {
      view.isEnabled = false
      disabledViews.add(view)
    }
    if (view is ViewGroup) {
      for (i in 0 until view.childCount) disableViewTree(view.getChildAt(i))
    }
  }

  fun dispatchAction(
    attribute: Attribute?,
    action: String,
    selectionScope: AttributeMode?,
  ) {
    // Only the action and the scope are forwarded to the subclass's handleAction.
    handleAction(action, selectionScope)
  }

  fun hasAttributePage(): Boolean {
    return this::mAttributePage.isInitialized
  }

  fun showKeyboard(view: View) {
    // Requires an attached activity; if activity is null, the non-null assertion below throws.
    val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm!!.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
  }

  fun hideKeyboard(view: View) {
    val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    view.windowToken?.let { imm!!.hideSoftInputFromWindow(it, 0) }
  }

  open fun getParentView(): ViewGroup {
    // Open, so subclasses can place sections in another container; this default needs the view
    // created.
    return requireView().findViewById<View>(ViewIds.attribute_page_parent) as ViewGroup
  }

  fun getOrCreateRadioGroup(group: ViewGroup): CareRadioGroup? {
    // The group's tag must be an AttributeSectionGroup, or the cast throws.
    val groupId = (group.tag as AttributeSectionGroup).mGroupId
    // A new container is made when none exists or the current one belongs to another group id; for
    // example, three radio attributes in group g1 share one container, and the first radio in g2
    // replaces it.
    if (this.radioGroup == null || (this.radioGroup!!.tag as String?) != groupId) {
      this.radioGroup = CareRadioGroup(this.context)
      // -1 means no button is checked yet.
      this.radioGroup!!.checkedIndex = -1
      val group = this.radioGroup!!
      // A tapped child becomes the group's one checked button, and the group's listener hears of it.
      group.childClickListener = object : ViewClickListener() {
        override fun onSafeClick(v: View) {
          val index = group.indexOfChild(v)
          // The previously checked button is cleared before the tapped one is set, so at most one
          // stays checked.
          if (group.checkedIndex >= 0 && group.checkedIndex != index) {
            (group.getChildAt(group.checkedIndex) as CareRadioButton).setState(false)
          }
          (v as CareRadioButton).setState(true)
          group.checkedIndex = index
          group.checkedChangeListener?.onSelected(v)
        }
      }
      this.radioGroup!!.orientation = LinearLayout.VERTICAL
      this.radioGroup!!.setTag(groupId)
      val lp = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
      )
      lp.gravity = Gravity.CENTER_HORIZONTAL
      group.addView(this.radioGroup, lp)
    }
    // A container whose tag matches but which is not inside this group, as when the layouts are
    // rebuilt, is emptied, detached from its old parent and added here.
    if (this.radioGroup != null && group.indexOfChild(this.radioGroup) < 0) {
      val lp = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
      )
      lp.gravity = Gravity.CENTER_HORIZONTAL
      // Its old buttons are dropped before it moves, so the new group starts empty.
      this.radioGroup!!.removeAllViews()
      val parent = this.radioGroup!!.parent
      if (parent != null) {
        val parentGroup = parent as ViewGroup
        parentGroup.removeView(this.radioGroup)
      }
      group.addView(this.radioGroup, lp)
    }
    return this.radioGroup
  }

  private var flowLayout: FlowLayout? = null

  fun getOrCreateFlowLayout(group: LinearLayout): FlowLayout? {
    val groupId = (group.tag as AttributeSectionGroup).mGroupId
    // The same rule as the radio container: it is reused only for the same group id and replaced
    // when the id changes.
    if (this.flowLayout == null || (this.flowLayout!!.tag as String?) != groupId) {
      this.flowLayout = FlowLayout(this.context)
      val padding = this.resources.getDimensionPixelSize(DimenIds.padding_twenty)
      this.flowLayout!!.tag = groupId
      this.flowLayout!!.setPadding(
        this.viewFactory.getContentPadding(this.context),
        padding,
        padding,
        padding,
      )
      this.flowLayout!!.foregroundGravity = this.viewFactory.getCount()
      val lp = FlowLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT).apply {
        gravity = this@AttributePageFragment.viewFactory.getCount()
      }
      this.flowLayout!!.gravity = this.viewFactory.getCount()
      this.flowLayout!!.orientation = 0
      group.addView(this.flowLayout, lp)
    }
    // A matching container that is outside this group is emptied, detached and moved here, as in
    // getOrCreateRadioGroup.
    if (this.flowLayout != null && group.indexOfChild(this.flowLayout) < 0) {
      val lp = FlowLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT).apply {
        gravity = this@AttributePageFragment.viewFactory.getCount()
      }
      this.flowLayout!!.removeAllViews()
      val parent = this.flowLayout!!.parent
      if (parent != null) {
        val parentGroup = parent as ViewGroup
        parentGroup.removeView(this.flowLayout)
      }
      group.addView(this.flowLayout, lp)
    }
    return this.flowLayout
  }

  /**
   * Open, so subclasses may inflate another layout; getParentView and disableAllViews still look
   * up attribute_page_parent and scroll_view in it.
   */
  open fun getLayoutId(): Int = Layout2.attribute_page_fragment
  abstract fun handlePlaceHolder(attribute: AttributeValuePlaceHolder, selectionScope: AttributeMode)
  /**
   * Filled by addSectionGroup in build order and scanned by updateEnabledState.
   */
  val attributeHandlers: ArrayList<AttributeItem> = ArrayList()
  /**
   * Can be replaced, but only before sections are built, since addSection and addSectionGroup
   * create every view and handler through it.
   */
  var viewFactory: AttributeViewFactory = DefaultAttributeViewFactory()
  companion object Companion {
    /** Index of the section a page starts from. */
    const val DEFAULT_SECTION_INDEX = 0

    @JvmStatic
    fun addView2(parent: ViewGroup, view: View) {
      val group = parent.tag as AttributeSectionGroup
      // The cast requires the parent's tag to be an
      // AttributeSectionGroup, otherwise it throws.
      val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      parent.addView(view, params)
    }

    @JvmStatic
    fun addViewAt(index: Int, view: LinearLayout, parent: ViewGroup) {
      // As in addView2, the parent's tag must be an AttributeSectionGroup, or the cast throws.
      val group = parent.tag as AttributeSectionGroup
      val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      parent.addView(view, index, params)
    }

    @JvmStatic
    fun getTextView(index: Int): TextView = getTextView(index)

    /** The page's scroll view calls this on each scroll: the focused field's keyboard closes. */
    @JvmStatic
    fun hideKeypadOnScroll(focusedView: View?, fragment: AttributePageFragment) {
      if (focusedView != null) fragment.hideKeyboard(focusedView)
    }
  }

  /** The page this fragment shows. */
  fun getAttributePage(): AttributePage = mAttributePage

  /** Hears each page event as the page's states are brought up to date (the page built, an attribute changed). */
  open fun onAttributeChanged(attribute: Attribute?, changeType: AttributePageEvent, mode: AttributeMode) {}
}
