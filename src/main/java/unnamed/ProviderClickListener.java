package unnamed;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.drarivia.scheduling.R;
import com.drarivia.scheduling.bookingDetail.CaregiverBookingDetailActivity;
import com.drarivia.scheduling.bookingDetail.viewmodel.BookingDetailViewModel;

/**
 * The caregiver's links on the booking details. Kinds 0 and 2, the payment method's info icon, tell how the family
 * pays, in a tooltip under the icon; kind 1, the message button, opens the chat with the family.
 */
public final class ProviderClickListener implements View.OnClickListener {
    public final int kind;
    public final CaregiverBookingDetailActivity activity;

    public ProviderClickListener(int kind, CaregiverBookingDetailActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            new ViewModelProvider(activity).get(BookingDetailViewModel.class).openConversation();
        } else {
            activity.showTooltip(activity.getString(R.string.provider_online_payment_info), view);
        }
    }
}
