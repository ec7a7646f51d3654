package com.drarivia.sdk.caremodules;

/**
 * What the feature screens ask of the member's session: account state, enterprise membership and
 * the gates that depend on them. UserSession is the one implementation.
 */
public interface CareSdkClient {
    static CareSdkClient singleton() {
        return UserSession.getInstance();
    }

    static UserSession current() {
        return UserSession.getInstance();
    }

    boolean isActive();

    boolean isRestricted();

    boolean isHourlyRateEnabled();

    boolean canShowPayNow();

    boolean canFavorite();

    boolean isFreeUser();

    boolean hasEnterpriseAccess();

    String getUUID();

    String getLastName();

    String getMemberSubscriptionType();

    String getEnterpriseClientName();

    String getEnterpriseGroupId();
}
