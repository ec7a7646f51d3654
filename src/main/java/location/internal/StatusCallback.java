/*
 * Status callback stub that settles a task from the Status the service sends.
 * TaskUtil.setResultOrApiException receives the stored object as the result value and the status
 * that decides between result and exception.
 */
package location.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusCallback extends IStatusCallback.Stub
{
    public StatusCallback(Boolean includeIgnored, TaskCompletionSource completionSource)
    {
        super();
        this.object = includeIgnored;
        this.completionSource = completionSource;
    }

    @Override
    public final void onResult(Status status)
    {
        TaskUtil.setResultOrApiException(status, object, completionSource);
    }

    public final Object object;
    public final TaskCompletionSource completionSource;
}
