package app.core.sdk.model;

import java.io.Serializable;

/** The family a message is written about: its member id. */
public final class SeekerProfile implements Serializable {
    public long memberId;
}
