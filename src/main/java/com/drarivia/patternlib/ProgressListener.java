package com.drarivia.patternlib;

/**
 * Callback with one method that receives a float progress value.
 */
public interface ProgressListener {
    void onProgress(float progress);
}
