package app.enrollment;

import app.attribute.result.ServerStatus;

import app.capture.AddPhotoCompletionHandler;

import care.model.ProviderProfile;
import care.model.ResultCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * A library-internal kind merged into this class (a push-message dispatcher taking a URI, built with
 * a message) was reached only from that library's own internals, whose classes are not in the tree,
 * so it is dropped here.
 */
public final class WebEnrollmentCallback implements ResultCallback {
    public final Object payload;
    public final boolean requireUri;

    /**
     * The payload is the photo handler, which onResult reads back as a (Boolean) -> Unit.
     */
    public WebEnrollmentCallback(AddPhotoCompletionHandler handler, boolean requireUri) {
        this.payload = handler;
        this.requireUri = requireUri;
    }

    @Override
    public final void onResult(ProviderProfile profile, ServerStatus status, String message) {
        Function1<Boolean, Unit> callback = (Function1<Boolean, Unit>) this.payload;
        Intrinsics.checkNotNullParameter(callback, "$handler");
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
