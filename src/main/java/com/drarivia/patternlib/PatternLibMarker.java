/*
 * Empty interface with no members, usable only as a type tag.
 */
package com.drarivia.patternlib;

public interface PatternLibMarker {}
