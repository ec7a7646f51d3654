/*
 * Builds an activity's bottom-sheet screen from one shared layout. Subclasses supply layout ids
 * for four slots: toolbar, under-header, overlay and footer. setupLayout empties each container,
 * then inflates into it or calls the matching clear method when the id is 0. It also makes the
 * background view transparent. Two runnables are posted to the coordinator, one for the
 * under-header and toolbar and one that configures the bottom-sheet behavior with every container.
 * The companion lookups assume setupLayout has already set the content.
 */
package app.ui.resources

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import com.drarivia.patternlib.hoopla.CareBottomSheetBehavior

abstract class ContentHost {

    /**
     * 0 means the slot is empty. setupLayout calls the toolbar getter twice, so a getter should
     * return the same value each time.
     */
    abstract fun getToolbarLayoutId(): Int

    abstract fun getUnderHeaderLayoutId(): Int

    abstract fun getOverlayLayoutId(): Int

    abstract fun getFooterLayoutId(): Int

    abstract fun getBackgroundViewId(): Int

    abstract fun onSlide(activity: AppCompatActivity, slideOffset: Float)

    abstract fun clearToolbar()
    abstract fun clearUnderHeader()
    abstract fun clearOverlay()
    abstract fun clearFooter()

    fun setupLayout(activity: AppCompatActivity) {
        // Going through the AppCompat delegate replaces any earlier content, and every id looked
        // up below belongs to this layout.
        activity.delegate.setContentView(R.layout.care_bottom_sheet_activity)

        val underOverParentView = activity.findViewById<CoordinatorLayout>(R.id.underOverParentView)

        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        toolbar.visibility = View.VISIBLE
        // Emptying first stops a repeated setupLayout call from stacking a second copy of the
        // toolbar content.
        toolbar.removeAllViews()

        if (getToolbarLayoutId() != 0) {
            // With attachToRoot true, inflate returns the toolbar itself, so the background below
            // is set on the toolbar rather than on the inflated child.
            val inflatedLayout = activity.layoutInflater.inflate(getToolbarLayoutId(), toolbar, true)
            val attrs = intArrayOf(R.attr.primaryBackgroundColor)
            val typedValue = TypedValue()
            // The theme attribute resolves to a style resource, and the same attribute is then
            // read from that style. getColor falls back to 0, which is transparent, when the
            // attribute is absent.
            activity.theme.resolveAttribute(attrs[0], typedValue, true)
            val styledAttributes = activity.theme.obtainStyledAttributes(typedValue.data, attrs)
            val backgroundColor = styledAttributes.getColor(0, 0)
            styledAttributes.recycle()

            // Apply a background color
            inflatedLayout.setBackgroundColor(backgroundColor)
            // The toolbar becomes the support action bar only when it has content. Otherwise the
            // action bar is cleared and the toolbar is hidden.
            activity.setSupportActionBar(toolbar)
        } else {
            clearToolbar()
            activity.setSupportActionBar(null)
            toolbar.visibility = View.GONE
        }

        /**
         * Under Header
         */
        val underHeaderContainer = activity.findViewById<View>(R.id.underHeaderContainer) as LinearLayout
        underHeaderContainer.removeAllViews()

        val scrollViewLayout = underHeaderContainer.layoutParams as CoordinatorLayout.LayoutParams
        // Posted rather than run at once, so it runs on a later UI-thread turn after setupLayout
        // has finished. Kind 0 selects what MultiTaskRunnable does with these views.
        underOverParentView.post(
            MultiTaskRunnable(activity, scrollViewLayout, toolbar, underHeaderContainer, 0)
        )

        // The same two-step color lookup as for the toolbar, done again because that lookup only
        // runs when a toolbar layout exists.
        val attrs = intArrayOf(R.attr.primaryBackgroundColor)
        val typedValue = TypedValue()
        activity.theme.resolveAttribute(attrs[0], typedValue, true)
        val styledAttributes = activity.theme.obtainStyledAttributes(typedValue.data, attrs)
        val backgroundColor = styledAttributes.getColor(0, 0)
        styledAttributes.recycle()

        // Apply a background color
        underHeaderContainer.setBackgroundColor(backgroundColor)
        if (getUnderHeaderLayoutId() != 0) {
            activity.layoutInflater.inflate(getUnderHeaderLayoutId(), underHeaderContainer, true)
        } else {
            clearUnderHeader()
        }

        /**
         * Over view
         */

        val overViewContainer = activity.findViewById<View>(R.id.overViewContainer) as LinearLayout
        overViewContainer.removeAllViews()
        if (getOverlayLayoutId() != 0) {
            activity.layoutInflater.inflate(getOverlayLayoutId(), overViewContainer, true)
        } else {
            clearOverlay()
        }

        /**
         * Background view if any
         */
        val backgroundView = activity.findViewById<View>(getBackgroundViewId()) as ViewGroup?
        backgroundView?.setBackgroundColor(activity.resources.getColor(android.R.color.transparent))

        /**
         * Footer Layout
         */
        val overFooterContainer = activity.findViewById<View>(R.id.overFooterContainer) as LinearLayout
        overFooterContainer.removeAllViews()
        if (getFooterLayoutId() != 0) {
            activity.layoutInflater.inflate(getFooterLayoutId(), overFooterContainer, true)
        } else {
            clearFooter()
            // Only the footer is hidden when empty. Empty under-header and overlay containers stay
            // visible.
            overFooterContainer.visibility = View.GONE
        }

        val scrollView: NestedScrollView? = activity.findViewById(R.id.nestedScrollView)
        // The behavior is fetched now but configured only in the posted runnable, which receives
        // every container prepared above.
        val bottomSheetBehaviour = CareBottomSheetBehavior.from(scrollView)

        /**
         * Bottom Sheet setup
         */
        underOverParentView.post(
            BottomSheetLayoutRunnable(
                this,
                activity,
                bottomSheetBehaviour,
                scrollView,
                underHeaderContainer,
                toolbar,
                overFooterContainer,
                overViewContainer
            )
        )
    }

    companion object {
        /**
         * Both lookups use ids from the care_bottom_sheet_activity layout, so they work only after
         * setupLayout has set it as content.
         */
        @JvmStatic
        fun findOverlayContainer(activity: AppCompatActivity): ViewGroup =
            activity.findViewById(R.id.overViewContainer)

        /** The container a page shown in the overlay puts its content in (its attribute_page_parent). */
        @JvmStatic
        fun getContentContainer(activity: AppCompatActivity): ViewGroup =
            activity.findViewById(R.id.attribute_page_parent)
    }
}
