package com.drarivia.sdk.caremodules.provider;

/** Which caregiver a hiring call asks for: by service profile, or by a reference id (0 for none). */
public class ProviderRequest {
    public long referenceId;
    public long serviceProfileId;
}
