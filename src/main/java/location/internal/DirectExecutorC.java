/*
 * Executor that runs each task immediately on the calling thread; INSTANCE is the shared copy.
 */
package location.internal;

import java.util.concurrent.Executor;

public final class DirectExecutorC implements Executor {
   public static final DirectExecutorC INSTANCE = new DirectExecutorC();

   @Override
   public final void execute(Runnable runnable) {
      runnable.run();
   }
}
