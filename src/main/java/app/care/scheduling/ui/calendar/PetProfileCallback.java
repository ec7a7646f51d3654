/*
 * Handles the pet-care profile fetch for the calendar: it stores the profile on success, then
 * updates the hour column's boarding header and redraws the week.
 */
package app.care.scheduling.ui.calendar;

import com.drarivia.scheduling.ui.providerAvailability.HourView;
import com.drarivia.scheduling.ui.providerAvailability.ProviderCalendarActivity;

import app.care.core.data.network.Severity;
import app.core.scheduling.Ids;
import app.care.sdk.data.profile.ProfileCallback;
import care.model.ProviderProfile;

/** The caregiver's pet-care profile: once in, the boarding header and strips show when it offers boarding. */
public class PetProfileCallback implements ProfileCallback {
  public final ProviderCalendarActivity activity;

  public PetProfileCallback(ProviderCalendarActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProfileFetched(ProviderProfile profile, Severity severity, String error) {
    // On failure the previous pet profile is kept.
    if (severity == Severity.OK) {
      activity.petProviderProfile = profile;
    }
    ((HourView) activity.findViewById(Ids.hour_view)).setBoardingHeader(activity.hasBoardingService());
    // The redraw is skipped while the week adapter is not yet set.
    if (activity.weekAdapter != null) {
      activity.weekAdapter.notifyDataSetChanged();
    }
  }
}
