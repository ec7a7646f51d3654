/*
 * Hosts a five-page safety walkthrough behind an intro screen. onCreate looks up every required
 * view and builds AddVideoBinding. It fills fragmentArrayList with five SafetyStepsFragment
 * instances in order. It then wires the pager, its page listener, its dot indicator and five click
 * targets, each a SafetyStepsClickListener with its own code from 0 to 4. currentPagerPosition is
 * public and is the value onSaveInstanceState stores. When a restored value is not -1, the intro
 * is skipped and showPagerLayout shows the pager at that page.
 */
package com.drarivia.common.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.base.BaseActivity
import app.camera.MediaPagerAdapter
import app.layouts.AddVideoBinding
import app.member.MemberSessionHandler
import app.res.R
import app.ui.SafetyStepsClickListener
import app.ui.SafetyStepsFragment
import app.ui.SafetyStepsPageListener
import app.util.compose.ComposeUtils
import com.drarivia.patternlib.CustomTextView
import com.drarivia.sdk.careui.views.CareViewPager
import com.viewpagerindicator.CirclePageIndicator

class FiveSafetyStepsActivity : BaseActivity() {
  /**
   * A value of -1 means the intro is still showing; 0 or more is a page index in the pager.
   */
  var currentPagerPosition = -1
  private val positionStateKey: String = "ProviderProfilePosition"
  @JvmField var viewPager: CareViewPager? = null
  lateinit var binding: AddVideoBinding
  private lateinit var fragment_one: SafetyStepsFragment
  private lateinit var fragment_two: SafetyStepsFragment
  private lateinit var fragment_three: SafetyStepsFragment
  private lateinit var fragment_four: SafetyStepsFragment
  private lateinit var fragment_five: SafetyStepsFragment
  @JvmField
  val fragmentArrayList = ArrayList<SafetyStepsFragment>()
  
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    
    val rootView = layoutInflater.inflate(R.layout.five_safety_steps_activity, null, false)
    
    // Builds the error thrown when a required child view is not in the layout.
    fun missingView(id: Int) =
      NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    
    val closeBtn = ComposeUtils.findViewByIdRecursive(R.id.close_btn, rootView) as ImageView?
      ?: throw missingView(R.id.close_btn)
    val closeBtnContainer = ComposeUtils.findViewByIdRecursive(R.id.close_btn_container, rootView) as LinearLayout?
      ?: throw missingView(R.id.close_btn_container)
    val root = rootView as RelativeLayout
    val fiveStepsBottomContainer =
      ComposeUtils.findViewByIdRecursive(R.id.five_steps_bottom_container, rootView) as LinearLayout?
        ?: throw missingView(R.id.five_steps_bottom_container)
    val introBottomContainer =
      ComposeUtils.findViewByIdRecursive(R.id.intro_bottom_container, rootView) as LinearLayout?
        ?: throw missingView(R.id.intro_bottom_container)
    val introContainer = ComposeUtils.findViewByIdRecursive(R.id.intro_container, rootView) as LinearLayout?
      ?: throw missingView(R.id.intro_container)
    val introNext = ComposeUtils.findViewByIdRecursive(R.id.intro_next, rootView) as CustomTextView?
      ?: throw missingView(R.id.intro_next)
    val later = ComposeUtils.findViewByIdRecursive(R.id.later, rootView) as CustomTextView?
      ?: throw missingView(R.id.later)
    val pagerIndicator = ComposeUtils.findViewByIdRecursive(R.id.pager_indicator, rootView) as CirclePageIndicator?
      ?: throw missingView(R.id.pager_indicator)
    val safetyCenterLabel = ComposeUtils.findViewByIdRecursive(R.id.safety_center_label, rootView) as CustomTextView?
      ?: throw missingView(R.id.safety_center_label)
    val pager = ComposeUtils.findViewByIdRecursive(R.id.view_pager, rootView) as CareViewPager?
      ?: throw missingView(R.id.view_pager)
    val viewpagerNext = ComposeUtils.findViewByIdRecursive(R.id.viewpager_next, rootView) as CustomTextView?
      ?: throw missingView(R.id.viewpager_next)
    
    binding = AddVideoBinding(root, closeBtn, closeBtnContainer, root, fiveStepsBottomContainer,
        introBottomContainer, introContainer, introNext, later, pagerIndicator, safetyCenterLabel, pager,
        viewpagerNext)
    setContentView(root)
    
    // Bundle.getInt returns 0 for an absent key, which would show page 0 directly.
    // onSaveInstanceState writes this key every time, so a bundle saved by this activity holds the
    // real value.
    if (savedInstanceState != null) {
      currentPagerPosition = savedInstanceState.getInt(positionStateKey)
    }
    viewPager = binding.viewPager as CareViewPager?
    
    val adapter = MediaPagerAdapter(this, supportFragmentManager)
    
    // Each fragment is made with its step index, 0 to 4, and a tag.
    fragment_one =
      MemberSessionHandler.newDialogWithParams(0, "fragment_one")
    fragment_two =
      MemberSessionHandler.newDialogWithParams(1, "fragment_two")
    fragment_three =
      MemberSessionHandler.newDialogWithParams(2,
          "fragment_three")
    fragment_four =
      MemberSessionHandler.newDialogWithParams(3, "fragment_four")
    fragment_five =
      MemberSessionHandler.newDialogWithParams(4, "fragment_five")
      
    // Positions 0 to 4 match the step indexes above, so fragmentArrayList[i] is the fragment made
    // for step i. The list is complete before setAdapter runs.
    fragmentArrayList.apply {
      add(0, fragment_one)
      add(1, fragment_two)
      add(2, fragment_three)
      add(3, fragment_four)
      add(4, fragment_five)
    }
    viewPager?.apply {
      // A limit of 4 pages on each side of the current one keeps all five pages attached while
      // swiping.
      offscreenPageLimit = 4;
      setAdapter(adapter)
      addOnPageChangeListener(SafetyStepsPageListener(this@FiveSafetyStepsActivity))
    }
    // Only a restored position skips the intro. A fresh start stays on the intro layout until
    // something calls showPagerLayout.
    if (currentPagerPosition != -1) {
      viewPager?.setCurrentItem(currentPagerPosition)
      showPagerLayout()
    }
    (binding.closeBtnContainer as LinearLayout).setOnClickListener(SafetyStepsClickListener(this, 0))
    (binding.safetyCenterLabel as CustomTextView).setOnClickListener(SafetyStepsClickListener(this, 1))
    (binding.pagerIndicator as CirclePageIndicator?)?.setViewPager(viewPager)
    (binding.introNext as CustomTextView).setOnClickListener(SafetyStepsClickListener(this, 2))
    (binding.later as CustomTextView).setOnClickListener(SafetyStepsClickListener(this, 3))
    (binding.viewpagerNext as CustomTextView).setOnClickListener(SafetyStepsClickListener(this, 4))
    
  }
  
  /**
   * While the intro is showing this stores -1, so a recreated activity goes back to the intro.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putInt(positionStateKey, currentPagerPosition)
  }
  
  /**
   * Swaps the intro for the pager: both intro containers become GONE, and the pager and its bottom
   * bar become VISIBLE. Calling it again changes nothing further.
   */
  fun showPagerLayout() {
    (binding.introContainer as LinearLayout).visibility = View.GONE
    (binding.introBottomContainer as LinearLayout).visibility = View.GONE
    (binding.fiveStepsBottomContainer as LinearLayout).visibility = View.VISIBLE
    (binding.viewPager as CareViewPager).visibility = View.VISIBLE
  }
  
  companion object {
    private const val defaultPageIndex = 0
  }
}
