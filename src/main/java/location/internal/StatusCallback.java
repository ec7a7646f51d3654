package location.internal;

import api.ApiResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.crypto.tink.internal.w_2;
import tasks.TaskSource;

/**
 * Completes the task from a Status, using object as the success value.
 */
public final class StatusCallback extends ApiResultCallback
{
    public StatusCallback(Boolean includeIgnored, TaskSource completionSource)
    {
        super();
        this.object = includeIgnored;
        this.completionSource = completionSource;
    }

    @Override
    public final void complete(Status status)
    {
        // The stored value is passed as the result only through this call; on failure the status
        // decides.
        w_2.E(status, object, completionSource);
    }

    public final Object object;
    public final TaskSource completionSource;
}
