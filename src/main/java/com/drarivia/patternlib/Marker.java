/*
 * Empty marker interface with no members; types opt in by implementing it.
 */
package com.drarivia.patternlib;

public interface Marker {}
