package app.core.sdk.model.provider;

import java.io.Serializable;

/** The caregiver a message is written to or about: member and provider ids, and whether a teen. */
public final class ProviderProfile implements Serializable {
    public long memberId;
    public long providerId;
    public boolean isTeen;
}
