/*
 * Stands in for a native session controller that arrives later through a deferred provider. The
 * constructor registers a callback, built from this instance, with the provider. Until the
 * delegate reference is filled, queries answer with a shared no-op logger or false. Open-session
 * requests are not run directly: each is packaged as a task and handed to the provider's
 * whenAvailable.
 */
package bg;

import android.util.Log;

import ag.Callback;

import cc.OpenSessionTask;

import gg.NativeSessionFiles;

import java.util.concurrent.atomic.AtomicReference;

import lf.SessionLogger;

import wf.DeferredRegistry;

import xg.DeferredProvider;

public final class DeferredNativeSessionController
  implements NativeSessionController {

  public static final SessionLogger NOOP = new SessionLogger();
  /**
   * Null until a controller is stored; each query reads it once, so checking it and using it see
   * the same value.
   */
  public final AtomicReference delegate = new AtomicReference<>(null);
  public final DeferredProvider registry;

  /**
   * The provider is cast to DeferredRegistry here and in openNativeSession, so any other provider
   * type fails with ClassCastException.
   */
  public DeferredNativeSessionController(DeferredProvider registry) {
    this.registry = registry;

    Callback callback = new Callback(
      this,
      29
    );

    ((DeferredRegistry) registry).whenAvailable(callback);
  }

  @Override
  public final SessionLogger getSessionLogger(String sessionId) {
    NativeSessionController controller = (NativeSessionController) this.delegate.get();
    // Returns one shared no-op logger rather than null, so callers need no null check before the
    // delegate exists.
    if (controller == null) {
      return NOOP;
    }
    return controller.getSessionLogger(
      sessionId
    );
  }

  @Override
  public final boolean hasNativeCrashData() {
    NativeSessionController controller = (NativeSessionController) this.delegate.get();
    return (controller != null) &&
           controller.hasNativeCrashData();
  }

  @Override
  public final boolean hasNativeSession(String sessionId) {
    NativeSessionController controller = (NativeSessionController) this.delegate.get();
    return (
      (controller != null) &&
      controller.hasNativeSession(sessionId)
    );
  }

  @Override
  public final void openNativeSession(
    String sessionId,
    String reportId,
    long fileDescriptor,
    NativeSessionFiles nativeSessionFiles
  ) {
    String concatenated = android.support.v4.media.b_2.v(
      "Deferring native open session: ",
      sessionId
    );

    // The message is built before the check, but it is printed only when verbose logging is
    // enabled for the tag.
    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
      Log.v("FirebaseCrashlytics", concatenated, null);
    }

    // The task captures every argument, so the open can be replayed with the same ids, descriptor
    // and files once the provider resolves.
    OpenSessionTask task = new OpenSessionTask(
      sessionId,
      reportId,
      fileDescriptor,
      nativeSessionFiles,
      3
    );

    ((DeferredRegistry) registry).whenAvailable(task);
  }
}
