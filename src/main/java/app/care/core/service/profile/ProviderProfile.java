package app.care.core.service.profile;

import java.util.HashMap;

/** A caregiver's profile as a conversation uses it: the first name, and the kinds of care the member may review. */
public class ProviderProfile {
    /** The profile as the server gave it (provider/profile), which the review center opens with. */
    public care.model.ProviderProfile source;
    public String firstName;
    public ReviewSettings reviewSettings = new ReviewSettings();

    public static class ReviewSettings {
        public HashMap<ServiceCategory, Boolean> reviewableServices = new HashMap<>();
    }
}
