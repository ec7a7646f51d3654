/*
 * Shows a barrel selector dialog for a date time range when a view gains focus; on focus loss, it
 * dismisses the dialog only if the view carries a true dismiss_barrel_dialog tag. The dialog lives
 * in a shared holder, so the registered observers and the later dismissal all reach the same
 * instance.
 */
package app.attribute2

import android.view.View
import app.base.BaseActivity
import com.drarivia.patternlib.BarrelSelectorDialog
import com.drarivia.patternlib.IdResources
import com.drarivia.patternlib.NavigationItem
import com.drarivia.sdk.models.AttributeValueDateTimeRange
import kotlin.jvm.internal.Ref

/**
 * On focus, shows the barrel selector dialog for the date time range; on focus loss,
 * dismisses it when the view is tagged to do so.
 */
internal class BarrelFocusListener(
    private val dialogHolder: Ref.ObjectRef<BarrelSelectorDialog?>,
    private val pageHelper: DateTimeAttributeHandler,
    private val fragment: AttributePageFragment,
    private val dateRange: AttributeValueDateTimeRange,
    private val navigationItem: NavigationItem
) : View.OnFocusChangeListener {

    /**
     * hierarchic is the focus flag, true on gain and false on loss.
     */
    override fun onFocusChange(ext: View?, hierarchic: Boolean) {
        if (hierarchic) {
            // Follows branch 0 of AttributeClickHandler with observer selector 3 in place of 1;
            // each focus gain builds and stores a new dialog.
            val dialog = DateTimeAttributeHandler.buildTimeBarrelDialog(fragment,dateRange, false)
            dialogHolder.element = dialog

            dialog?.resultData?.observe(fragment,
                DateTimeRangeObserver(dateRange, navigationItem, 3)
            )

            val dialog1 = dialogHolder.element
            dialog1?.navigationState?.observe(fragment, BarrelValueObserver(fragment, dialogHolder,3))

            val viewLifecycleOwner = fragment
            val activity = viewLifecycleOwner.activity as BaseActivity?
            val dialog2 = dialogHolder.element
            dialog2?.updateNavigationButtons(activity?.updateKeyboardNavigation(navigationItem)?:100)
        } else {

            // ext must be non-null here; a missing or false tag leaves the dialog open.
            val nextNdist = ext!!.getTag(IdResources.dismiss_barrel_dialog) as Boolean?
            if (nextNdist == true) {
                val pin = dialogHolder.element
                // Dismisses the dialog the holder last received, which is null if building it
                // returned null.
                if (pin != null) {
                    pin.dismiss()
                }
            }
        }
    }
}
