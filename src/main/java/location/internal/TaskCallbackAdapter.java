/*
 * Bridges callback-style results into a TaskSource, completing it from a Status result, a failure
 * Status, a finished Task, or a continuation over a location Task. Each path writes into the one
 * TaskSource held by the adapter.
 */
package location.internal;

import android.location.Location;

import api.StatusException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.crypto.tink.internal.w_2;

import common.AdditionalPetType;
import app.base.Config;

import java.util.Objects;

import tasks.CompleteListener;
import tasks.TaskContinuation;
import tasks.TaskSource;

public final class TaskCallbackAdapter implements AdditionalPetType, CompleteListener, TaskContinuation {
   public final TaskSource taskSource;

   public TaskCallbackAdapter(TaskSource taskSource, int kind) {
      this.taskSource = taskSource;
   }

   public TaskCallbackAdapter(TaskSource taskSource) {
      w_2.o(taskSource);
      this.taskSource = taskSource;
   }

   @Override
   public final void notifyResult(Object result) {
      // The result must be a Status; it completes the source through w_2.E with a null response
      // value.
      w_2.E((Status)result, null, this.taskSource);
   }

   @Override
   public final void notifyFailure(Status status) {
      // A null status is ignored and the source stays open.
      if (status != null) {
         StatusException exception = new StatusException(status);
         this.taskSource.trySetException(exception);
      }
   }

   @Override
   public final void onComplete(Task task) {
      // If k() is false, the task's exception, which must be non-null, is set on the source;
      // otherwise nothing is set.
      if (!task.k()) {
         Exception exception = task.g();
         Objects.requireNonNull(exception);
         this.taskSource.setException(exception);
      }
   }

   @Override
   public final Object then(Task task) {
      Config config = LocationServices2.CONFIG;
      boolean successful = task.k();
      TaskSource source = this.taskSource;
      if (successful) {
         Location location = (Location)task.h();
         source.setResult(location);
      } else {
         Exception exception = task.g();
         Objects.requireNonNull(exception);
         source.setException(exception);
      }

      return null;
   }
}
