package handlers;

import android.view.View;
import android.view.ViewGroup;

import com.drarivia.patternlib.AccordionList;
import com.drarivia.patternlib.CareCheckBox;
import com.drarivia.patternlib.WheelView;
import com.drarivia.scheduling.ui.timeTracking.view.OnBoardingScheduleActivity;
import com.drarivia.sdk.caremodules.TimeRange;

import java.util.List;

import payments.PaymentLineItemsBinding;
import scheduling.R;

/**
 * One click listener class for several owners; kind picks the behaviour. Kind 2: the header of the provider's
 * payment line items opens or closes the pay breakdown under it, turning the expand arrow over in 300 ms. Kind 20:
 * "apply to the selected days" of a weekday in the schedule setup, once checked, gives its hours to every other day
 * picked (their headers and wheels follow; second is the wheels' options).
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object first;
    public final int kind;
    public final Object second;

    public ClickHandler(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2: {
                PaymentLineItemsBinding binding = (PaymentLineItemsBinding) first;
                boolean expand = binding.expandableSection.getVisibility() != View.VISIBLE;
                binding.expandableSection.setVisibility(expand ? View.VISIBLE : View.GONE);
                binding.expandIcon.animate().rotation(expand ? 180f : 0f).setDuration(300L).start();
                return;
            }
            case 20: {
                CareCheckBox box = (CareCheckBox) view;
                box.setState(!box.getState());
                if (!box.getState()) return;
                TimeRange hours = (TimeRange) ((View) view.getTag()).getTag();
                ViewGroup days = ((OnBoardingScheduleActivity) first).selectedDaysLayout;
                List<?> options = (List<?>) second;
                for (int i = 0; i < days.getChildCount(); i++) {
                    View entry = days.getChildAt(i);
                    View applyAll = entry.findViewById(R.id.apply_to_selected_days);
                    if (applyAll == view) continue;
                    TimeRange other = (TimeRange) ((View) applyAll.getTag()).getTag();
                    other.startTime = hours.startTime;
                    other.endTime = hours.endTime;
                    ((AccordionList) entry.findViewById(R.id.schedule_time_layout)).setCenterView(other.startTime + "-" + other.endTime);
                    ((WheelView) entry.findViewById(R.id.wheel_view_1)).setSeletion(options.indexOf(other.startTime));
                    ((WheelView) entry.findViewById(R.id.wheel_view_2)).setSeletion(options.indexOf(other.endTime));
                }
                return;
            }
            default:
        }
    }
}
