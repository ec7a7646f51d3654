/*
 * Test-harness activity that inflates its layout, finds a required FrameLayout by recursive search
 * and wraps the root and frame in a ChildViewBinding. It then adds an AvailabilityFragment to the
 * view whose id comes from binding.B. The fragment is added through a helper that builds and
 * commits one transaction.
 */
package com.drarivia.testharness.patternlib.date_time_selectors

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.drarivia.patternlib.AvailabilityFragment
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import databinding.ChildViewBinding
import harness.R
import app.util.compose.ComposeUtils

class AvailabilityScreen : TestHarnessBaseActivity() {

    lateinit var binding: ChildViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binding
        val view = layoutInflater.inflate(R.layout.activity_harness_availability, null, false)
        val availFragment = R.id.avail_fragment
        // A missing ID gives null, and the elvis throws with the resource name. A view of another
        // type fails the cast instead.
        val frame = ComposeUtils.findViewByIdRecursive(availFragment, view) as FrameLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(availFragment)
            )
        val root = view as LinearLayout
        binding = ChildViewBinding(root, 25, frame)
        setContentView(root)

        title = "Calendar When You Need Care"
        // After recreation the fragment manager restores the fragment it already holds, so adding
        // again would stack a second copy. The title is set before this return, so it is set on
        // every create.
        if (savedInstanceState != null) return

        // Setup fragments
        val scheduleAvailabilityFragment = AvailabilityFragment()
        supportFragmentManager.transact {
            add((binding.B as FrameLayout).id, scheduleAvailabilityFragment)
        }
    }

    private inline fun FragmentManager.transact(transaction: FragmentTransaction.() -> Unit) {
        val fragmentTransaction = beginTransaction()
        transaction(fragmentTransaction)
        fragmentTransaction.commit()
    }

    companion object
}
