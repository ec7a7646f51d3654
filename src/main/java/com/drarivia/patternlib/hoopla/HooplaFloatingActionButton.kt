/*
 * Builds a round action button with a blurred, colored glow behind it. The button's background is
 * a state list of oval drawables made from color, and each rebuild of that list also redraws the
 * shadow through updateShadow. The setters for color, radius, icon and background color all end in
 * setButtonSelector. The constructor applies XML values through those setters and then does one
 * last rebuild. Field initializers set starting values without running setters, so nothing touches
 * binding before it is assigned.
 */
package com.drarivia.patternlib.hoopla

import app.ui.resources.ButtonDrawableState
import app.ui.resources.ColorIds
import c9.RecordingTimer
import app.ui.resources.Drawables
import app.ui.resources.LayoutIds
import app.ui.resources.ListenerClickAdapter
import app.ui.resources.LongClickHandler
import app.ui.resources.StyleableIds
import app.ui.resources.ViewIds

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import app.util.compose.ComposeUtils

import fab.FabBinding

class HooplaFloatingActionButton(
    context: Context,
    set: AttributeSet?
) : FrameLayout(context, set, 0) {
    /**
     * Scales the HSV value channel for the pressed state, so a base value of 0.5 becomes 0.4.
     */
    private val pressedDarkenFactor = .80f

    /**
     * Set the color of the fab.
     */
    var color: Int = Color.GRAY
        set(value) {
            field = value
            setButtonSelector(value)
            // Assigning active to itself re-runs its setter, so the button's enabled flag is set
            // again after the selector changes.
            active = active
        }

    /**
     * Side of the square shadow bitmap, in pixels. Setting it resizes the shadow view and redraws
     * the glow. A value of 0 makes Bitmap.createBitmap throw when the blur runs.
     */
    var shadowSize: Int = context.resources.getDimensionPixelOffset(RecordingTimer.hoopla_fab_shadow_size)
        set(value) {
            field = value
            binding.shadow.layoutParams = FrameLayout.LayoutParams(value, value)
            updateShadow(true, color)
        }

    var hollowBackgroundColor: Int = Color.WHITE
        set(value) {
            field = value
            setButtonSelector(color)
        }

    var buttonRadius = ResourcesCompat.getFloat(
        context.resources,
        RecordingTimer.hoopla_largebutton_radius_default_float
    )
        set(value) {
            field = value
            setButtonSelector(color)
        }

    /**
     * Only the button's enabled flag changes here. Shadow visibility follows active the next time
     * setButtonSelector runs.
     */
    var active = true
        set(value) {
            field = value
            binding.button.isEnabled = value
        }

    var icon: Drawable? = ContextCompat.getDrawable(context, Drawables.ic_trashcan)
        /**
         * Sets the drawable icon for the inner button.
         *
         * @param drawable the drawable to use
         */
        set(drawable) {
            // The icon is placed as the top compound drawable. The selector rebuild then resets
            // the top padding that positions it.
            field = drawable
            binding.button.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
            setButtonSelector(color)
        }

    private val binding: FabBinding

    init {
        LayoutInflater.from(context).inflate(LayoutIds.hoopla_floating_action_button_component, this)
        binding = bindViews()
        // Fixes the button to a hoopla_fab_size square, centered horizontally in the frame.
        binding.button.layoutParams =
            LayoutParams(
                context.resources.getDimensionPixelOffset(RecordingTimer.hoopla_fab_size),
                context.resources.getDimensionPixelOffset(RecordingTimer.hoopla_fab_size),
                Gravity.CENTER_HORIZONTAL
            )
        requestLayout()

        // Each assignment in setAttributes goes through a setter, so the selector and shadow are
        // rebuilt as values are applied. This is why binding must already be set.
        context.obtainStyledAttributes(set, StyleableIds.FloatingActionButton).apply {
            setAttributes(this)
        }

        setButtonSelector(color)
    }

    /**
     * Looks up the inflated child views; throws when one of them is missing.
     */
    private fun bindViews(): FabBinding {
        // viewId always holds the last ID looked up, so the exception names the first view that
        // was not found.
        var viewId = ViewIds.button
        val button = ComposeUtils.findViewByIdRecursive(viewId, this) as Button?
        if (button != null) {
            viewId = ViewIds.button_shadow_view
            val shadow = ComposeUtils.findViewByIdRecursive(viewId, this)
            if (shadow != null) {
                return FabBinding(button, shadow)
            }
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(viewId))
    }

    /**
     * Configures the component based on xml attributes.
     *
     * @param attributes custom XML attributes
     */
    private fun setAttributes(attributes: TypedArray) {
        try {
            with(attributes) {
                // Each XML value falls back to the current property value, so a missing attribute
                // still runs the setter with the default.
                color = getColor(StyleableIds.FloatingActionButton_fab_color, color)
                hollowBackgroundColor = getColor(StyleableIds.FloatingActionButton_fab_hollow_bg_color, hollowBackgroundColor)
                buttonRadius = getDimension(StyleableIds.FloatingActionButton_fab_radius, buttonRadius)
                active = getBoolean(StyleableIds.FloatingActionButton_fab_is_active, active)
                // The fallback keeps the default trashcan icon but still runs the setter, which is
                // what first places it on the button.
                icon = getDrawable(StyleableIds.FloatingActionButton_fab_icon) ?: icon
            }
        } finally {
            // Recycled in finally, so the TypedArray is released even if a setter throws.
            attributes.recycle()
        }
    }

    /**
     * Sets the padding of the button such that the icon appears in the view properly
     *
     * @param paddingTop padding on top offset so icon appears in the center
     */
    private fun setButtonIconTopPadding(paddingTop: Int) {
        // Only top padding is set. The other three sides are reset to 0.
        binding.button.setPadding(
            0,
            paddingTop,
            0,
            0
        )
        binding.button.requestLayout()
    }

    /**
     * Builds three oval backgrounds from one color: a fixed disabled color, a darkened pressed
     * color and the base color. StateListDrawable uses the first entry whose states match, so the
     * order of the addState calls decides precedence.
     */
    private fun setButtonSelector(baseColor: Int) {
        StateListDrawable().apply {
            // A duration of zero makes state changes swap drawables with no fade.
            setExitFadeDuration(0)

            /* Disabled State */
            addState(
                ButtonDrawableState.DISABLED.state,
                createOvalDrawable(
                    ContextCompat.getColor(
                        context,
                        ColorIds.hoopla_button_disable_color
                    )
                )
            )

            /* Pressed State */
            addState(
                ButtonDrawableState.PRESSED.state,
                createOvalDrawable(
                    Color.HSVToColor(
                        FloatArray(3).apply {
                            // Converts to hue, saturation and value and then scales only the
                            // value, so the hue is kept. Gray #808080 has a value of about 0.50
                            // and becomes about #666666.
                            Color.colorToHSV(baseColor, this)
                            // Darken
                            this@apply[2] *= pressedDarkenFactor
                        }
                    )
                )
            )

            /* Enabled State */
            addState(
                ButtonDrawableState.DEFAULT.state,
                createOvalDrawable(baseColor)
            )

            binding.button.background = this

            /* Moves the icon up so that it looks centered in the button. */
            setButtonIconTopPadding(
                context.resources.getDimensionPixelSize(RecordingTimer.hoopla_fab_icon_padding_top)
            )
            // Every selector rebuild also redraws the shadow in the base color, shown only while
            // active.
            updateShadow(active, baseColor)
        }
    }

    /**
     * Each call also clears all paint flags on the button's text. cornerRadius takes buttonRadius
     * as it stands when the selector is built.
     */
    fun createOvalDrawable(@ColorInt fillColor: Int): GradientDrawable {
        return GradientDrawable().apply {
            cornerRadius = buttonRadius
            binding.button.paintFlags = 0
            shape = GradientDrawable.OVAL
            setColor(fillColor)
        }
    }

    /**
     * Displays a drop shadow behind the button if shown.
     *
     * @param show     `true` to show and `false` to hide.
     * @param colorOpt the color to display, or null to keep the current shadow background
     */
    fun updateShadow(show: Boolean, colorOpt: Int?) {
        // Visibility follows show even when colorOpt is null. The background is rebuilt only when
        // show is true and a color is given.
        binding.shadow.visibility = if (show) VISIBLE else GONE
        if (show && colorOpt != null) {
            @ColorInt val color = colorOpt.toInt()
            @ColorInt val shadowColor = ContextCompat.getColor(context, ColorIds.transparent)
            var shadowDrawable: Drawable = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                gradientType = GradientDrawable.RADIAL_GRADIENT
                // 30 dp converted to pixels and truncated to a whole pixel, so at density 2.0 it
                // is 60.
                gradientRadius = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 30f,
                    context.resources.displayMetrics
                ).toInt().toFloat()
                // A radial fade from the fill color at the center to transparent at the edge.
                colors = intArrayOf(color, shadowColor)
            }
            // In edit mode the unblurred gradient is kept. Otherwise the gradient is drawn into a
            // shadowSize square bitmap and blurred.
            if (!isInEditMode) {
                // Create the blurred shadow...
                val bitmap = Bitmap.createBitmap(
                    shadowSize, shadowSize,
                    Bitmap.Config.ARGB_8888
                ).also {
                    Canvas(it).let { canvas ->
                        shadowDrawable.setBounds(
                            0, 0, shadowSize, shadowSize
                        )
                        shadowDrawable.draw(canvas)
                    }
                }
                // ScriptIntrinsicBlur accepts radii above 0 and up to 25. The resource value must
                // stay in that range, or setRadius throws.
                val blurRadius = ResourcesCompat.getFloat(
                    context.resources,
                    RecordingTimer.hoopla_fab_shadow_blur
                )
                val outputBitmap =
                    Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
                // The blur reads tmpIn and writes tmpOut. copyTo then moves the result into
                // outputBitmap before the RenderScript objects are destroyed.
                val rs = RenderScript.create(context)
                val theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
                val tmpIn = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
                val tmpOut = Allocation.createFromBitmap(rs, outputBitmap)
                theIntrinsic.setRadius(blurRadius)
                theIntrinsic.setInput(tmpIn)
                theIntrinsic.forEach(tmpOut)
                tmpOut.copyTo(outputBitmap)
                rs.destroy()
                tmpIn.destroy()
                tmpOut.destroy()
                // The blurred bitmap replaces the gradient drawable.
                shadowDrawable = BitmapDrawable(resources, outputBitmap);
            }
            binding.shadow.let {
                it.background = shadowDrawable
                requestLayout()
            }
        }
    }

    /**
     * An overload that takes a Kotlin lambda and attaches it to the inner button. The inherited
     * setOnClickListener on this frame stays separate.
     */
    fun setOnClickListener(listener: (View) -> Unit) {
        binding.button.setOnClickListener(
            ListenerClickAdapter(listener, 0)
        )
    }

    fun setOnLongClickListener(listener: (View) -> Unit) {
        binding.button.setOnLongClickListener(
            LongClickHandler(listener, 0)
        )
    }

    /**
     * Touch events are listened for on the inner button, not on this frame.
     */
    override fun setOnTouchListener(touchListener: OnTouchListener) {
        binding.button.setOnTouchListener(touchListener)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
