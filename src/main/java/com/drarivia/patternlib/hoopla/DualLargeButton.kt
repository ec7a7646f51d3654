/*
 * Places two HooplaLargeButton views side by side with a spacer between them, inflated from one
 * layout and held in a binding. Every buttonLeft and buttonRight property stores nothing here and
 * reads or writes the matching child directly. buttonsWidth and buttonsHeight rebuild both
 * children's layout params with equal weight. showButton hides either side, and the spacer is
 * shown only when both sides are visible. XML attributes are applied once in init through these
 * same setters, after the binding exists, because the forwarding accessors read it.
 */
package com.drarivia.patternlib.hoopla

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import callbacks.BooleanCallback
import app.util.compose.ComposeUtils
import app.db.DualLargeButtonBinding
import app.ui.resources.ButtonVariant
import c9.RecordingTimer as DimenResources
import app.ui.resources.LayoutIds
import app.ui.resources.StyleableIds
import app.ui.resources.SwipeSide
import app.ui.resources.ViewIds

class DualLargeButton(
        context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    /**
     * setAttributes always assigns this during init, so the setter runs at least once and
     * visibility matches the value from then on.
     */
    var showButton: SwipeSide = SwipeSide.BOTH
        set(showOnly) {
            field = showOnly
            when (showOnly) {
                SwipeSide.LEFT -> setButtonsVisibility(true, false)
                SwipeSide.RIGHT -> setButtonsVisibility(false, true)
                SwipeSide.BOTH -> setButtonsVisibility(true, true)
            }
        }

    var buttonsWidth: Int = LayoutParams.WRAP_CONTENT
        set(value) {
            field = value
            // The height comes from buttonsHeightValue, so setting the width keeps the current
            // height; both children get weight 1.
            buttonLeft.layoutParams = LayoutParams(value, buttonsHeightValue, 1f)
            buttonRight.layoutParams = LayoutParams(value, buttonsHeightValue, 1f)
        }

    /**
     * Declared before the init block, so it already holds the resource height when setAttributes
     * assigns buttonsWidth, whose setter reads it.
     */
    private var buttonsHeightValue =
            context.resources.getDimensionPixelOffset(DimenResources.hoopla_largebutton_height)

    var buttonsHeight: Int
        get() = buttonsHeightValue
        set(value) {
            buttonsHeightValue = value
            // Mirrors the width setter: it keeps the current buttonsWidth and replaces both
            // children's layout params.
            buttonLeft.layoutParams = LayoutParams(buttonsWidth, value, 1f)
            buttonRight.layoutParams = LayoutParams(buttonsWidth, value, 1f)
        }

    val binding: DualLargeButtonBinding

    init {
        // Inflates straight into this view, so the lookups below search from this.
        LayoutInflater.from(context).inflate(LayoutIds.hoopla_large_button, this)

        // A missing child fails at once with the resource name of the absent ID; a view of the
        // wrong type yields null from the safe cast and fails the same way.
        val leftButton = ComposeUtils.findViewByIdRecursive(ViewIds.hoopla_largebutton_left, this) as HooplaLargeButton?
                ?: throw NullPointerException(
                        "Missing required view with ID: " + resources.getResourceName(ViewIds.hoopla_largebutton_left)
                )
        val rightButton = ComposeUtils.findViewByIdRecursive(ViewIds.hoopla_largebutton_right, this) as HooplaLargeButton?
                ?: throw NullPointerException(
                        "Missing required view with ID: " + resources.getResourceName(ViewIds.hoopla_largebutton_right)
                )
        // Only the spacer's presence is required; its type is not checked.
        val spacing = ComposeUtils.findViewByIdRecursive(ViewIds.hoopla_largebutton_spacing, this)
                ?: throw NullPointerException(
                        "Missing required view with ID: " + resources.getResourceName(ViewIds.hoopla_largebutton_spacing)
                )

        binding = DualLargeButtonBinding(this, leftButton, rightButton, spacing, 9)
        val a = context.obtainStyledAttributes(attrs, StyleableIds.DualLargeButton)
        setAttributes(a)
    }

    private fun setAttributes(a: TypedArray) {
        try {
            // Each attribute falls back to the child's current value, so anything missing from XML
            // keeps what the child layout already has.
            buttonLeftTitle = a.getString(StyleableIds.DualLargeButton_button_left_title) ?: buttonLeftTitle
            buttonRightTitle = a.getString(StyleableIds.DualLargeButton_button_right_title) ?: buttonRightTitle
            buttonLeftTitleColor = a.getColor(StyleableIds.DualLargeButton_button_left_title_color, buttonLeftTitleColor)
            buttonRightTitleColor = a.getColor(StyleableIds.DualLargeButton_button_right_title_color, buttonRightTitleColor)
            buttonLeftColor = a.getColor(StyleableIds.DualLargeButton_button_left_color, buttonLeftColor)
            buttonRightColor = a.getColor(StyleableIds.DualLargeButton_button_right_color, buttonRightColor)
            buttonLeftHollowBackgroundColor = a.getColor(StyleableIds.DualLargeButton_button_left_hollow_bg_color, buttonLeftHollowBackgroundColor)
            buttonRightHollowBackgroundColor = a.getColor(StyleableIds.DualLargeButton_button_right_hollow_bg_color, buttonRightHollowBackgroundColor)
            buttonLeftIsActive = a.getBoolean(StyleableIds.DualLargeButton_button_left_is_active, buttonLeftIsActive)
            buttonRightIsActive = a.getBoolean(StyleableIds.DualLargeButton_button_right_is_active, buttonRightIsActive)
            // Enum attributes are read as integers and used as positions in values(), so 1 picks
            // the second constant and an integer outside the range throws. The fallback uses the
            // current value's index, so that value is kept only when index equals its position.
            buttonLeftType = ButtonVariant.values()[a.getInt(StyleableIds.DualLargeButton_button_left_type, buttonLeftType.index)]
            buttonRightType = ButtonVariant.values()[a.getInt(StyleableIds.DualLargeButton_button_right_type, buttonRightType.index)]
            showButton = SwipeSide.values()[a.getInt(StyleableIds.DualLargeButton_show_button, showButton.index)]
            buttonLeftTitleSize = a.getDimensionPixelSize(StyleableIds.DualLargeButton_button_left_title_size, buttonLeftTitleSize)
            buttonRightTitleSize = a.getDimensionPixelSize(StyleableIds.DualLargeButton_button_right_title_size, buttonRightTitleSize)
            // Width and height are applied last, and the height setter reuses the width that was
            // just set.
            buttonsWidth = a.getDimensionPixelOffset(StyleableIds.DualLargeButton_buttons_width, buttonsWidth)
            buttonsHeight = a.getDimensionPixelOffset(StyleableIds.DualLargeButton_buttons_height, buttonsHeight)
        } finally {
            // Recycling in finally releases the array even when a bad enum index throws.
            a.recycle()
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden side takes no space.
     */
    fun setButtonsVisibility(leftVisible: Boolean, rightVisible: Boolean) {
        buttonLeft.visibility = if (leftVisible) View.VISIBLE else View.GONE
        buttonRight.visibility = if (rightVisible) View.VISIBLE else View.GONE
        (binding.spacing as View).visibility = if (leftVisible && rightVisible) View.VISIBLE else View.GONE
    }

    // Left button
    var buttonLeftColor: Int
        get() = buttonLeft.color
        set(color) {
            // Values set on the child directly also show up here, since no copy is kept; the other
            // left-side properties below work the same way.
            buttonLeft.color = color
        }

    var buttonLeftHollowBackgroundColor: Int
        get() = buttonLeft.hollowBackgroundColor
        set(color) {
            buttonLeft.hollowBackgroundColor = color
        }

    var buttonLeftIsActive: Boolean
        get() = buttonLeft.isActive
        set(isActive) {
            buttonLeft.isActive = isActive
        }

    var buttonLeftTitle: String
        get() = buttonLeft.title
        set(title) {
            buttonLeft.title = title
        }

    var buttonLeftTitleColor: Int
        get() = buttonLeft.titleColor
        set(titleColor) {
            buttonLeft.titleColor = titleColor
        }

    var buttonLeftTitleSize: Int
        get() = buttonLeft.titleSize
        set(titleSize) {
            buttonLeft.titleSize = titleSize
        }

    var buttonLeftType: ButtonVariant
        get() = buttonLeft.buttonType
        set(type) {
            buttonLeft.buttonType = type
        }

    /**
     * Read from the binding on every access and cast to HooplaLargeButton.
     */
    private val buttonLeft: HooplaLargeButton
        get() = binding.left as HooplaLargeButton

    // Right button
    var buttonRightColor: Int
        get() = buttonRight.color
        set(color) {
            // Right-side properties mirror the left ones and act on the right child.
            buttonRight.color = color
        }

    var buttonRightHollowBackgroundColor: Int
        get() = buttonRight.hollowBackgroundColor
        set(color) {
            buttonRight.hollowBackgroundColor = color
        }

    var buttonRightIsActive: Boolean
        get() = buttonRight.isActive
        set(isActive) {
            buttonRight.isActive = isActive
        }

    var buttonRightTitle: String
        get() = buttonRight.title
        set(title) {
            buttonRight.title = title
        }

    var buttonRightTitleColor: Int
        get() = buttonRight.titleColor
        set(titleColor) {
            buttonRight.titleColor = titleColor
        }

    var buttonRightTitleSize: Int
        get() = buttonRight.titleSize
        set(titleSize) {
            buttonRight.titleSize = titleSize
        }

    var buttonRightType: ButtonVariant
        get() = buttonRight.buttonType
        set(type) {
            buttonRight.buttonType = type
        }

    private val buttonRight: HooplaLargeButton
        get() = binding.right as HooplaLargeButton

    // Left Button Listener
    fun setButtonLeftOnClickListener(callback: BooleanCallback) {
        // Each call replaces any click listener set earlier on the left child.
        buttonLeft.setOnClickListener { callback.invoke() }
    }

    fun setButtonLeftOnLongClickListener(callback: BooleanCallback) {
        // The long click always reports itself as consumed by returning true, whatever the
        // callback does.
        buttonLeft.setOnLongClickListener {
            callback.invoke()
            true
        }
    }

    // Right Button Listener
    fun setButtonRightOnClickListener(callback: BooleanCallback) {
        // Each call replaces any click listener set earlier on the right child.
        buttonRight.setOnClickListener { callback.invoke() }
    }

    fun setButtonRightOnLongClickListener(callback: BooleanCallback) {
        // As on the left, the long click is always reported as consumed.
        buttonRight.setOnLongClickListener {
            callback.invoke()
            true
        }
    }
}
