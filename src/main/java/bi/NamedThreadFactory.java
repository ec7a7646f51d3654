/*
 * Wraps another thread factory and renames each thread it creates as prefix-[owner name]-n, taking
 * n from a counter that may be shared. Each thread is marked daemon. The priority field is always
 * null with the sole constructor, so the delegate's priority stays.
 */
package bi;

import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
  public final ThreadFactory delegate;
  public final String namePrefix;
  public final AtomicLong threadCounter;
  public final Integer priority;
  public final CacheStore owner;

  public NamedThreadFactory(
          CacheStore cacheStore,
          ThreadFactory threadFactory,
          String namePrefix,
          AtomicLong atomicLong) {
    this.owner = cacheStore;
    this.delegate = threadFactory;
    this.namePrefix = namePrefix;
    this.threadCounter = atomicLong;
    this.priority = null;
  }

  @Override
  public final Thread newThread(Runnable runnable) {
    CacheStore cacheStore = this.owner;
    Thread thread = this.delegate.newThread(runnable);
    // Example: prefix pool, owner name db and counter 0 give pool-[db]-0; the counter then moves
    // to 1.
    thread.setName(String.format(Locale.ROOT, "%s-[%s]-%d", this.namePrefix, cacheStore.name, this.threadCounter.getAndIncrement()));
    // Daemon threads do not keep the JVM running after the other threads end.
    thread.setDaemon(true);
    Integer num = this.priority;
    if (num != null) {
      thread.setPriority(num);
    }
    return thread;
  }
}
