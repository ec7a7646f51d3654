package app.enrollment;

import callbacks.BooleanCallback;

import android.net.Uri;

import app.attribute.result.ServerStatus;

import app.iterable.IterableIntegration;

import app.capture.AddPhotoCompletionHandler;

import care.model.ProviderProfile;
import care.model.ResultCallback;

import messaging.Dispatcher;
import messaging.Message2;
import messaging.MessageCallback;
import messaging.Messenger;

import tc.Intrinsics;

public final class WebEnrollmentCallback implements ResultCallback, MessageCallback {
    public final Object payload;
    public final boolean requireUri;

    /**
     * The payload is the photo handler, which only onResult reads back as a BooleanCallback;
     * dispatchMessage must not be called on this instance.
     */
    public WebEnrollmentCallback(AddPhotoCompletionHandler handler, boolean requireUri) {
        this.payload = handler;
        this.requireUri = requireUri;
    }

    /**
     * The payload is the message, which only dispatchMessage reads; onResult must not be called on
     * this instance.
     */
    public WebEnrollmentCallback(boolean requireUri, Message2 message) {
        this.requireUri = requireUri;
        this.payload = message;
    }

    @Override
    public final void dispatchMessage(Uri uri) {
        boolean requireUri = this.requireUri;
        Message2 message = (Message2) this.payload;
        boolean initialized = IterableIntegration.initialized;
        tc.Intrinsics.m(message, "$message");
        // When a URI is required, a null URI drops the message silently instead of dispatching it.
        if (requireUri && uri == null) {
            return;
        }
        Dispatcher dispatcher = Messenger.shared.getDispatcher();
        // Dispatch holds the shared dispatcher's lock so concurrent senders are serialized.
        synchronized (dispatcher) {
            dispatcher.dispatch(message, null, null);
        }
    }

    @Override
    public final void onResult(ProviderProfile profile, ServerStatus status, String message) {
        BooleanCallback callback = (BooleanCallback) this.payload;
        tc.Intrinsics.m(callback, "$handler");
        // True only on OK with an empty or missing experience summary and, when a URI is required,
        // a pending web enrollment; any other status yields false.
        if (status == ServerStatus.OK) {
            String experience = profile.experienceSummary;
            callback.invoke((experience == null || experience.length() == 0)
                    && (!requireUri || EnrollmentHelper.isWebEnrollmentPending()));
            return;
        }
        callback.invoke(Boolean.FALSE);
    }
}
