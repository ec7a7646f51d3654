/*
 * A single Runnable carries a target, a payload and an integer kind. run() casts both objects
 * according to the kind and performs one small deferred action. Actions include notifying a
 * session listener, running work at a set thread priority, feeding flag values to change handlers,
 * and stopping a stream client. Others pass timeouts, send an envelope to a local spotlight
 * stream, write scope-cache files or finish an HTTP call span. Any kind without its own case,
 * including 3 and 4, takes the default branch.
 */
package bi;

import android.app.Application;
import android.view.Choreographer;

import app.db.ListenerDispatcher;

import com.launchdarkly.sdk.android.s0_2;
import com.launchdarkly.sdk.android.w_2;

import fi.SuccessCallback;

import app.featureflags.FeatureFlag;
import app.featureflags.FeatureFlagManager;
import app.featureflags.FlagChangeHandler;

import io.sentry.SpotlightIntegration;
import io.sentry.a0_2;
import io.sentry.android.core.AppLifecycleIntegration;
import io.sentry.android.core.SentryPerformanceProvider;
import io.sentry.android.core.TempSensorBreadcrumbsIntegration;
import io.sentry.android.core.r0_2;
import io.sentry.d4_2;
import io.sentry.f3_2;
import io.sentry.h0_2;
import io.sentry.i0;
import io.sentry.q0_2;
import io.sentry.r2_2;
import io.sentry.t0_2;
import io.sentry.t2_2;
import io.sentry.t3_2;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.GZIPOutputStream;

public final class DispatchTask implements Runnable {
  /**
   * Must match the real types of target and payload; a mismatch surfaces as ClassCastException
   * only when run() executes.
   */
  public final int kind;
  public final Object target;
  public final Object payload;

  public DispatchTask(Object target, int kind, Object payload) {
    this.kind = kind;
    this.target = target;
    this.payload = payload;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0: {
        ListenerDispatcher dispatcher = (ListenerDispatcher) target;
        Throwable throwable = (Throwable) payload;
        dispatcher.handleFailure(throwable);
        return;
      }
      case 1: {
        ListenerDispatcher dispatcher = (ListenerDispatcher) target;
        String sessionId = (String) payload;
        // Listener exceptions go to the dispatcher instead of escaping run(), so the executing
        // thread is not disrupted.
        try {
          ((SessionListener) dispatcher.listener).onStart(sessionId);
        } catch (Exception e) {
          dispatcher.handleListenerException(e);
        }
        return;
      }
      case 2: {
        com.launchdarkly.sdk.android.j_2 holder = (com.launchdarkly.sdk.android.j_2) target;
        Runnable runnable = (Runnable) payload;
        try {
          android.os.Process.setThreadPriority(holder.A);
        } catch (Throwable e) {
          // changing the priority is best effort; the task runs regardless
        }
        // The runnable runs on the current thread, at the priority taken from holder.A when
        // setting it succeeded.
        runnable.run();
        return;
      }
      case 5: {
        w_2 client = (w_2) target;
        List flagKeys = (List) payload;
        // Each registered handler triggers one call to the shared changeListener, with a map
        // rebuilt per handler; a null or empty key list still produces a call with an empty map.
        for (FlagChangeHandler handler : (CopyOnWriteArrayList<FlagChangeHandler>) client.e) {
          HashMap map = new HashMap<>();
          if (flagKeys != null && !flagKeys.isEmpty()) {
            for (String key : (List<String>) flagKeys) {
              FeatureFlag flag = FeatureFlagManager.findFlag(key);
              // Keys with no matching flag are left out of the map rather than mapped to null.
              if (flag != null) {
                Object value;
                if (flag.cached) {
                  value = flag.value;
                } else {
                  value = FeatureFlagManager.evaluate(flag);
                }
                // An evaluated value is written back into the flag, so the flag keeps the latest
                // value alongside the map entry.
                flag.value = value;
                map.put(key, value);
              }
            }
          }
          FeatureFlagManager.changeListener.onFlagsChanged(map);
        }
        return;
      }
      case 6: {
        s0_2 client = (s0_2) target;
        SuccessCallback callback = (SuccessCallback) payload;
        // Closing the stream and clearing the running flag and stream field happen under the
        // client's lock, so other synchronized users see either the old state or the fully stopped
        // one.
        synchronized (client) {
          CacheStore stream = client.a;
          if (stream != null) {
            stream.close();
          }
          client.k = false;
          client.a = null;
          client.p.o("Stopped.");
        }
        // The callback is optional and runs outside the lock with a null result.
        if (callback != null) {
          callback.onSuccess(null);
        }
        return;
      }
      case 7: {
        io.sentry.m_2 dsn = (io.sentry.m_2) target;
        t0_2 options = (t0_2) payload;
        dsn.d(options);
        return;
      }
      case 8: {
        a0_2 client = (a0_2) target;
        q0_2 logger = (q0_2) payload;
        // Passes the shutdown timeout from the client's options to the logger's g method.
        logger.g(client.a.getShutdownTimeoutMillis());
        return;
      }
      case 9: {
        h0_2 scope = (h0_2) target;
        t3_2 options = (t3_2) payload;
        // Passes the flush timeout from the options to the scope's n method.
        scope.n(options.getFlushTimeoutMillis());
        return;
      }
      case 10: {
        SpotlightIntegration integration = (SpotlightIntegration) target;
        t2_2 envelope = (t2_2) payload;
        try {
          t3_2 options = integration.z;
          if (options == null) {
            // The outer catch logs this exception, so missing options produce a log entry rather
            // than a crash.
            throw new IllegalArgumentException("SentryOptions are required to send envelopes.");
          }
          HttpURLConnection connection = SpotlightIntegration.e(
            options.getSpotlightConnectionUrl() != null
              ? integration.z.getSpotlightConnectionUrl()
              : io.sentry.util.g_2.a ? "http://10.0.2.2:8969/stream"
              : "http://localhost:8969/stream"
          );
          // Try-with-resources closes the gzip stream, which writes its trailer, before the
          // finally block asks for the response.
          try (
            OutputStream outputStream = connection.getOutputStream();
            OutputStream stream = new GZIPOutputStream(outputStream)
          ) {
            integration.z.getSerializer().f(envelope, stream);
          } catch (Throwable e) {
            integration.A.p(f3_2.ERROR,
              "An exception occurred while submitting the envelope to the Sentry server.", e);
          } finally {
            // The response code is read even when serialization failed; if reading it throws, the
            // outer catch logs the failure.
            int responseCode = connection.getResponseCode();
            integration.A.e(f3_2.DEBUG, "Envelope sent to spotlight: %d", responseCode);
            SpotlightIntegration.a(connection);
          }
        } catch (Exception e) {
          integration.A.p(f3_2.ERROR,
            "An exception occurred while creating the connection to spotlight.", e);
        }
        return;
      }
      case 11: {
        io.sentry.android.core.a_2 handler = (io.sentry.android.core.a_2) target;
        io.sentry.transport.g_2 transport = (io.sentry.transport.g_2) payload;
        // Stores the transport's b() result on the handler, then clears flag H.
        handler.G = transport.b();
        handler.H.set(false);
        return;
      }
      case 12: {
        AppLifecycleIntegration integration = (AppLifecycleIntegration) target;
        h0_2 scopes = (h0_2) payload;
        integration.a(scopes);
        return;
      }
      case 13: {
        r0_2 integration = (r0_2) target;
        AtomicBoolean startTracker = (AtomicBoolean) payload;
        // compareAndSet lets only the first run for a given AtomicBoolean do this work, even if
        // the task is scheduled more than once.
        if (startTracker.compareAndSet(false, true)) {
          SentryPerformanceProvider provider = integration.C;
          synchronized (provider) {
            io.sentry.android.core.performance.c_2 metrics = io.sentry.android.core.performance.c_2.b();
            metrics.c.e();
            metrics.b.e();
            Application application = provider.A;
            // The callbacks are unregistered only when both the application and the callbacks
            // object are set.
            if (application != null) {
              r0_2 callbacks = provider.B;
              if (callbacks != null) {
                application.unregisterActivityLifecycleCallbacks(callbacks);
              }
            }
          }
        }
        return;
      }
      case 14: {
        TempSensorBreadcrumbsIntegration integration = (TempSensorBreadcrumbsIntegration) target;
        t3_2 options = (t3_2) payload;
        // The check of D and the call to a run together under lock E, so a(options) is skipped
        // whenever D is already set.
        synchronized (integration.E) {
          if (!integration.D) {
            integration.a(options);
          }
        }
        return;
      }
      case 15: {
        io.sentry.android.core.internal.util.k_2 lifecycle = (io.sentry.android.core.internal.util.k_2) target;
        i0 logger = (i0) payload;
        try {
          // Choreographer.getInstance needs a thread with a Looper; on failure the field keeps its
          // previous value and the error is logged.
          lifecycle.I = Choreographer.getInstance();
        } catch (Throwable e) {
          logger.p(f3_2.ERROR,
            "Error retrieving Choreographer instance. Slow and frozen frames will not be reported.",
            e);
        }
        return;
      }
      case 16: {
        io.sentry.cache.e_2 store = (io.sentry.cache.e_2) target;
        Collection breadcrumbs = (Collection) payload;
        // Writes the breadcrumbs to breadcrumbs.json under the .scope-cache directory.
        io.sentry.cache.a_2.c(store.a, breadcrumbs, ".scope-cache", "breadcrumbs.json");
        return;
      }
      case 17: {
        io.sentry.cache.e_2 store = (io.sentry.cache.e_2) target;
        Runnable runnable = (Runnable) payload;
        try {
          runnable.run();
        } catch (Throwable e) {
          // The failure is logged and not rethrown, so one failing serialization does not
          // propagate out of run().
          store.a.getLogger().p(f3_2.ERROR, "Serialization task failed", e);
        }
        return;
      }
      case 18: {
        io.sentry.cache.e_2 store = (io.sentry.cache.e_2) target;
        d4_2 trace = (d4_2) payload;
        // A null payload takes a_2.a for trace.json instead of writing it; case 19 does the same
        // for transaction.json.
        if (trace == null) {
          io.sentry.cache.a_2.a(store.a, ".scope-cache", "trace.json");
        } else {
          io.sentry.cache.a_2.c(store.a, trace, ".scope-cache", "trace.json");
        }
        return;
      }
      case 19: {
        io.sentry.cache.e_2 store = (io.sentry.cache.e_2) target;
        String transaction = (String) payload;
        if (transaction == null) {
          io.sentry.cache.a_2.a(store.a, ".scope-cache", "transaction.json");
        } else {
          io.sentry.cache.a_2.c(store.a, transaction, ".scope-cache", "transaction.json");
        }
        return;
      }
      case 20: {
        io.sentry.cache.e_2 store = (io.sentry.cache.e_2) target;
        io.sentry.protocol.c_2 contexts = (io.sentry.protocol.c_2) payload;
        io.sentry.cache.a_2.c(store.a, contexts, ".scope-cache", "contexts.json");
        return;
      }
      default: {
        io.sentry.okhttp.a_2 interceptor = (io.sentry.okhttp.a_2) target;
        r2_2 start = (r2_2) payload;
        // Nothing happens once flag h is set.
        if (!interceptor.h.get()) {
          Collection collection = interceptor.c.values();
          // finishes when every child span is done, or when the call span is not yet finished
          finish: {
            // Example: child spans reporting g() as [true, true] exhaust the loop and finish the
            // call. With [true, false] and a call span e whose g() is true, the method returns
            // early. With an empty map, the call finishes at once.
            if (!(collection instanceof Collection) || !collection.isEmpty()) {
              Iterator iterator = collection.iterator();

              do {
                if (!iterator.hasNext()) {
                  break finish;
                }
              } while (((io.sentry.s0_2) iterator.next()).g());

              io.sentry.s0_2 span = interceptor.e;
              if (span != null && span.g()) {
                return;
              }
            }
          }

          // Finishes through the static helper with the start time, a null third argument and flag
          // value 2.
          io.sentry.okhttp.a_2.b(interceptor, start, null, 2);
        }
        return;
      }
    }
  }
}
