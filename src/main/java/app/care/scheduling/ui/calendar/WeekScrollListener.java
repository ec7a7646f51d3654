package app.care.scheduling.ui.calendar;

import androidx.recyclerview.widget.RecyclerView;

import com.drarivia.scheduling.ui.providerAvailability.ProviderCalendarActivity;

/** While the week moves sideways, the new day columns take the day headers' place. */
public class WeekScrollListener extends RecyclerView.OnScrollListener {
  public final ProviderCalendarActivity activity;

  public WeekScrollListener(ProviderCalendarActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    activity.updateDayHeaders();
  }
}
