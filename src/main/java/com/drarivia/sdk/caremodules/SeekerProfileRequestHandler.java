package com.drarivia.sdk.caremodules;

import status.ResponseStatus;

/** Told the answer of a family's profile request (the seeker header's): the profile, or null with ERROR and the server's message. */
public interface SeekerProfileRequestHandler {
    void requestCompleted(SeekerProfile sp, ResponseStatus status, String err);
}
