/*
 * Only the end of the animation matters here: start and repeat do nothing, and the adapter and day
 * are stored along with the label.
 */
package app.care.scheduling.ui.calendar;

import android.view.animation.Animation;
import android.widget.TextView;

import com.drarivia.scheduling.ui.providerAvailability.ProviderCalendarActivity;

import app.care.sdk.model.calendar.CalendarDay;

/** The boarding strip's hint fades once; then its label is shown plainly again. */
public class LabelFadeListener implements Animation.AnimationListener {
  public final ProviderCalendarActivity.WeekAdapter weekAdapter;
  public final TextView label;
  public final CalendarDay day;

  public LabelFadeListener(ProviderCalendarActivity.WeekAdapter weekAdapter, TextView label, CalendarDay day) {
    this.weekAdapter = weekAdapter;
    this.label = label;
    this.day = day;
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    // clearAnimation detaches the finished animation, so the label is drawn in its own layout
    // state and no longer in the animation's last frame.
    label.clearAnimation();
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
