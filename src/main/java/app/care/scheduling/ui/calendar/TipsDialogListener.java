package app.care.scheduling.ui.calendar;

import androidx.annotation.NonNull;

import com.drarivia.scheduling.ui.providerAvailability.ProviderCalendarActivity;

import app.care.dialog.CareDialog;

/** The coachmark's tip was read: the stray taps are counted afresh. */
public class TipsDialogListener implements CareDialog.DismissListener {
  public final ProviderCalendarActivity activity;

  public TipsDialogListener(ProviderCalendarActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDismissed(@NonNull CareDialog dialog) {
    activity.pendingPosition = 0;
  }
}
