/*
 * Shows the under and over layout test screen, configured from intent extras. It reads two
 * booleans and a theme name, applies the theme, sets up the layout through startupHelper, and
 * gives the hooplaPopOvers view a click listener.
 */
package com.drarivia.testharness.hoopla

import activity.BaseCompatActivity
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import app.capture.GuidelinesClickListener
import app.capture.UnderOverLayoutAnimator
import app.core.FontUtils
import app.ui.ids.ViewIds

class HooplaUnderOverActivity : BaseCompatActivity() {
  val startupHelper = UnderOverLayoutAnimator(this, 2)

  companion object {
    @JvmField
    val DEFAULT_FLAG: Int = 0
  }

  var hasToolbar: Boolean = false
  var hasImage: Boolean = false

  override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
    return super.dispatchTouchEvent(event)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    this.hasToolbar = this.getIntent().getBooleanExtra("toolbar", false)
    this.hasImage = this.getIntent().getBooleanExtra("image", false)
    var theme = this.getIntent().getStringExtra("theme")
    // A missing theme extra becomes an empty string before the theme lookup.
    val string = if (theme == null) "" else theme
    this.setTheme(FontUtils.getThemeResId(string))
    // This runs after setTheme, so the theme is already in place when the layout step runs.
    this.startupHelper.setupLayout(this)
    this.findViewById<View>(ViewIds.hooplaPopOvers).setOnClickListener(GuidelinesClickListener(this, 19))
  }
}
