/*
 * Inflates a two-part input (left and right value containers, a divider and an icon) into this
 * frame and tracks which half is selected. Taps on the left container call selectLeft, and taps on
 * the right container or the icon call selectRight. Each of these animates the containers'
 * TransitionDrawable backgrounds, swaps the value text styles and reports the tapped value to the
 * one TwoInputListener. The private idle flag marks the state where nothing is selected: reset
 * enters it, and either select call leaves it. Every setClickListener overload with a body wraps
 * its argument into that single listener slot, so the last one set wins.
 */
package com.drarivia.patternlib.hoopla.calendar

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.TransitionDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children

import app.attribute2.DateTimeAttributeHandler
import calendar.TwoInputListener

import com.drarivia.patternlib.R

import holders.ViewSlots

class TwoInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(
    context, attrs, defStyleAttr, defStyleRes
) {

    /**
     * Filled once in init; every other member reaches the children through it and casts each slot
     * back to its concrete view type.
     */
    @JvmField
    val views: ViewSlots

    /**
     * Null until a listener is set, in which case the select calls still animate and restyle but
     * report nothing.
     */
    private var listener: TwoInputListener? = null

    /**
     * Read from isAutomatic (default true). When true, setLeftValue moves the selection to the
     * right, and setRightValue calls reset.
     */
    var automatic = true

    /**
     * Also false while idle, after reset or clear, so a false value alone does not prove the right
     * half is highlighted.
     */
    @JvmField
    var leftSelected = false // if false right is selected
    /**
     * While true, either select call runs even if its side is already marked, and it skips
     * reversing the other side's background because nothing is highlighted.
     */
    private var idle = true
    private var readOnly = false

    /**
     * The left container's background is cast in init, so the layout must give it a
     * TransitionDrawable, or construction throws ClassCastException.
     */
    private val leftTransition: TransitionDrawable
    private val rightTransition: TransitionDrawable

    /**
     * When true, the select calls still update the state, text styles and listener, but they leave
     * the backgrounds and the divider untouched.
     */
    @JvmField
    var noSelection = false

    fun setNoSelection(value: Boolean) {
        noSelection = value
    }

    /**
     * The setter applies the visibility at once, and setValues reads this flag again when it shows
     * the icon for an empty right value.
     */
    var iconHidden = false
    set(value) {
        field = value
        if (value) {
            (views.icon as ImageView).visibility = View.GONE
        } else {
            (views.icon as ImageView).visibility = View.VISIBLE
        }
    }
    
    /**
     * The order matters: reset at the end calls resetTransition on both transition fields, so it
     * must come after they are assigned.
     */
    init {
        // The layout is inflated with attachToRoot false and attached by the addView call below,
        // so the inflated root becomes this frame's only child.
        views = LayoutInflater.from(context).inflate(R.layout.two_input, this, false).run {
            // A missing child fails the same way a generated view binding does
            fun find(id: Int): View = findViewById<View>(id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

            val divider = find(R.id.divider)
            val icon = find(R.id.icon) as ImageView
            val leftContainer = find(R.id.leftContainer) as LinearLayout
            val leftLabel = find(R.id.leftLabel) as TextView
            val leftValue = find(R.id.leftValue) as TextView
            val rightContainer = find(R.id.rightContainer) as LinearLayout
            val rightLabel = find(R.id.rightLabel) as TextView
            val rightValue = find(R.id.rightValue) as TextView
            // The layout root must be a ConstraintLayout; the root and container slots both hold
            // this same view.
            val root = this as ConstraintLayout
            ViewSlots().also {
                it.root = root
                it.divider = divider
                it.icon = icon
                it.leftContainer = leftContainer
                it.leftLabel = leftLabel
                it.leftValue = leftValue
                it.rightContainer = rightContainer
                it.rightLabel = rightLabel
                it.rightValue = rightValue
                it.container = root
            }
        }

        addView(views.container as ConstraintLayout)

        // Only the XML tag's attributes and the theme are read here: 0, 0 means no default style.
        // The TypedArray must be recycled after use.
        val a: TypedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TwoInputView,
            0, 0
        )

        readOnly = a.getBoolean(R.styleable.TwoInputView_isReadOnly, false)

        automatic = a.getBoolean(R.styleable.TwoInputView_isAutomatic, true)

        // The labels are overwritten only when the attribute is given; otherwise the layout's own
        // text stays.
        a.getString(R.styleable.TwoInputView_leftLabel)?.let {
            (views.leftLabel as TextView).text = it
        }

        a.getString(R.styleable.TwoInputView_rightLabel)?.let {
            (views.rightLabel as TextView).text = it
        }

        a.recycle()

        val leftContainer: LinearLayout = views.leftContainer as LinearLayout
        val rightContainer: LinearLayout = views.rightContainer as LinearLayout

        leftContainer.setOnClickListener {
            selectLeft()
        }

        rightContainer.setOnClickListener {
            selectRight()
        }

        (views.icon as ImageView).setOnClickListener {
            // setValues shows the icon when the right value is empty, and a tap on it still
            // selects the right side.
            selectRight()
        }

        leftTransition = leftContainer.background as TransitionDrawable
        rightTransition = rightContainer.background as TransitionDrawable

        this.isClickable = true
        // Starts idle with the divider visible and both backgrounds on their first layer.
        reset()
    }

    fun setLeftBackground(resId: Int) {
        (views.leftContainer as LinearLayout).setBackgroundResource(resId)
    }

    var leftLabel: String
        get() = (views.leftLabel as TextView).text.toString()
        set(leftLabel) {
            (views.leftLabel as TextView).text = leftLabel
        }

    /**
     * With automatic on, this also fires onSecondInputClick with whatever the right value holds at
     * that moment.
     */
    fun setLeftValue(text: String) {
        (views.leftValue as TextView).text = text
        if (automatic) {
            selectRight()
        }
    }

    fun setListener(listener: TwoInputListener) {
        this.listener = listener
    }

    /**
     * Only two levels are walked: this frame's single child (the inflated root) gets no change,
     * but each of its direct children has isClickable toggled, and deeper views are left alone.
     */
    fun setReadOnly(value: Boolean) {
        readOnly = value

        for (v in this.children) {
            if (v is ViewGroup) {
                for (vg in v.children) {
                    vg.isClickable = !value
                }
            } else {
                v.isClickable = !value
            }
        }
    }

    fun setRightBackground(resId: Int) {
        (views.rightContainer as LinearLayout).setBackgroundResource(resId)
    }

    fun setRightLabel(rightLabel: String) {
        (views.rightLabel as TextView).text = rightLabel
    }

    /**
     * With automatic on, the selection and highlight are cleared without any listener call.
     */
    fun setRightValue(text: String) {
        (views.rightValue as TextView).text = text
        if (automatic) {
            reset()
        }
    }

    /**
     * Selection state is not touched here. An empty or null right text hides the right container
     * (GONE) and the divider (INVISIBLE, so it keeps its space) and shows the icon unless
     * iconHidden is set. For example, setValues("a", null) shows the icon, and setValues("a", "b")
     * hides it and shows "b".
     */
    fun setValues(leftText: String?, rightText: String?) {
        (views.leftValue as TextView).text = leftText
        if (rightText.isNullOrEmpty()) {
            (views.divider as View).visibility = View.INVISIBLE
            (views.rightContainer as LinearLayout).visibility = View.GONE
            (views.icon as ImageView).visibility = if (iconHidden) View.GONE else View.VISIBLE
        } else {
            (views.divider as View).visibility = View.VISIBLE
            (views.rightContainer as LinearLayout).visibility = View.VISIBLE
            (views.icon as ImageView).visibility = View.GONE
            (views.rightValue as TextView).text = rightText
        }
    }

    /**
     * Does nothing when the left side is already selected and the view is not idle, so a repeated
     * tap on the left does not call the listener again.
     */
    fun selectLeft() {
        val leftValue = views.leftValue as TextView
        val rightValue = views.rightValue as TextView
        if ((!leftSelected) || idle) {
            leftSelected = true
            if (!noSelection) {
                // Queued on the view's message queue, so the left fade starts after this call
                // returns.
                post {
                    leftTransition.startTransition(200)
                }

                if (!idle) {
                    // Coming from a selected right side, its background reverses over the same 200
                    // ms. The delayed reset then snaps it to its first layer once that time has
                    // passed.
                    rightTransition.reverseTransition(200)
                    Handler(Looper.getMainLooper()).postDelayed({
                        rightTransition.resetTransition()
                    }, 200)
                }

                (views.divider as View).visibility = View.INVISIBLE
            }

            // Cleared only after the branch above, which reads idle to decide whether there is a
            // previous highlight to reverse.
            idle = false

            listener?.onFirstInputClick(leftValue.text.toString())

            // The selected side gets the headline style and the other side the body style.
            leftValue.setTextAppearance(R.style.hoopla_headline_3)
            rightValue.setTextAppearance(R.style.hoopla_body_1)
        }
    }

    /**
     * Mirrors selectLeft with the sides swapped, and does nothing on a repeated right tap once a
     * side has been selected.
     */
    fun selectRight() {
        val leftValue = views.leftValue as TextView
        val rightValue = views.rightValue as TextView
        if ((leftSelected) || idle) {
            leftSelected = false
            if (!noSelection) {
                post {
                    rightTransition.startTransition(200)
                }

                if (!idle) {
                    leftTransition.reverseTransition(200)
                    Handler(Looper.getMainLooper()).postDelayed({
                        leftTransition.resetTransition()
                    }, 200)
                }

                (views.divider as View).visibility = View.INVISIBLE
            }

            idle = false

            listener?.onSecondInputClick(rightValue.text.toString())

            leftValue.setTextAppearance(R.style.hoopla_body_1)
            rightValue.setTextAppearance(R.style.hoopla_headline_3)
        }
    }

    fun setClickListener(clickListener: DateTimeAttributeHandler) {

    }

    /** Empties both values and drops the selection. */
    fun clear() {
        (views.leftValue as TextView).text = ""
        (views.rightValue as TextView).text = ""
        // reset notifies no listener, so clearing is silent.
        reset()
    }

    /**
     * Snaps both backgrounds to their first layer at once, with no animation.
     */
    fun reset() {
        leftTransition.resetTransition()
        rightTransition.resetTransition()
        (views.divider as View).visibility = View.VISIBLE
        idle = true
        leftSelected = false
    }

    /**
     * Returns the left value's text.
     */
    fun getLeftValue(): String {
        return (views.leftValue as TextView).text.toString()
    }

    /**
     * Returns the right value's text.
     */
    fun getRightValue(): String {
        return (views.rightValue as TextView).text.toString()
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    /** Kotlin callers' name for [iconHidden]. */
    var isIconHidden: Boolean
        get() = iconHidden
        /**
         * The JVM name setIconHidden already belongs to iconHidden's setter, so this setter is
         * renamed for Java.
         */
        @JvmName("updateIconHidden") set(value) {
            iconHidden = value
        }

    /** Kotlin callers' name for [noSelection]. */
    var isNoSelection: Boolean
        get() = noSelection
        /**
         * The JVM name setNoSelection is already taken by the function of that name.
         */
        @JvmName("updateNoSelection") set(value) {
            noSelection = value
        }

    /** The first input's value as shown (a picked date, for one). */
    var label: String
        get() = (views.leftValue as TextView).text.toString()
        set(value) {
            (views.leftValue as TextView).text = value
        }

    /** Calls [onClick] on a tap on either input. */
    fun setClickListener(onClick: () -> Unit) {
        // Both callbacks drop the current value and call the same lambda.
        setListener(object : TwoInputListener {
            override fun onFirstInputClick(currentValue: String) = onClick()
            override fun onSecondInputClick(currentValue: String) = onClick()
        })
    }

    /** Told which of the two inputs was tapped. */
    interface ClickListener {
        fun onStartClicked()
        fun onEndClicked()
    }

    /** Tells [clickListener] of taps on the first (start) and second (end) input. */
    fun setClickListener(clickListener: ClickListener) {
        setListener(object : TwoInputListener {
            override fun onFirstInputClick(currentValue: String) = clickListener.onStartClicked()
            override fun onSecondInputClick(currentValue: String) = clickListener.onEndClicked()
        })
    }

    /** Told of a tap on the start date (the first input) or the end date (the second). */
    interface SingleTapListener {
        fun onStartDateClick()
        fun onEndDateClick()
    }

    /** Tells [clickListener] of taps on the start and end date inputs. */
    fun setClickListener(clickListener: SingleTapListener) {
        setListener(object : TwoInputListener {
            override fun onFirstInputClick(currentValue: String) = clickListener.onStartDateClick()
            override fun onSecondInputClick(currentValue: String) = clickListener.onEndDateClick()
        })
    }

    /** Shows or hides the icon, as the sitter request sets it. */
    @JvmName("hideIcon")
    fun setIconHidden(hidden: Boolean) {
        // Java sees this as hideIcon, because the JVM name setIconHidden is taken by iconHidden's
        // setter.
        iconHidden = hidden
    }

    /** Lets the inputs be tapped, or not. */
    fun setInputEnabled(enabled: Boolean) {
        // Enabled true gives readOnly false, which makes the inputs clickable again.
        setReadOnly(!enabled)
    }

    /** Told which input was tapped: 0 the first, 1 the second. */
    fun interface IndexClickListener {
        fun onClick(index: Int)
    }

    /** Tells [clickListener] the input tapped. */
    fun setClickListener(clickListener: IndexClickListener) {
        setListener(object : TwoInputListener {
            // 0 means the left (first) input and 1 the right (second).
            override fun onFirstInputClick(currentValue: String) = clickListener.onClick(0)
            override fun onSecondInputClick(currentValue: String) = clickListener.onClick(1)
        })
    }
}
