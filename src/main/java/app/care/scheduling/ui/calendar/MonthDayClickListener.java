package app.care.scheduling.ui.calendar;

import android.view.View;
import android.widget.AdapterView;

import com.drarivia.scheduling.ui.providerAvailability.ProviderCalendarActivity;

/** A tap on a day of the month panel shows and selects that day in the week, and closes the panel. */
public class MonthDayClickListener implements AdapterView.OnItemClickListener {
  public final ProviderCalendarActivity activity;

  public MonthDayClickListener(ProviderCalendarActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    activity.weekView.scrollToPosition(position);
    activity.selectDay(position);
    activity.toggleMonthPanel(false);
  }
}
