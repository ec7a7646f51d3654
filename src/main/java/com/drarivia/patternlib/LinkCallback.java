/*
 * Declares one no-argument action to run when triggered.
 */
package com.drarivia.patternlib;

public interface LinkCallback {

    void onAction();
}
