/*
 * Empty interface with no members, implemented to tag a type.
 */
package com.drarivia.patternlib;

public interface Placeholder {
}
