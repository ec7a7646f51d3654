package app.care.scheduling.ui.calendar;

import android.view.View;

import com.drarivia.scheduling.ui.providerAvailability.ProviderCalendarActivity;

/** A tap on the month name opens the month panel, or closes it when open. */
public class WeekLayoutClickListener implements View.OnClickListener {
  public final ProviderCalendarActivity activity;

  public WeekLayoutClickListener(ProviderCalendarActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.toggleMonthPanel(!activity.chevronExpanded);
  }
}
