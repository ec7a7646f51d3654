/*
 * Stores the refetched provider profile on the calendar activity and redraws the week so the days
 * reflect it.
 */
package app.care.scheduling.ui.calendar;

import com.drarivia.scheduling.ui.providerAvailability.ProviderCalendarActivity;

import app.care.core.data.network.Severity;
import app.care.sdk.data.profile.ProfileCallback;
import care.model.ProviderProfile;

/** The profile fetched again on returning to the calendar replaces the one shown. */
public class ResumeProfileCallback implements ProfileCallback {
  public final ProviderCalendarActivity activity;

  public ResumeProfileCallback(ProviderCalendarActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProfileFetched(ProviderProfile profile, Severity severity, String error) {
    // A failed fetch keeps the old profile and skips the redraw.
    if (severity == Severity.OK) {
      activity.providerProfile = profile;
      // The adapter can be null, and the redraw is skipped then.
      if (activity.weekAdapter != null) {
        activity.weekAdapter.notifyDataSetChanged();
      }
    }
  }
}
