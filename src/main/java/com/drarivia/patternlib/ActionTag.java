package com.drarivia.patternlib;

/**
 * Marker interface.
 */

public interface ActionTag
{

}
