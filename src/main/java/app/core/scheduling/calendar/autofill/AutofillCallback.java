package app.core.scheduling.calendar.autofill;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.drarivia.scheduling.ui.providerAvailability.AddAvailabilityOptionsActivity;
import com.drarivia.sdk.caremodules.calendar.CalendarManager;

import java.util.Date;

import app.attribute.result.ServerStatus;

/**
 * Hears the end of an autofilled week of the availability options: once saved the options close
 * with RESULT_OK, telling the calendar the first day filled and whether whole weekend days were;
 * a failure shows its message and keeps the options open.
 */
public final class AutofillCallback implements CalendarManager.AvailabilityCallback {
    public final AddAvailabilityOptionsActivity activity;
    public final boolean isFullWeekDaysName;

    public AutofillCallback(AddAvailabilityOptionsActivity activity, boolean isFullWeekDaysName) {
        this.activity = activity;
        this.isFullWeekDaysName = isFullWeekDaysName;
    }

    @Override
    public void onResult(ServerStatus severity, String errorMessage, Date minStartDate, CalendarManager.AvailabilityState availRemovedState) {
        if (severity != ServerStatus.OK) {
            Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
            return;
        }
        Intent data = new Intent();
        data.putExtra("minStartDate", minStartDate);
        data.putExtra("isFullWeekDaysName", isFullWeekDaysName);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
