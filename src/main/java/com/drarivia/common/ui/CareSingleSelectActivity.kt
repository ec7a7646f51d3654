/*
 * Lets the user pick one label from a list of strings shown as radio buttons, then returns the
 * choice. onCreate inflates the layout, wraps the radio group it finds in binding, and loads the
 * title, labels and current label from the intent or from saved state. It then calls init, which
 * needs binding to be set first. Checking a button ends the activity at once, returning the label,
 * or returning no result when nothing is checked.
 */
package com.drarivia.common.ui

import android.content.Intent
import android.os.Bundle
import android.widget.ScrollView
import app.base.BaseActivity
import bindings.AddButtonBinding
import app.res.R
import app.util.compose.ComposeUtils
import com.drarivia.patternlib.CareRadioButton
import com.drarivia.patternlib.CareRadioGroup
import com.drarivia.patternlib.DrawableIds
import com.drarivia.patternlib.StyleResources

class CareSingleSelectActivity : BaseActivity() {
  private lateinit var binding: AddButtonBinding
  
  private var optionList: ArrayList<String>? = null
  private var selectedOption: String? = null
  
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    
    val rootView = layoutInflater.inflate(R.layout.activity_care_radio_option_select_activity, null, false)
    val scrollView = rootView as ScrollView
    val radioGroupId = R.id.radio_group
    // A layout without the radio group fails here, and the error names the resource of the missing
    // id.
    val radioGroup = ComposeUtils.findViewByIdRecursive(radioGroupId, rootView) as CareRadioGroup?
      ?: throw NullPointerException(
          "Missing required view with ID: " + rootView.resources.getResourceName(radioGroupId))
    
    // The radio group doubles as binding.secondView, which init() later casts back to
    // CareRadioGroup.
    binding = AddButtonBinding(scrollView, scrollView, radioGroup, 15)
    setContentView(scrollView)
    
    if (savedInstanceState == null) {
      title = intent.getStringExtra("title")
      optionList = intent.getStringArrayListExtra("dataList")
      selectedOption = intent.getStringExtra("selectedLabel")
    } else {
      title = savedInstanceState.getString("title")
      optionList = savedInstanceState.getStringArrayList("dataList")
      selectedOption = savedInstanceState.getString("selectedLabel")
    }
    
    init()
  }
  
  /**
   * Each call appends one button per label, checked when the label equals selectedOption and
   * tagged with that label. With a null list nothing is added and no listener is set.
   */
  fun init() {
    val options = optionList
    if (options != null) {
      options.forEach { label ->
        val button = CareRadioButton(this, label, label == selectedOption,
            DrawableIds.radiobuttonpattern, StyleResources.NavigationItemText)
        button.tag = label
        (binding.secondView as CareRadioGroup).addView(button)
      }
      (binding.secondView as CareRadioGroup).setCheckedButtonChangeListener { container ->
        if ((container.parent as CareRadioGroup).checkedIndex == -1) {
          finish()
        } else {
          val resultIntent = Intent()
          // The tag set in the loop above is what comes back, so the caller receives the label
          // text unchanged.
          resultIntent.putExtra("selectedLabel", container.tag?.toString())
          setResult(RESULT_OK, resultIntent)
          finish()
        }
      }
    }
  }
  
  override fun onSaveInstanceState(outState: Bundle) {
    // title?.toString() stores null when no title was set.
    outState.putString("title", title?.toString())
    outState.putStringArrayList("dataList", optionList)
    outState.putString("selectedLabel", selectedOption)
    super.onSaveInstanceState(outState)
  }
  
  companion object {
    private const val reservedIndex = 0
  }
}
