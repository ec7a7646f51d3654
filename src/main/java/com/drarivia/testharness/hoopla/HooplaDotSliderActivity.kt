/*
 * Shows three CareDotSlider views that share one list of ten labels, each with its own
 * SliderValueListener. onCreate fills the lateinit binding through inflateBinding and sets the
 * returned root as content. It then calls setItems on each slider with a different entry from that
 * list and adds one listener to each slider's listeners. onDestroy removes each listener from the
 * same slider it was added to before handing off to the superclass.
 */
package com.drarivia.testharness.hoopla

import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import app.attribute.SliderValueListener
import bindings.TripleViewBinding
import com.drarivia.patternlib.hoopla.slider.CareDotSlider
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.ui.ids.LayoutRes
import app.ui.ids.ViewIds
import app.ui.resources.StringRes2
import app.util.compose.ComposeUtils

class HooplaDotSliderActivity : TestHarnessBaseActivity() {

    private lateinit var binding: TripleViewBinding

    /**
     * All three sliders receive this same list instance through setItems.
     */
    private val colleges = arrayListOf("High School", "College 1", "College 2", "College 3", "College 4",
        "College 5", "College 6", "College 7", "College 8", "College 9")

    /**
     * The listeners are kept in fields, not created inline, so onDestroy can remove the exact
     * instance that onCreate added to each slider.
     */
    private val sliderListener1 = SliderValueListener()
    private val sliderListener2 = SliderValueListener()
    private val sliderListener3 = SliderValueListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is assigned inside inflateBinding, so the slider casts below can read it once
        // this line returns.
        setContentView(inflateBinding())

        setTitle(getString(StringRes2.dot_slider_ni_title))

        (binding.secondView as CareDotSlider).setItems("College 7", colleges)
        (binding.secondView as CareDotSlider).sliderView.listeners.add(sliderListener1)

        (binding.firstView as CareDotSlider).setItems("College 3", colleges)
        (binding.firstView as CareDotSlider).sliderView.listeners.add(sliderListener2)

        (binding.thirdView as CareDotSlider).setItems("College 5", colleges)
        (binding.thirdView as CareDotSlider).sliderView.listeners.add(sliderListener3)
    }

    /**
     * The removals mirror the pairs in onCreate: sliderListener1 goes with secondView,
     * sliderListener2 with firstView, and sliderListener3 with thirdView. Removing a listener from
     * a different slider than the one it was added to would leave the original in that slider's
     * list.
     */
    override fun onDestroy() {
        (binding.secondView as CareDotSlider).sliderView.listeners.remove(sliderListener1)
        (binding.firstView as CareDotSlider).sliderView.listeners.remove(sliderListener2)
        (binding.thirdView as CareDotSlider).sliderView.listeners.remove(sliderListener3)
        super.onDestroy()
    }

    // Binds the three sliders and returns the root layout; throws naming the first one missing.
    private fun inflateBinding(): LinearLayout {
        val root = layoutInflater.inflate(LayoutRes.activity_hoopla_dot_slider, null, false)
        // missingId is updated before every lookup, so the exception names the first slider that
        // is not found. For example, if only dotSliderValue is missing, the message names
        // dotSliderValue.
        var missingId = ViewIds.dotSliderMaximum
        val maximumSlider = ComposeUtils.findViewByIdRecursive(missingId, root) as CareDotSlider?
        if (maximumSlider != null) {
            missingId = ViewIds.dotSliderMinimum
            val minimumSlider = ComposeUtils.findViewByIdRecursive(missingId, root) as CareDotSlider?
            if (minimumSlider != null) {
                missingId = ViewIds.dotSliderValue
                val valueSlider = ComposeUtils.findViewByIdRecursive(missingId, root) as CareDotSlider?
                if (valueSlider != null) {
                    // The top view of the layout must be a LinearLayout, or this cast throws
                    // ClassCastException.
                    val layout = root as LinearLayout
                    binding = TripleViewBinding(layout, maximumSlider, minimumSlider, valueSlider, 12)
                    return layout
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    companion object {
        fun open(context: Context) {
            context.startActivity(Intent(context, HooplaDotSliderActivity::class.java))
        }
    }
}
