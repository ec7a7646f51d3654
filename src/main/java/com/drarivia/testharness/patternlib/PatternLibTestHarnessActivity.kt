/*
 * Entry menu of the pattern-library test harness. onCreate inflates a list of navigation items and
 * fails with a NullPointerException naming the id if any is missing. It keeps them all in a
 * binding together with the root. Each item then gets a listener that starts the matching demo
 * screen with an explicit Intent from this activity, so pressing back returns to the menu. start
 * lets other code open the menu from any Context.
 */
package com.drarivia.testharness.patternlib

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.drarivia.patternlib.AccordionList
import com.drarivia.patternlib.NavigationItem
import com.drarivia.testharness.patternlib.buttons.ButtonsSelector
import com.drarivia.testharness.patternlib.date_time_selectors.DateTimeSelectionScreen
import com.drarivia.testharness.patternlib.fields.FieldsSelector
import com.drarivia.testharness.patternlib.list_elements.ListSelector
import com.drarivia.testharness.patternlib.navigation.NavigationSelector
import com.drarivia.testharness.patternlib.selectors.SelectionScreen
import com.drarivia.testharness.patternlib.takeovers.TakeoversSelector
import com.drarivia.testharness.patternlib.ui_elements.UiElementsSelector
import app.ui.ids.LayoutRes
import app.ui.ids.ViewIds
import video.AddVideoBinding
import app.util.compose.ComposeUtils as ViewFinder

class PatternLibTestHarnessActivity : TestHarnessBaseActivity() {
  private lateinit var binding: AddVideoBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val inflater = layoutInflater.inflate(LayoutRes.activity_patternlib_testharness, null, false);
    // Throws for a missing child view, naming its resource id.
    fun requireView(id: Int): View = ViewFinder.findViewByIdRecursive(id, inflater)
      ?: throw NullPointerException("Missing required view with ID: " + inflater.resources.getResourceName(id))
    // Each lookup also casts, so a view with the right id but the wrong class fails here with
    // ClassCastException rather than later in a listener.
    val androidTypo = requireView(ViewIds.android_typo) as NavigationItem
    val lockupsTypo = requireView(ViewIds.lockups_typo) as NavigationItem
    val niAvatar = requireView(ViewIds.ni_avatar) as NavigationItem
    val niButtonsNLinks = requireView(ViewIds.ni_buttons_n_links) as NavigationItem
    val niDateTime = requireView(ViewIds.ni_date_time) as NavigationItem
    val niFields = requireView(ViewIds.ni_fields) as NavigationItem
    val niListElements = requireView(ViewIds.ni_list_elements) as NavigationItem
    val niNavigation = requireView(ViewIds.ni_navigation) as NavigationItem
    val niSelectors = requireView(ViewIds.ni_selectors) as NavigationItem
    val niTakeovers = requireView(ViewIds.ni_takeovers) as NavigationItem
    // The one entry cast to AccordionList rather than NavigationItem; no listener is attached to
    // it in this method.
    val niTypo = requireView(ViewIds.ni_typo) as AccordionList
    val niUiElements = requireView(ViewIds.ni_ui_elements) as NavigationItem
    // The layout's root must be a ConstraintLayout for this cast to succeed.
    val root = inflater as ConstraintLayout
    binding = AddVideoBinding(root, androidTypo, lockupsTypo, niAvatar, niButtonsNLinks, niDateTime, niFields,
      niListElements, niNavigation, niSelectors, niTakeovers, niTypo, niUiElements)
    // Hands the root to the base class, which puts it in its content frame below the toolbar and
    // sets up the action bar that the title assignment next relies on.
    setContentView(root)

    title = "PatternLib Test Harness"
    (binding.niAvatar as NavigationItem).setOnRightViewClickListener{
      val intent = Intent(this, AvatarActivity::class.java)
      startActivity(intent)
    }
    (binding.androidTypo as NavigationItem).setOnRightViewClickListener{
      val intent = Intent(this, AndroidTypoActivity::class.java)
      startActivity(intent)
    }
    (binding.lockupsTypo as NavigationItem).setOnRightViewClickListener{
      val intent = Intent(this, LockupsEditTextActivity::class.java)
      startActivity(intent)
    }
    (binding.niDateTime as NavigationItem).setOnClickListener{
      val intent = Intent(this, DateTimeSelectionScreen::class.java)
      startActivity(intent)
    }
    (binding.niFields as NavigationItem).setOnClickListener{
      val intent = Intent(this, FieldsSelector::class.java)
      startActivity(intent)
    }
    (binding.niListElements as NavigationItem).setOnClickListener{
      val intent = Intent(this, ListSelector::class.java)
      startActivity(intent)
    }
    (binding.niNavigation as NavigationItem).setOnClickListener{
      val intent = Intent(this, NavigationSelector::class.java)
      startActivity(intent)
    }
    (binding.niSelectors as NavigationItem).setOnClickListener{
      val intent = Intent(this, SelectionScreen::class.java)
      startActivity(intent)
    }
    (binding.niTakeovers as NavigationItem).setOnClickListener{
      val intent = Intent(this, TakeoversSelector::class.java)
      startActivity(intent)
    }
    (binding.niUiElements as NavigationItem).setOnClickListener{
      val intent = Intent(this, UiElementsSelector::class.java)
      startActivity(intent)
    }
    (binding.niButtonsNLinks as NavigationItem).setOnClickListener{
      val intent = Intent(this, ButtonsSelector::class.java)
      startActivity(intent)
    }
  }

  companion object {
      /**
       * Builds an explicit Intent for this class with no extras, so the menu always opens in the
       * same state.
       */
      fun start(context: Context) {
          context.startActivity(Intent(context, PatternLibTestHarnessActivity::class.java))
      }
  }
}
