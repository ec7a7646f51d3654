/*
 * Serializable base type for the dialogs' "builder" entry; getFailure returns a Kotlin
 * Result.Failure's exception, and null for any other value.
 */
package com.drarivia.sdk.careui.dialogs;

import java.io.Serializable;

import kotlin.Result;

public abstract class ResultWrapper implements Serializable
{
  public static final int FAILURE_TAG = 0;
  
  public static final Throwable getFailure(Object o) {
    return o instanceof Result.Failure?
            ((Result.Failure)o).exception : null;
  }
}
