/*
 * Shows four tab bar fragment samples, each in its own container of one layout. onCreate sets the
 * content view and, on a fresh start only, adds one fragment per container through addFragment.
 */
package com.drarivia.testharness.hoopla

import android.content.Intent
import android.content.Context
import android.os.Bundle
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity as BaseActivity2
import app.res.ViewIds as FragmentViewIds
import app.ui.resources.LayoutIds
import app.ui.resources.ViewIds as PatternViewIds
import app.tabbar.TextTabsFragment as FirstTabFragment
import app.tabbar.ObjectTabsFragment as FourthTabFragment
import app.tabbar.IconTabsFragment as SecondTabFragment
import app.tabbar.BaseTabFragment as TabFragment
import app.tabbar.IconDotTabsFragment as ThirdTabFragment

class HooplaTabMaterialActivity : BaseActivity2() {
  /**
   * Adds the fragment with no tag and commits. commit runs asynchronously, so the fragment is not
   * yet attached when this returns. The container ID must exist in the current content view when
   * the transaction executes.
   */
  public fun addFragment(fragment: TabFragment, containerId: Int) {
    val fragmentManager = getSupportFragmentManager()
    // Transaction on the support fragment manager that puts the fragment into the container
    val transaction = fragmentManager.beginTransaction()
    transaction.add(containerId, fragment, null)
    transaction.commit()
  }

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(LayoutIds.activity_hoopla_fragment_container)
    // On recreation the fragment manager restores the fragments it already held, so adding them
    // again would create duplicates.
    if (savedInstanceState != null) return
    // This container ID comes from a different ViewIds class than the other three.
    val fragment_container = FragmentViewIds.fragment_container
    addFragment(FirstTabFragment(), fragment_container)
    val fragment_container_2 = PatternViewIds.fragment_container_2
    addFragment(SecondTabFragment(), fragment_container_2)
    val fragment_container_3 = PatternViewIds.fragment_container_3
    addFragment(ThirdTabFragment(), fragment_container_3)
    val fragment_container_4 = PatternViewIds.fragment_container_4
    addFragment(FourthTabFragment(), fragment_container_4)
  }

  companion object {
      fun launch(context: Context) {
          context.startActivity(Intent(context, HooplaTabMaterialActivity::class.java))
      }
  }
}
