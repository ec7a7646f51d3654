package app.member;

import app.attribute.result.ServerStatus;

import care.model.ProviderProfile;
import care.model.ResultCallback;

import java.util.ArrayList;

/**
 * Saves a successful service profile into the session, then always reports the status.
 */
public final class SiftResultForwarder implements ResultCallback {
    public final SessionContext session;
    public final StatusCallback listener;

    public SiftResultForwarder(SessionContext session, StatusCallback listener) {
        this.session = session;
        this.listener = listener;
    }


    @Override
    public final void onResult(ProviderProfile serviceListResult, ServerStatus serverStatus, String errorMessage) {
        // On any status but OK the session is not touched, but the listener is still called.
        if (serverStatus == ServerStatus.OK) {
            SessionState state = (SessionState) session;
            state.serviceProfiles = serviceListResult;
            // Cast assumes merchandizeJobInterests.primary is an ArrayList.
            state.setServiceType(serviceListResult.serviceType, serviceListResult.serviceProfileId, serviceListResult.paymentReadyOptIn, (ArrayList) serviceListResult.merchandizeJobInterests.primary, serviceListResult.primaryPhoneNumber, serviceListResult.milesWillingToTravel);
            state.setProfileImage(serviceListResult.thumbnailUrl);
        }

        this.listener.onStatus(serverStatus, errorMessage);
    }
}
