package app.care.scheduling.ui.calendar;

import android.widget.AbsListView;

import com.drarivia.scheduling.ui.providerAvailability.ProviderCalendarActivity;

/** Keeps the height of one row of the month panel, which the panel opens to four of. */
public class MonthScrollListener implements AbsListView.OnScrollListener {
  public final ProviderCalendarActivity activity;

  public MonthScrollListener(ProviderCalendarActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    if (view.getChildCount() > 0 && view.getChildAt(0).getHeight() > 0) {
      activity.headerHeight = view.getChildAt(0).getHeight();
    }
  }
}
