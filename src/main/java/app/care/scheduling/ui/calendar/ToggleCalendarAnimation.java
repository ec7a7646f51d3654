/*
 * A height animation: each frame sets the view's layout height by linear interpolation and asks
 * for a new layout pass.
 */
package app.care.scheduling.ui.calendar;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.drarivia.scheduling.ui.providerAvailability.ProviderCalendarActivity;

/** Opens the month panel: grows view from its height to expandedHeight, laying it out each frame. */
public class ToggleCalendarAnimation extends Animation {
  public final ProviderCalendarActivity activity;
  public final View view;
  public final int expandedHeight;
  public final int startHeight;

  public ToggleCalendarAnimation(ProviderCalendarActivity activity, View view, int expandedHeight) {
    this.activity = activity;
    this.view = view;
    this.expandedHeight = expandedHeight;
    // Clamped at 0 because a layout height can be a negative constant such as MATCH_PARENT or
    // WRAP_CONTENT.
    this.startHeight = Math.max(0, view.getLayoutParams().height);
  }

  @Override
  public void applyTransformation(float interpolatedTime, Transformation t) {
    // For example, going from 0 to 400 at interpolatedTime 0.5 gives 200; an expandedHeight below
    // startHeight shrinks the view.
    view.getLayoutParams().height = startHeight + (int) ((expandedHeight - startHeight) * interpolatedTime);
    view.requestLayout();
  }

  /**
   * Tells the animation framework that this animation changes the view's bounds.
   */
  @Override
  public boolean willChangeBounds() {
    return true;
  }
}
