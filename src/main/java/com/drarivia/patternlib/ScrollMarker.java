/*
 * Marker interface with no members. It only serves as a type to declare or test.
 */
package com.drarivia.patternlib;

public interface ScrollMarker {
}
