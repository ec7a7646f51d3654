/*
 * Focus listener for one day of a weekly calendar. On focus it builds a time picker barrel dialog
 * for that day and stores it in the shared dialogRef. It then observes the dialog's result with
 * DateRangeObserver and its navigation state with BarrelValueObserver, and sets its navigation
 * buttons. On focus loss it dismisses the dialog only when the view's dismiss_barrel_dialog tag is
 * true.
 */
package app.attribute2

import android.view.View
import android.view.ViewGroup
import app.base.BaseActivity
import com.drarivia.patternlib.BarrelSelectorDialog
import com.drarivia.patternlib.IdResources
import com.drarivia.sdk.models.AttributeValueWeeklyCalendar
import com.drarivia.sdk.models.AttributeValueWeeklyCalendarDay
import kotlin.jvm.internal.Ref

class WeeklyCalendarFocusListener(
    private val dialogRef: Ref.ObjectRef<BarrelSelectorDialog?>,
    private val owner: WeeklyCalendarAttribute,
    private val fragment: AttributePageFragment,
    private val weeklyCalendar: AttributeValueWeeklyCalendar,
    private val calendarDay: AttributeValueWeeklyCalendarDay,
    private val timesRowLayout: Ref.ObjectRef<View?>,
    private val sectionGroupParent: ViewGroup?,
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            dialogRef.element =
                WeeklyCalendarAttribute.createTimePickerDialog(
                    fragment,
                    weeklyCalendar,
                    calendarDay
                )
            dialogRef.element?.resultData?.observe(
                fragment,
                DateRangeObserver(
                    weeklyCalendar,
                    sectionGroupParent!!,
                    owner,
                    fragment,
                    calendarDay,
                    timesRowLayout,
                    2
                )
            )
            dialogRef.element?.navigationState?.observe(
                fragment,
                BarrelValueObserver(
                    fragment,
                    dialogRef,
                    7
                )
            )
            dialogRef.element?.updateNavigationButtons(
                (fragment.activity as BaseActivity?)?.updateKeyboardNavigation(
                    timesRowLayout.element
                )
                    ?: 100
            )
        } else if (v?.getTag(IdResources.dismiss_barrel_dialog) as Boolean? == true) {
            dialogRef.element?.dismiss()
        }
    }
}
