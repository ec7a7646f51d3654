package com.drarivia.testharness.patternlib

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.base.BaseActivity
import androidx.appcompat.widget.Toolbar
import app.ui.ids.LayoutRes
import app.ui.ids.ViewIds
import app.ui.resources.ContentHost

open class TestHarnessBaseActivity : BaseActivity() {

  /** The under/over layout a page builds its screen with (the Hoopla attribute page). */
  lateinit var behaviour: ContentHost

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }

  /**
   * The given layout is placed inside the base layout's content_layout frame, below a toolbar that
   * becomes the support action bar. Being final, this wrapping cannot be bypassed by a subclass
   * for resource-id layouts.
   */
  final override fun setContentView(layoutResId: Int) {
    super.setContentView(LayoutRes.activity_test_harness_base)
    val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
    setSupportActionBar(toolbar)
    val inflater = layoutInflater
    inflater.inflate(layoutResId, findViewById<FrameLayout>(ViewIds.content_layout), true)
  }

  /** A layout given as a view goes into the same frame, below the same toolbar. */
  final override fun setContentView(view: View?) {
    super.setContentView(LayoutRes.activity_test_harness_base)
    setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
    findViewById<FrameLayout>(ViewIds.content_layout).addView(view)
  }

  /**
   * With no support action bar set, the title is silently dropped. Activity.setTitle(Int) resolves
   * the string and ends up here as well.
   */
  final override fun setTitle(title: CharSequence) {
    supportActionBar?.let {
      it.title = title
    }
  }
}
