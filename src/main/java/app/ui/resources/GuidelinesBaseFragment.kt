/*
 * Base for bottom-sheet dialog fragments. A subclass supplies its view through createView and
 * wires clicks through setupActions. setupDialog runs these in order: build the view, add it to a
 * FrameLayout, set that frame as the dialog content, then call setupActions. Along the way it
 * gives the view a rounded background, colors the lower part of the window, sets the popover
 * animation, and sizes the sheet to wrap its content or fill the screen when matchHeight is set.
 * onActivityCreated makes the sheet animate when dismissed.
 */
package app.ui.resources

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import app.ui.util.SpacingConstants
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dialogs.Dismissible

abstract class GuidelinesBaseFragment : BottomSheetDialogFragment(), Dismissible {

    val defaultColor = ColorIds.care_white
    /**
     * This is the same color id as defaultColor, so the view and the window strip share one color.
     */
    val backgroundColor = defaultColor
    val cornerRadius: Int = SpacingConstants.spacingXLarge
    /**
     * setupDialog reads this flag, so it must be set before the dialog is built to have any
     * effect.
     */
    var matchHeight = false

    final override fun setupDialog(dialog: Dialog, style: Int) {
        // With no context, the method returns at once and the dialog gets no content.
        val context = context ?: return
        // The style argument becomes the frame's theme, while createView inflates with the
        // activity's inflater.
        val contextThemeWrapper = ContextThemeWrapper(context, style)
        val linearLayout = FrameLayout(contextThemeWrapper)

        val li = requireActivity().layoutInflater
        val view = createView(li, linearLayout)
        // This drawable replaces any background the inflated layout had.
        activity?.resources?.getColor(defaultColor)
            ?.let { view.background = CornerCutDrawable(cornerRadius, it) }
        activity?.resources?.getColor(backgroundColor)
            ?.let { color ->
                val mDialog = this@GuidelinesBaseFragment.dialog
                val window = mDialog?.window
                if (window != null) {
                    val metrics = DisplayMetrics()
                    window.getWindowManager().getDefaultDisplay().getMetrics(metrics)
                    val transparentDrawable = GradientDrawable()
                    val colorDrawable = GradientDrawable()
                    colorDrawable.shape = GradientDrawable.RECTANGLE
                    colorDrawable.setColor(color)
                    val layerDrawable =
                        LayerDrawable(arrayOf<Drawable>(transparentDrawable, colorDrawable))
                    // The color layer's top edge is set at the display height, leaving the layer
                    // above it transparent. For example, on a 2000 px tall display the color
                    // starts 2000 px down.
                    layerDrawable.setLayerInsetTop(1, metrics.heightPixels)
                    window.setBackgroundDrawable(layerDrawable)
                }
            }
        val topPadding = view.paddingTop
        view.setPadding(view.paddingLeft, topPadding, view.paddingRight, view.paddingBottom)
        linearLayout.addView(view)
        dialog.setContentView(linearLayout)
        // setupActions runs after setContentView, so lookups on the frame find the inflated view.
        setupActions(linearLayout)

        // Set popover animation
        val window: Window? = dialog.window
        val params: WindowManager.LayoutParams? = window?.getAttributes()
        // The window's enter and exit animations come from PopoverAnimation.
        params?.windowAnimations = StyleRes.PopoverAnimation

        // By default the sheet's parent wraps its content. With matchHeight, the sheet opens
        // expanded, and both the peek height and the parent height equal the display height.
        if (!matchHeight) {
            (linearLayout.parent as View).layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            val view = linearLayout.parent as View
            val displayMetrics = requireContext().resources.displayMetrics
            (this@GuidelinesBaseFragment.dialog as BottomSheetDialog).behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            (this@GuidelinesBaseFragment.dialog as BottomSheetDialog).behavior.setPeekHeight(displayMetrics.heightPixels)
            view.layoutParams.height = displayMetrics.heightPixels
            view.requestLayout()
        }
    }

    /**
     * A signed-in member's way to the safety center from a guidelines sheet: the safety page in
     * the app's web screen. Nothing happens once the sheet has lost its activity.
     */
    fun startPendoActivity(activity: Activity?) {
        activity ?: return
        ActivityCompanion.startFeatureListActivity(activity, Bundle(), null)
    }

    abstract fun createView(li: LayoutInflater, linearLayout: FrameLayout): View

    abstract fun setupActions(linearLayout: FrameLayout)

    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The !! throws if the fragment has no dialog at this point. dismissWithAnimation makes
        // the sheet slide away before it closes.
        super.onActivityCreated(savedInstanceState)
        (dialog as BottomSheetDialog?)!!.dismissWithAnimation = true
    }
}
