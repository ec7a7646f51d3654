/*
 * Debug screen that lists A/B tests in a vertical list and lets them be reset. onCreate sets the
 * layout, asks AbTestManager to load the tests and binds an AbTestObserver to the returned status,
 * together with a lazily built value from AbTestInitializer.INSTANCE. The menu reset and a
 * matching activity result both refresh the list through the adapter, and they skip the refresh
 * when no adapter is attached.
 */
package com.drarivia.sdk.careui.common

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import g.a.a.AbTestIds
import g.a.a.AbTestLayouts
import g.a.a.AbTestMenus
import g.a.a.a.c.AbTestInitializer
import g.a.a.a.c.AbTestObserver
import app.base.BaseActivity
import g.a.a.e0.AbTestManager

class ABTestingDebugManagerActivity : BaseActivity() {

    /**
     * The layout manager is set on first access, and that access must come after setContentView in
     * onCreate.
     */
    private val recyclerView: RecyclerView by lazy {
        findViewById<RecyclerView>(AbTestIds.ab_tests_recycler_view).apply {
            layoutManager = LinearLayoutManager(this@ABTestingDebugManagerActivity, LinearLayoutManager.VERTICAL, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AbTestLayouts.ab_test_debug_manager)

        // This uses Kotlin lazy in its default synchronized mode, so the initializer runs only
        // when the value is first read.
        val adapter = lazy(AbTestInitializer.INSTANCE)
        // Requests the "/tests" list for the NATIVEAPP category
        val liveStatus = AbTestManager.getInstance().loadTests(defaultCareRequestGroup())

        liveStatus.observe(this, AbTestObserver(this, adapter, null))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Refreshes only when both the request code and the result code match the companion
        // constants.
        if (requestCode == REQUEST_RESET_TESTS && resultCode == RESULT_TESTS_RESET) {
            recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            AbTestIds.reset_test_cell_button -> {
                // The reset is done in the manager, and the adapter is then told to redraw from
                // the new state.
                AbTestManager.getInstance().reset()
                recyclerView.adapter?.notifyDataSetChanged()
                true
            }
            else -> false
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Clears the menu before inflating, so preparing it again does not add the reset item
        // twice.
        menu?.clear()
        menuInflater.inflate(AbTestMenus.reset_test_cell, menu)
        return super.onPrepareOptionsMenu(menu)
    }

    companion object {
        @JvmField
        val REQUEST_RESET_TESTS = 1221
        @JvmField
        val RESULT_TESTS_RESET = 1222

        fun launch(activity: android.app.Activity) {
            activity.startActivity(Intent(activity, ABTestingDebugManagerActivity::class.java))
        }
    }
}
