package com.drarivia.common.ui;

/** Where a mini-profile header is shown; each use hides or keeps parts of it (ProviderMiniProfileFragment, SeekerMiniProfileFragment). */
public enum ProfileUsage {
    INVITE_PROVIDER,
    PAYMENT,
    MESSAGE_DETAIL,
    BACKGROUND_CHECK
}
