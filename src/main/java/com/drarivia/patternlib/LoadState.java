/*
 * Five load states: not started, in progress, ok, invalid, error.
 */
package com.drarivia.patternlib;

/** @exclude */
public enum LoadState {
    OK,INVALID,IN_PROGRESS,ERROR,NOT_STARTED

}
