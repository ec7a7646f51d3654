/*
 * Composes a labelled on/off switch from an inflated layout that holds a label TextView and an
 * AppCompatToggleButton. Both are reached through an AddButtonBinding, whose firstView is the
 * label and whose secondView is the toggle. The constructor reads the optional switchLabel
 * attribute, inflates and attaches the layout, builds the binding, and then applies the enabled
 * state and the label, so the binding must exist before any setter runs. Enabled state drives both
 * the label colour and the toggle's background drawable. Checked state, change listeners and click
 * listeners are passed straight to the toggle.
 */
package com.drarivia.patternlib.hoopla.toggle

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.core.content.ContextCompat
import bindings.AddButtonBinding
import app.ui.resources.ColorIds
import app.ui.resources.Drawables
import app.ui.resources.LayoutIds
import app.ui.resources.StyleableIds
import app.ui.resources.ViewIds

class SwitchToggle(context: Context?, attrs: AttributeSet) : RelativeLayout(context, attrs, 0) {
  private lateinit var binding: AddButtonBinding

  init {
    // The styled attributes are read only when a context is given; the TypedArray is recycled as
    // soon as the string is taken, and a missing attribute leaves labelText null.
    val labelText = context?.obtainStyledAttributes(attrs, StyleableIds.Switch)?.let { array ->
      array.getString(StyleableIds.Switch_switchLabel).also { array.recycle() }
    }

    // Inflated with attachToRoot false and then added by hand, so the layout's root becomes a
    // single child of this RelativeLayout.
    val v = LayoutInflater.from(context)
      .inflate(LayoutIds.switch_layout, this, false).also { addView(it) }

    // Each required child is looked up by id, and a missing one throws a NullPointerException
    // naming the resource, so a layout without the label or the switch fails at construction.
    binding = AddButtonBinding(
      v as RelativeLayout,
      v.findViewById<TextView>(ViewIds.label) ?: throw NullPointerException(
        "Missing required view with ID: ".plus(
          v.resources.getResourceName(ViewIds.label)
        )
      ),
      v.findViewById<AppCompatToggleButton>(ViewIds.switch_button)
        ?: throw NullPointerException(
          "Missing required view with ID: ".plus(v.resources.getResourceName(ViewIds.switch_button))
        ),
      26
    )
    (binding.secondView as AppCompatToggleButton).isEnabled = isEnabled
    // Called only after the binding exists, because the colour choice reads this view's enabled
    // state and the label comes from the binding.
    setLabelText(labelText)
  }

  /**
   * Keeps the container, the toggle, the label colour and the toggle background in step: navy text
   * and ic_switch_button when enabled, grey text and ic_switch_button_disabled otherwise.
   */
  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    val toggle = binding.secondView as AppCompatToggleButton
    toggle.isEnabled = enabled
    val label = binding.firstView as TextView
    if (enabled) {
      label.setTextColor(
        ContextCompat.getColor(
          label.context,
          ColorIds.brand_navy_900
        )
      )
      toggle.setBackgroundResource(Drawables.ic_switch_button)
    } else {
      label.setTextColor(
        ContextCompat.getColor(
          label.context,
          ColorIds.neutral_grey_500
        )
      )
      toggle.setBackgroundResource(Drawables.ic_switch_button_disabled)
    }
  }

  fun setIsChecked(isChecked: Boolean) {
    (binding.secondView as AppCompatToggleButton).isChecked = isChecked
  }

  fun setLabelText(text: String?) {
    (binding.firstView as TextView).run {
      if (this@SwitchToggle.isEnabled) {
        setTextColor(ContextCompat.getColor(context, ColorIds.brand_navy_900))
      } else {
        setTextColor(ContextCompat.getColor(context, ColorIds.neutral_grey_500))
      }
      // A null or empty text leaves the label's visibility and current text unchanged, so this
      // call can never hide or clear a label already shown.
      if (!TextUtils.isEmpty(text)) {
        visibility = View.VISIBLE
        this.text = text
      }
    }
  }

  fun setOnCheckedListener(listener: CompoundButton.OnCheckedChangeListener) {
    (binding.secondView as AppCompatToggleButton).setOnCheckedChangeListener(listener)
  }

  fun setViewOnClickListener(listener: OnClickListener) {
    (binding.secondView as AppCompatToggleButton).setOnClickListener(listener)
  }
}
