package g;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.drarivia.patternlib.CalendarAdapter;
import com.drarivia.patternlib.CheckableNavigationItem;
import com.drarivia.patternlib.CustomCalendarView;
import com.drarivia.patternlib.MenuTextButton;
import com.drarivia.patternlib.hoopla.BottomNavigationBar;

import com.drarivia.scheduling.ui.widgets.OrderSummaryLineItem;
import com.drarivia.scheduling.ui.widgets.PaymentLineItems;

import io.card.payment.CardIOActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One click listener class for several owners; kind picks the behaviour. Kind 7: the owner is a
 * CheckableNavigationItem, and a click toggles its checked state. Kind 9: the owner is the
 * CalendarAdapter of a CustomCalendarView, and a tapped day cell (its position is its tag) becomes
 * the selected day, or in range mode the range's start or end. Kind 13: the owner is the Hoopla
 * BottomNavigationBar, and the tapped tab (its index is its tag) becomes the selected one. Kind 3:
 * the card form's scan button starts the card scanner, whose result the form reads back. Kind 10:
 * a MenuTextButton runs its menu item's action. Kind 12: a tap on a tooltip closes it. Kind 15: the
 * SDK MenuTextButton, which has no menu item to run. Kind 16: the info icon of an order summary line item runs
 * the item's icon click listener. Kind 17: the fee info icon of the payment line items runs their info icon click
 * listener. Kind 6: a tap on the action sheet's overlay closes the sheet.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public ViewClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3: {
                // The owner is the card form (CollectCreditCardDetailsFragment).
                Fragment fragment = (Fragment) owner;
                Intent scanIntent = new Intent(fragment.getActivity(), CardIOActivity.class);
                scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true);
                scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false);
                scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false);
                fragment.startActivityForResult(scanIntent, 100);
                return;
            }
            case 10: {
                MenuTextButton button = (MenuTextButton) owner;
                if (button.menu != null && button.menuItem != null && button.isEnabled()) {
                    button.menu.performIdentifierAction(button.menuItem.getItemId(), 0);
                }
                return;
            }
            case 12:
                // The owner is the TooltipFragment.
                ((DialogFragment) owner).dismissAllowingStateLoss();
                return;
            case 13:
                ((BottomNavigationBar) owner).setSelectedIndex((Integer) view.getTag());
                return;
            case 7: {
                CheckableNavigationItem item = (CheckableNavigationItem) owner;
                item.setState(!item.getState());
                return;
            }
            case 9: {
                CalendarAdapter adapter = (CalendarAdapter) owner;
                CustomCalendarView calendar = adapter.calendarView;
                int position = (Integer) view.getTag();
                if (calendar.selectionMode == CustomCalendarView.DEFAULT_MODE) {
                    calendar.selectedIndex = position;
                    calendar.fadeSelectedDay();
                    calendar.animateStartDate(true);
                } else if (calendar.startOffset < 0 || calendar.endOffset >= 0 || position <= calendar.startOffset) {
                    calendar.startOffset = position;
                    calendar.endOffset = -1;
                    calendar.rangeSelecting = true;
                    calendar.animateStartDate(true);
                } else {
                    calendar.endOffset = position;
                    calendar.selectedIndex = position;
                    calendar.rangeSelecting = false;
                    CustomCalendarView.updateEndDateLabel(calendar);
                }
                adapter.notifyDataSetChanged();
                calendar.invalidate();
                return;
            }
            case 16: {
                Function0<Unit> listener = ((OrderSummaryLineItem) owner).getIconClickListener();
                if (listener != null) {
                    listener.invoke();
                }
                return;
            }
            case 17: {
                Function0<Unit> listener = ((PaymentLineItems) owner).getInfoIconClickListener();
                if (listener != null) {
                    listener.invoke();
                }
                return;
            }
            case 6:
                // A tap on the pattern library's action sheet overlay closes the sheet.
                ((com.drarivia.patternlib.ActionSheetFragment) owner).dismiss();
                return;
            case 15:
                // The SDK MenuTextButton carries no menu item of its own (its long click reads
                // none either), so its click has no action to run.
                return;
            default:
        }
    }
}
