package app.member;

import care.model.ProviderProfile;

/**
 * The member session as its holders pass it around; SessionState is the one implementation, and
 * readers cast to it or use the members below.
 */
public interface SessionContext {
    ProviderProfile getProviderProfile();

    int getMemberId();

    boolean isEnrolling();

    boolean isFreeGatedProviderExperience();

    boolean isSitter();
}
