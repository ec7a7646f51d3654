/*
 * Builds the rows for a single string attribute and returns the running view count. In VIEW mode
 * it adds an optional subtitle and a read-only navigation item that shows the value. In EDIT mode
 * it inflates an editable field whose hint, input type, IME action, line mode and listeners follow
 * the attribute's presentation settings. Both branches start from the fragment's view count and
 * add one for each view. Each branch calls bindView and then reports ATTRIBUTE_ADDED to the
 * fragment. onUnbind later clears any error state left on the field held in editText.
 */
package app.attribute2

import android.os.Handler
import android.text.InputType
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.drarivia.patternlib.CareEditText
import com.drarivia.patternlib.CustomTextView
import com.drarivia.patternlib.DimenIds
import com.drarivia.patternlib.IdResources
import com.drarivia.patternlib.NavigationItem
import com.drarivia.patternlib.StyleResources
import com.drarivia.sdk.models.Attribute
import com.drarivia.sdk.models.AttributeSectionGroup
import com.drarivia.sdk.models.AttributeValueString
import com.drarivia.sdk.models.IconType
import com.drarivia.sdk.models.KeyboardType
import com.drarivia.sdk.models.PatternLibType
import org.json.JSONObject
import app.res.DismissAnimationListener as Layout
import app.res.StyleResources as Style
import app.ui.AttributeActionClickListener
import app.ui.CardFieldWatcher

class AttributeStringEditor(attribute: Attribute) : AttributeItem(attribute) {
    /**
     * Field read by onUnbind; while it is null, onUnbind does nothing.
     */
    @JvmField
    var editText: CareEditText? = null

    /**
     * Clears the error text first and then closes its popup, so an unbound field shows neither.
     * With no field held, this is a no-op.
     */
    public override fun onUnbind() {
        val editText = editText
        if (editText != null) {
            editText.error = ""
            editText.dismissErrorPopup()
        }
    }

    /**
     * Adds this attribute's views to attributeLayout for the given mode and returns the view count
     * after them. Modes other than VIEW and EDIT add nothing and return the fragment's current
     * count unchanged.
     */
    override fun addToLayout(
        fragment: AttributePageFragment,
        attribute: Attribute,
        mode: AttributeMode,
        sectionGroup: AttributeSectionGroup,
        attributeLayout: LinearLayout,
        attributeLocation: AttributeLocation
    ): Int {
        // The cast throws ClassCastException if the attribute passed in is not an
        // AttributeValueString.
        val attributeValue = attribute as AttributeValueString
        // Counting starts at the fragment's current viewCount and goes up by one for each view
        // added. For example, a viewCount of 4 in VIEW mode with a label gives 4 + 1 subtitle + 1
        // item = 6.
        count = fragment.viewCount

        when (mode) {
            AttributeMode.VIEW -> {
                val navigationItem = NavigationItem(
                    ContextThemeWrapper(
                        fragment.context,
                        StyleResources.NavigationItem
                    )
                )

                // The read-only row is tagged with the attribute id, whereas the EDIT field below
                // is tagged with the attribute object itself.
                navigationItem.tag = attributeValue.mId
                navigationItem.setDivider(false)

                if (attributeValue.mPresentation.mShowLabel) {
                    fragment.addSubTitleDefault(
                        attributeValue.mLabel,
                        attributeLayout,
                        attributeValue.mId
                    )
                    // The subtitle counts as a view of its own, separate from the navigation item
                    // counted at the end of this branch.
                    count++
                }

                if (attributeValue.mPresentation.mIconType !== IconType.NONE) {
                    navigationItem.setRightResource(
                        attributeValue.mPresentation.mIconType.iconId,
                        StyleResources.NavigationItemImage_Medium
                    )

                    val navigationItemImage =
                        navigationItem.rightView as ImageView
                    val itemLayoutParams =
                        navigationItemImage.layoutParams as ConstraintLayout.LayoutParams
                    // A bias of 0 places the icon at the left end of its constrained span rather
                    // than centring it.
                    itemLayoutParams.horizontalBias = 0f
                }

                val stringValue = attributeValue.mValue
                navigationItem.setLeftText(Style.AttributeString, stringValue)

                // Only a positive value caps the visible lines. For example, 2 limits the value
                // text to two lines, while 0 or a negative value keeps the view's default.
                if (attributeValue.mPresentation.mShowInline > 0) {
                    val leftText = navigationItem.leftView as CustomTextView?
                    leftText?.maxLines = attributeValue.mPresentation.mShowInline
                }

                bindView(navigationItem)
                attributeLayout.addView(
                    navigationItem,
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                )
                fragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, mode)
                count++
            }

            AttributeMode.EDIT -> {
                val careEditText: CareEditText = LayoutInflater.from(fragment.context).inflate(
                    Layout.attribute_page_care_edit_text, null, false
                ) as CareEditText

                careEditText.setTag(attributeValue)
                // The hint is the label when the label is non-empty and the placeholder otherwise.
                // For example, an empty label with placeholder "Name" gives the hint "Name".
                careEditText.hint = if (!TextUtils.isEmpty(attributeValue.mLabel)
                ) attributeValue.mLabel else attributeValue.mPresentation.mPlaceHolder

                careEditText.setFloatingLabelText(attributeValue.mLabel)

                careEditText.setText(attributeValue.mValue)

                // Email and numeric keyboards get their own input classes; every other keyboard
                // type gets text input with sentence capitalisation.
                when (attributeValue.mPresentation.mKeyboardType) {
                    KeyboardType.EMAIL -> careEditText.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                    KeyboardType.NUMERIC -> careEditText.setInputType(InputType.TYPE_CLASS_NUMBER)
                    else -> careEditText.setInputType(
                        InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_CLASS_TEXT
                    )
                }

                // mShowDone decides whether the keyboard's action key finishes input or moves
                // focus to the next field.
                careEditText.setImeOptions(if (attributeValue.mPresentation.mShowDone) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NEXT)

                // This switch runs after the keyboard switch, so PASSWORD replaces whatever input
                // type that switch chose with plain text before masking it. Types not listed here
                // fall back to single-line.
                when (attributeValue.mPresentation.mPatternLibType) {
                    PatternLibType.TEXT_INPUT -> careEditText.setSingleLine()
                    PatternLibType.EDIT_TEXT -> careEditText.setSingleLine(false)
                    PatternLibType.PASSWORD -> {
                        careEditText.setSingleLine()
                        careEditText.setInputType(InputType.TYPE_CLASS_TEXT)
                        careEditText.setTransformationMethod(
                            PasswordTransformationMethod.getInstance()
                        )
                    }

                    // Auto-complete fields mark themselves with the perform_click tag and route
                    // click, touch and focus events to listeners that receive the page, the
                    // attribute and the mode.
                    PatternLibType.AUTO_COMPLETE_TEXT -> {
                        careEditText.setTag(IdResources.perform_click, true)
                        careEditText.setOnClickListener(
                            AttributeActionClickListener(
                                fragment, attribute, attributeValue, mode, 2
                            )
                        )
                        careEditText.setOnTouchListener(
                            AttributeStringTouchListener(
                                fragment, attribute, attributeValue, mode
                            )
                        )
                        careEditText.setOnFocusChangeListener(
                            AttributeFocusListener(
                                fragment, attribute, attributeValue, mode
                            )
                        )
                    }

                    // Counted input is multi-line, and its click, touch and focus listeners are
                    // built from the fragment alone, not from the attribute.
                    PatternLibType.TEXT_INPUT_WITH_COUNT -> {
                        careEditText.setSingleLine(false)
                        careEditText.setTag(IdResources.perform_click, true)
                        careEditText.setOnClickListener(AttributeClickListener(fragment, 1))
                        careEditText.setOnTouchListener(AttributeTouchListener(fragment, 1))
                        careEditText.setOnFocusChangeListener(PageFocusListener(fragment, 0))
                    }

                    else -> careEditText.setSingleLine()
                }

                // Inputs with constraint exceptions are validated while the user types
                val constraintsExceptions: JSONObject? = attributeValue.constraintsExceptions
                // The debounced check is attached only when the exceptions object exists and has
                // at least one key. When it is null or has no keys, the field gets only the
                // watcher added below.
                if (constraintsExceptions != null
                    && constraintsExceptions.length() > 0
                ) {
                    // An empty text starts the attribute with its empty-input error already set.
                    if (TextUtils.isEmpty(careEditText.getText())) {
                        // This happens before any watcher is attached, so the error is in place
                        // even if the user never types.
                        attributeValue.mError = attributeValue.mEmptyException
                    }

                    // The last-edit timestamp holder and the handler are created once per field
                    // and shared by that field's watcher across every keystroke.
                    val lastTextEdit = kotlin.jvm.internal.Ref.LongRef()
                    // The no-argument Handler posts to the looper of the thread that builds the
                    // view.
                    val handler = Handler()

                    careEditText.addTextChangedListener(
                        DebouncedTextWatcher(
                            handler,
                            mode,
                            fragment,
                            this,
                            careEditText,
                            attributeValue,
                            lastTextEdit
                        )
                    )
                }

                // Every field gets this watcher. For fields with constraint exceptions, it is
                // registered after the debounced one.
                careEditText.addTextChangedListener(
                    CardFieldWatcher(
                        careEditText,
                        attributeValue,
                        fragment,
                        mode
                    )
                )

                // Equal top and bottom margins, taken from the navigation item padding, separate
                // the field from its neighbours.
                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val padding =
                    fragment.getResources().getDimensionPixelSize(DimenIds.navigation_item_padding)
                layoutParams.topMargin = padding
                layoutParams.bottomMargin = padding
                bindView(careEditText)
                attributeLayout.addView(careEditText, layoutParams)
                fragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, mode)
                count++
            }

            else -> {}
        }

        return count
    }
}
