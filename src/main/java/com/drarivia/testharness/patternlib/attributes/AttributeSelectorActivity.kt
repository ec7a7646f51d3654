/*
 * Shows a menu of thirteen navigation items, each leading to its own attribute test screen.
 * onCreate inflates the layout, finds every item by ID, builds the binding from them and registers
 * the activity as click listener on each. onClick then opens an options dialog, and when the
 * dialog's callback gets an index other than -1 it starts the activity that matches the clicked
 * item. The binding field is the state both methods share: onClick reads it, and this works
 * because listeners are attached only after onCreate has assigned it.
 */
package com.drarivia.testharness.patternlib.attributes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import com.drarivia.patternlib.NavigationItem
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.ui.ids.LayoutRes
import app.ui.ids.StringResources
import app.ui.ids.ViewIds
import app.db.DateTimeFormatUtils
import v4.AttributeSelectorBinding
import app.util.compose.ComposeUtils

/**
 * The activity is itself the View.OnClickListener, so one onClick serves all thirteen items and
 * the view passed in picks the target screen.
 */
class AttributeSelectorActivity : TestHarnessBaseActivity(), View.OnClickListener {

    companion object {
        /**
         * Builds an Intent with no extras, so this screen reads no input from its caller.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, AttributeSelectorActivity::class.java))
        }
    }

    /**
     * Assigned once in onCreate, and only after all thirteen lookups succeed; reading it before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: AttributeSelectorBinding

    // Asks for view or edit mode, then opens the screen of the clicked attribute.
    override fun onClick(v: View) {
        // The activity's Resources object is read once here and then supplies the dialog title and
        // both option labels.
        val resources = resources
        // Declared outside the callback but assigned and read only inside it, so it stays null
        // unless the callback gets an index other than -1.
        var intent: Intent? = null
        // The labels are listed view first, then edit, and are spread into an ArrayList for the
        // dialog call.
        val strings = arrayOf(
            resources.getString(StringResources.mode_view),
            resources.getString(StringResources.mode_edit)
        )
        // The callback's first argument is an index. An index of -1 starts nothing, and every
        // other index runs the same branch, so the clicked view alone decides which screen opens.
        DateTimeFormatUtils.showOptionsDialog(
            resources.getString(StringResources.mode),
            arrayListOf(*strings),
            this
        ) { index, _ ->
            if (index != -1) {
                // The clicked view is compared with the binding fields by equality. Each of the
                // thirteen items registered in onCreate has a branch here, and any other view
                // gives null, so nothing starts.
                intent = when (v) {
                    binding.booleanAttribute -> Intent(this@AttributeSelectorActivity, AttributeBoolean::class.java)
                    binding.innerSegmentAttribute -> Intent(this@AttributeSelectorActivity, AttributeSegmentInner::class.java)
                    binding.rangeAttribute -> Intent(this@AttributeSelectorActivity, AttributeRange::class.java)
                    binding.stringAttribute -> Intent(this@AttributeSelectorActivity, AttributeString::class.java)
                    binding.segmentedAttribute -> Intent(this@AttributeSelectorActivity, AttributeSegmented::class.java)
                    binding.intAttribute -> Intent(this@AttributeSelectorActivity, AttributeIntegerTH::class.java)
                    binding.dateTimeAttribute -> Intent(this@AttributeSelectorActivity, AttributeDateTime::class.java)
                    binding.listAttribute -> Intent(this@AttributeSelectorActivity, AttributeList::class.java)
                    binding.cloneAttribute -> Intent(this@AttributeSelectorActivity, AttributeClone::class.java)
                    binding.jobsViewAttribute -> Intent(this@AttributeSelectorActivity, AttributeJobsView::class.java)
                    binding.htmlAttribute -> Intent(this@AttributeSelectorActivity, AttributeHtml::class.java)
                    binding.postAJobAttribute -> Intent(this@AttributeSelectorActivity, AttributePostAJob::class.java)
                    binding.zipCodeAttribute -> Intent(this@AttributeSelectorActivity, AttributeZipComplete::class.java)
                    else -> null
                }
                // The activity is started only when a branch matched.
                intent?.let { startActivity(it) }
            }
        }
    }

    /**
     * Builds the binding by hand. Each required item is looked up in turn, and only when all
     * thirteen are found is the binding created, the view installed and the listeners attached.
     * Any other path falls through to the throw at the end.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent and not attached, so the lookups run on the detached tree
        // before setContentView installs it.
        val view = layoutInflater.inflate(LayoutRes.activity_attribute_selector, null, false)
        // Every navigation item is required; a missing one fails with its resource name.
        var id = ViewIds.booleanAttribute
        // The cast is to a nullable type, so a null result becomes null and takes the failure
        // path. A view of another type under this ID throws ClassCastException here instead.
        var navigationItem = ComposeUtils.findViewByIdRecursive(id, view) as NavigationItem?
        if (navigationItem != null) {
            id = ViewIds.cloneAttribute
            var navigationItem2 = ComposeUtils.findViewByIdRecursive(id, view) as NavigationItem?
            if (navigationItem2 != null) {
                id = ViewIds.dateTimeAttribute
                var navigationItem3 = ComposeUtils.findViewByIdRecursive(id, view) as NavigationItem?
                if (navigationItem3 != null) {
                    id = ViewIds.htmlAttribute
                    var navigationItem4 = ComposeUtils.findViewByIdRecursive(id, view) as NavigationItem?
                    if (navigationItem4 != null) {
                        id = ViewIds.innerSegmentAttribute
                        var navigationItem5 = ComposeUtils.findViewByIdRecursive(id, view) as NavigationItem?
                        if (navigationItem5 != null) {
                            id = ViewIds.intAttribute
                            var navigationItem6 = ComposeUtils.findViewByIdRecursive(id, view) as NavigationItem?
                            if (navigationItem6 != null) {
                                id = ViewIds.jobsViewAttribute
                                var navigationItem7 = ComposeUtils.findViewByIdRecursive(id, view) as NavigationItem?
                                if (navigationItem7 != null) {
                                    id = ViewIds.listAttribute
                                    var navigationItem8 = ComposeUtils.findViewByIdRecursive(id, view) as NavigationItem?
                                    if (navigationItem8 != null) {
                                        id = ViewIds.postAJobAttribute
                                        var navigationItem9 = ComposeUtils.findViewByIdRecursive(id, view) as NavigationItem?
                                        if (navigationItem9 != null) {
                                            id = ViewIds.rangeAttribute
                                            var navigationItem10 = ComposeUtils.findViewByIdRecursive(id, view) as NavigationItem?
                                            if (navigationItem10 != null) {
                                                id = ViewIds.segmentedAttribute
                                                var navigationItem11 = ComposeUtils.findViewByIdRecursive(id, view) as NavigationItem?
                                                if (navigationItem11 != null) {
                                                    id = ViewIds.stringAttribute
                                                    var navigationItem12 = ComposeUtils.findViewByIdRecursive(id, view) as NavigationItem?
                                                    if (navigationItem12 != null) {
                                                        id = ViewIds.zipCodeAttribute
                                                        var navigationItem13 = ComposeUtils.findViewByIdRecursive(id, view) as NavigationItem?
                                                        if (navigationItem13 != null) {
                                                            // The layout's root must be a ScrollView, or a
                                                            // ClassCastException is thrown even though every
                                                            // item was found.
                                                            var viewTyped = view as ScrollView
                                                            // The items are passed in the order they were looked
                                                            // up. They all share one type, so a swapped pair
                                                            // would still compile and bind an item to the wrong
                                                            // field.
                                                            this.binding = AttributeSelectorBinding(
                                                                viewTyped,
                                                                navigationItem,
                                                                navigationItem2,
                                                                navigationItem3,
                                                                navigationItem4,
                                                                navigationItem5,
                                                                navigationItem6,
                                                                navigationItem7,
                                                                navigationItem8,
                                                                navigationItem9,
                                                                navigationItem10,
                                                                navigationItem11,
                                                                navigationItem12,
                                                                navigationItem13
                                                            )
                                                            this.setContentView(viewTyped)
                                                            // The title comes from a string resource and so
                                                            // follows the device locale.
                                                            this.title = this.resources.getString(StringResources.attribute_test_harness)
                                                            // Listeners are registered only after binding is
                                                            // assigned, which makes it safe for onClick to read
                                                            // binding. The order of these calls has no effect on
                                                            // which screen a click opens.
                                                            this.binding.stringAttribute.setOnClickListener(this)
                                                            this.binding.booleanAttribute.setOnClickListener(this)
                                                            this.binding.intAttribute.setOnClickListener(this)
                                                            this.binding.listAttribute.setOnClickListener(this)
                                                            this.binding.cloneAttribute.setOnClickListener(this)
                                                            this.binding.rangeAttribute.setOnClickListener(this)
                                                            this.binding.dateTimeAttribute.setOnClickListener(this)
                                                            this.binding.htmlAttribute.setOnClickListener(this)
                                                            this.binding.segmentedAttribute.setOnClickListener(this)
                                                            this.binding.innerSegmentAttribute.setOnClickListener(this)
                                                            this.binding.jobsViewAttribute.setOnClickListener(this)
                                                            this.binding.postAJobAttribute.setOnClickListener(this)
                                                            this.binding.zipCodeAttribute.setOnClickListener(this)
                                                            // Returning here is the only way to skip the throw
                                                            // below.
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
        val id2 = id
        // getResourceName turns the numeric ID into the resource's full name, so the message names
        // the item and not a bare number.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id2)}")
    }
}
