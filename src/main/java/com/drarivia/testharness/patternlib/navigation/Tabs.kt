/*
 * Builds the tabs demo screen. onCreate inflates the layout, finds eight FrameLayout containers
 * and eight text views by ID, wraps most of them in a binding and shows the layout. It then fills
 * each container with a TabContainerFragment. addTabFragment passes each container's style through
 * the fragment's arguments: a background name, a label list and a list of drawable IDs. Odd
 * containers keep the default white and even ones use grey, stepping in pairs through two labels,
 * three labels, four icons, and four icons with four labels. If any looked-up view is absent, no
 * fragment is added and onCreate throws.
 */
package com.drarivia.testharness.patternlib.navigation

import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import app.tabs.TabContainerFragment
import app.ui.ids.DrawableRes2 as DrawableRes
import app.ui.ids.LayoutRes
import app.ui.ids.ViewIds
import app.ui.resources.AdditionalSelectorsTag
import app.util.compose.ComposeUtils

import com.drarivia.patternlib.CustomTextView
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity

import java.util.ArrayList

import bindings.TestHarnessTabsBinding

class Tabs : TestHarnessBaseActivity() {

    companion object {
        /**
         * Launches this screen with an explicit Intent that carries no extras; onCreate reads
         * none.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, Tabs::class.java))
        }

        @JvmField
        val defaultSize = AdditionalSelectorsTag(21, 0)
    }

    /**
     * Set only once every lookup below succeeds; reading it earlier, or after onCreate has thrown,
     * raises UninitializedPropertyAccessException.
     */
    lateinit var binding : TestHarnessTabsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent, so the views can be found and bound before setContentView
        // attaches the tree.
        val rootView =
            layoutInflater.inflate(LayoutRes.activity_tabs, null, false)

        // Holds the ID looked up last, so a missing view can be reported by name
        var missingId = ViewIds.tabContainer1
        // Each lookup first records its ID in missingId, then casts the result. Null means absent
        // and leads to the throw below, while a view of another class with that ID throws
        // ClassCastException instead.
        val tabContainer1 = ComposeUtils.findViewByIdRecursive(missingId, rootView) as FrameLayout?
        if (tabContainer1 != null) {
            missingId = ViewIds.tabContainer2
            val tabContainer2 = ComposeUtils.findViewByIdRecursive(missingId, rootView) as FrameLayout?
            if (tabContainer2 != null) {
                missingId = ViewIds.tabContainer3
                val tabContainer3 = ComposeUtils.findViewByIdRecursive(missingId, rootView) as FrameLayout?
                if (tabContainer3 != null) {
                    missingId = ViewIds.tabContainer4
                    val tabContainer4 = ComposeUtils.findViewByIdRecursive(missingId, rootView) as FrameLayout?
                    if (tabContainer4 != null) {
                        missingId = ViewIds.tabContainer5
                        val tabContainer5 = ComposeUtils.findViewByIdRecursive(missingId, rootView) as FrameLayout?
                        if (tabContainer5 != null) {
                            missingId = ViewIds.tabContainer6
                            val tabContainer6 = ComposeUtils.findViewByIdRecursive(missingId, rootView) as FrameLayout?
                            if (tabContainer6 != null) {
                                missingId = ViewIds.tabContainer7
                                val tabContainer7 = ComposeUtils.findViewByIdRecursive(missingId, rootView) as FrameLayout?
                                if (tabContainer7 != null) {
                                    missingId = ViewIds.tabContainer8
                                    val tabContainer8 = ComposeUtils.findViewByIdRecursive(missingId, rootView) as FrameLayout?
                                    if (tabContainer8 != null) {
                                        // From here the lookups expect CustomTextView; these views
                                        // are only bound, and onCreate sets nothing on them.
                                        missingId = ViewIds.tabs_g_1
                                        val tabsG1 = ComposeUtils.findViewByIdRecursive(missingId, rootView) as CustomTextView?
                                        if (tabsG1 != null) {
                                            missingId = ViewIds.tabs_g_2
                                            // tabs_g_2 only has to exist: the found view is
                                            // neither kept nor passed to the binding. tabs_w_2
                                            // below is handled the same way.
                                            if ((ComposeUtils.findViewByIdRecursive(missingId, rootView) as CustomTextView?) != null) {
                                                missingId = ViewIds.tabs_w_1
                                                val tabsW1 = ComposeUtils.findViewByIdRecursive(missingId, rootView) as CustomTextView?
                                                if (tabsW1 != null) {
                                                    missingId = ViewIds.tabs_w_2
                                                    if ((ComposeUtils.findViewByIdRecursive(missingId, rootView) as CustomTextView?) != null) {
                                                        missingId = ViewIds.tabs_with_icon_g
                                                        val tabsWithIconG =
                                                            ComposeUtils.findViewByIdRecursive(missingId, rootView) as CustomTextView?
                                                        if (tabsWithIconG != null) {
                                                            missingId = ViewIds.tabs_with_icon_label_g
                                                            val tabsWithIconLabelG =
                                                                ComposeUtils.findViewByIdRecursive(missingId, rootView) as CustomTextView?
                                                            if (tabsWithIconLabelG != null) {
                                                                missingId = ViewIds.tabs_with_icon_label_w
                                                                val tabsWithIconLabelW =
                                                                    ComposeUtils.findViewByIdRecursive(missingId, rootView) as CustomTextView?
                                                                if (tabsWithIconLabelW != null) {
                                                                    missingId = ViewIds.tabs_with_icon_w
                                                                    val tabsWithIconW =
                                                                        ComposeUtils.findViewByIdRecursive(missingId, rootView) as CustomTextView?
                                                                    if (tabsWithIconW != null) {
                                                                        // Throws ClassCastException if the layout's root is
                                                                        // not a ConstraintLayout.
                                                                        val root = rootView as ConstraintLayout
                                                                        // Arguments follow the constructor's order: the
                                                                        // root, the eight containers in number order, then
                                                                        // the six kept text views.
                                                                        binding = TestHarnessTabsBinding(
                                                                            root,
                                                                            tabContainer1,
                                                                            tabContainer2,
                                                                            tabContainer3,
                                                                            tabContainer4,
                                                                            tabContainer5,
                                                                            tabContainer6,
                                                                            tabContainer7,
                                                                            tabContainer8,
                                                                            tabsG1,
                                                                            tabsW1,
                                                                            tabsWithIconG,
                                                                            tabsWithIconLabelG,
                                                                            tabsWithIconLabelW,
                                                                            tabsWithIconW
                                                                        )
                                                                        // This must come before the fragment transactions
                                                                        // run, since replace finds each container by its ID
                                                                        // in the content view.
                                                                        setContentView(root)

                                                                        // The same four drawables serve every icon variant,
                                                                        // so each icon row gets four tabs; containers 7 and
                                                                        // 8 also pass four labels.
                                                                        val iconIds = intArrayOf(
                                                                            DrawableRes.boarding_svg,
                                                                            DrawableRes.sitting_svg,
                                                                            DrawableRes.walking_svg,
                                                                            DrawableRes.grooming_svg
                                                                        )

                                                                        title = "Tabs"
                                                                        // Named arguments skip bgColor, so this row gets the
                                                                        // default white, two labels and no icons.
                                                                        addTabFragment(binding.tabContainer1 as FrameLayout, labels = arrayOf("Label","Label"))
                                                                        // Positional: bgColor is grey, labels has two
                                                                        // entries and icons stays empty.
                                                                        addTabFragment(binding.tabContainer2 as FrameLayout,"grey", arrayOf("Label","Label"))
                                                                        addTabFragment(binding.tabContainer3 as FrameLayout, labels = arrayOf("Label", "Label","Label"))
                                                                        addTabFragment(binding.tabContainer4 as FrameLayout,"grey", arrayOf("Label", "Label", "Label"))
                                                                        // Icons only: labels defaults to an empty array, so
                                                                        // the fragment gets an empty labels list, not a
                                                                        // missing key.
                                                                        addTabFragment(binding.tabContainer5 as FrameLayout, icons = iconIds)
                                                                        addTabFragment(binding.tabContainer6 as FrameLayout,"grey", icons = iconIds)
                                                                        addTabFragment(binding.tabContainer7 as FrameLayout, icons = iconIds, labels = arrayOf("Label","Label","Label","Label"))
                                                                        // All positional, in signature order: grey, four
                                                                        // labels, then the four icon IDs.
                                                                        addTabFragment(binding.tabContainer8 as FrameLayout,"grey", arrayOf("Label", "Label", "Label","Label"), iconIds)
                                                                        return
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the first ID whose lookup returned null, and no fragment has been added.
        // For example, if only tabContainer3 is absent, the message ends with its name in
        // package:id/tabContainer3 form.
        throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
        )
    }

    /**
     * Adds a new TabContainerFragment to the given container in its own transaction, so the
     * FrameLayout's ID must be in the current content view. bgColor is stored as given: an
     * explicit null goes into the bundle as null rather than white. For example, passing only
     * icons = iconIds yields bgColor white, labels [] and icons with four drawable IDs.
     */
    fun addTabFragment( layout: FrameLayout, bgColor: String? = "white", labels: Array<String> = arrayOf(), icons: IntArray =  intArrayOf()) {
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        // All three keys are written even when the arrays are empty, so the fragment can read each
        // one.
        val bund = Bundle().apply {
            putString("bgColor", bgColor)
            // Copies the labels array into a new ArrayList, the type putStringArrayList takes.
            putStringArrayList("labels", ArrayList<String>().apply { addAll(labels) })
            // Each Int is added one by one to an ArrayList<Int>, the type putIntegerArrayList
            // requires.
            val iconList = ArrayList<Int>()
            for (element in icons) {
                iconList.add(element)
            }
            putIntegerArrayList("icons", iconList)
        }
        TabContainerFragment().run {
            arguments = bund
            // replace removes any fragment already in this container before adding the new one.
            // The null tag means the fragment can't be found by tag.
            ft.replace(layout.id, this, null)
            // commit schedules the transaction to run later on the main thread, not at once.
            // Calling it after the activity's state is saved throws IllegalStateException.
            ft.commit()
        }
    }
}
