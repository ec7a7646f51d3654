package app.care.sdk.data.profile;

import app.care.core.data.network.Severity;
import care.model.ProviderProfile;

/** Hears a provider profile fetch: the profile (null on failure), how it ended and the server's message. */
public interface ProfileCallback {
  void onProfileFetched(ProviderProfile profile, Severity severity, String error);
}
