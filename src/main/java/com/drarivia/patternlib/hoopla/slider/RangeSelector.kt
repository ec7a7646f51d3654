/*
 * Wraps a range seek bar in a RelativeLayout with a value label, a sub-label and two ghost
 * drawables that sit over the thumbs. The constructor reads the XML attributes, inflates and binds
 * the layout, fills the labels and configures the seek bar. setRangeValues moves both thumbs,
 * rewrites the label and publishes the pair through mPresentValue. observeRange and
 * setRangeListener pass that pair on to lifecycle-bound callbacks. setPrefix and setLimits both
 * finish by refreshing the label in the same format.
 */
package com.drarivia.patternlib.hoopla.slider

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import databinding.ActivityBinding
import listeners.OneTimeEditedListener
import listeners.RangeSeekBarListener
import app.ui.resources.LayoutIds
import app.ui.resources.StringRes2
import app.ui.resources.StyleableIds
import app.ui.resources.ViewIds

class RangeSelector : RelativeLayout {
    lateinit var binding:ActivityBinding
    /**
     * Put in front of every number in the label, so prefix "$" with range 5..20 reads "$5 - $20".
     */
    var mPrefix = ""
    /**
     * Holds no value until setRangeValues runs; it is the only source for both observer methods.
     */
    var mPresentValue = MutableLiveData<Pair<Int, Int>>()
    /**
     * Fallback used by setPrefix while mPresentValue is still empty.
     */
    private var mInitialValues = Pair(0, 1)
    /**
     * Fixed in the constructor; when true the label shows only the max value, such as "$20",
     * instead of "min - max".
     */
    val onlyMaxThumb: Boolean

    var mOnOneTimeEditedListener: OneTimeEditedListener?
        get() = null
        set(value) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.RangeSelector)
        val minRange = typedArray.getInt(StyleableIds.RangeSelector_range_selector_min, 0)
        val maxRange = typedArray.getInt(StyleableIds.RangeSelector_range_selector_max, 100)
        val initialMinValue = typedArray.getInt(StyleableIds.RangeSelector_range_selector_initial_min_value, 0)
        val initialMaxValue = typedArray.getInt(StyleableIds.RangeSelector_range_selector_initial_max_value, 1)
        mPrefix = typedArray.getString(StyleableIds.RangeSelector_range_selector_prefix) ?: ""
        mInitialValues = Pair(initialMinValue, initialMaxValue)
        typedArray.getInt(StyleableIds.RangeSelector_range_selector_interval, 1)
        val subLabel = typedArray.getString(StyleableIds.RangeSelector_range_selector_sublabel)
        onlyMaxThumb = typedArray.getBoolean(StyleableIds.RangeSelector_range_selector_onlyMaxThumb, false)
        // With no sub-label attribute, only the per-hour string is used; otherwise that string is
        // appended, so "Rate" gives "Rate" plus the max-per-hour or per-hour text.
        val subLabelFinal: String = if(TextUtils.isEmpty(subLabel)){
            if(onlyMaxThumb) context.getString(StringRes2.max_per_hour) else context.getString(StringRes2.per_hour)
        } else {
            if(onlyMaxThumb) subLabel + context.getString(StringRes2.max_per_hour)
            else subLabel + context.getString(StringRes2.per_hour)

        }

        // Every attribute is read above this line, because the TypedArray must not be used once it
        // is recycled.
        typedArray.recycle()
        // inflate layout
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with this as parent but attachToRoot false gives the root RelativeLayout
        // params, and addView then attaches it explicitly.
        val root = inflater.inflate(LayoutIds.range_selector, this, false)
        addView(root)

        val activityRangeSelectorBinding= ActivityBinding.bind(root)
        // bind all views for later reference
        binding = activityRangeSelectorBinding
        if (onlyMaxThumb) {
            // Uses the attribute defaults, so an unset selector reads "0 - 1", or "1" with one
            // thumb.
            binding.label.text = mPrefix + initialMaxValue
        } else {
            binding.label.text = (mPrefix + initialMinValue
                    + " - " + mPrefix + initialMaxValue)
        }
        binding.sublabel.text = subLabelFinal
        binding.rangeSeekBar.seekBarChangeListener = RangeSeekBarListener(this, binding.rangeSeekBar, binding.label)

        // configure seek bar
        binding.rangeSeekBar.setMinRange(minRange)
        binding.rangeSeekBar.setMaxRange(maxRange)
        binding.rangeSeekBar.setMinThumbValue(initialMinValue)
        binding.rangeSeekBar.setMaxThumbValue(initialMaxValue)

        // position the ghost drawables once the seek bar is laid out
        binding.rangeSeekBar.post { updateGhostMargins() }

        // set sub label
        if (!TextUtils.isEmpty(subLabelFinal))
            setSubLabel(subLabelFinal)
    }

    /**
     * Each ghost's top-left margin is the seek bar's own x/y plus the thumb's coordinates, which
     * puts the ghosts over the thumbs. The seek bar must be laid out first, or its position and
     * thumb coordinates are not yet final.
     */
    fun updateGhostMargins() {
        val g = binding.rangeSeekBar
        val d = binding.ghostMinDrawable
        val c = binding.ghostMaxDrawable

        // set position of min ghost drawable
           (d.layoutParams as RelativeLayout.LayoutParams).setMargins(
                   g.x.toInt() + g.minThumbCoordinates.first,
                   g.y.toInt() + g.minThumbCoordinates.second,
                   0, 0)

        // set position of max ghost drawable
        (c.layoutParams as RelativeLayout.LayoutParams).setMargins(
                g.x.toInt() + g.maxThumbCoordinates.first,
                g.y.toInt() + g.maxThumbCoordinates.second,
                0, 0)
    }

    fun setRangeValues(minValue: Int, maxValue: Int) {
        val g =binding.rangeSeekBar
        val e = binding.label
        g.setMinThumbValue(minValue)
        g.setMaxThumbValue(maxValue)
        // Assigning value is LiveData's main-thread setter, so this method has to run on the main
        // thread. It notifies every active observer at once.
        mPresentValue.value = Pair(minValue ,maxValue )
        if (onlyMaxThumb) {
            e.text = mPrefix + maxValue
        } else {
            e.text = (mPrefix + minValue
                    + " - " + mPrefix + maxValue)
        }
    }

    fun setOneTimeEditListener(oneTimeListener: OneTimeEditedListener) {

    }
    fun setPrefix(prefix: String) {
        this.mPrefix = prefix
        val label = findViewById<TextView>(ViewIds.label)
        // Shows the last published pair if there is one, otherwise the values from the layout
        // attributes.
        val values = mPresentValue.value ?: mInitialValues
        if (onlyMaxThumb) {
            // mPresentValue has no value until setRangeValues runs, so the initial values from
            // the layout are shown until then.
            label.text = prefix + values.second
        } else {
            label.text = (prefix + values.first
                    + " - " + prefix
                    + values.second)
        }
    }

    fun setSubLabel(subLabel: String) {
        val label = findViewById<TextView>(ViewIds.sublabel)
        label.text = subLabel
    }

    companion object {
        /** The code the range-selector gallery's observer reports with a picked range. */
        const val ZERO = 0
    }

    /** Hands [onRange] each range the selector reports, while [owner] is active. */
    fun observeRange(owner: androidx.lifecycle.LifecycleOwner, onRange: (Pair<Int, Int>) -> Unit) {
        // LiveData also hands a newly active owner the latest range, if one has been set.
        mPresentValue.observe(owner) { onRange(it) }
    }

    /** The range the thumbs may take, both thumbs set to its ends. */
    fun setLimits(min: Int, max: Int) {
        binding.rangeSeekBar.setMinRange(min)
        binding.rangeSeekBar.setMaxRange(max)
        // Publishes (min, max) to observers and resets the label, just like a direct
        // setRangeValues call.
        setRangeValues(min, max)
    }

    /** Hands [onRange] each range's low and high end, while [owner] is active. */
    fun setRangeListener(owner: androidx.lifecycle.LifecycleOwner, onRange: (Int, Int) -> Unit) {
        mPresentValue.observe(owner) { onRange(it.first, it.second) }
    }
}
