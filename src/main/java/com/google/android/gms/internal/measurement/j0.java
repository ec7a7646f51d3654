package com.google.android.gms.internal.measurement;

/**
 * The install referrer service as the measurement client holds it once bound.
 */
public interface j0 {
}
