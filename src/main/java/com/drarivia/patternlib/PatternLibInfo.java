/*
 * Final holder for one public, mutable String field, null until assigned.
 */
package com.drarivia.patternlib;

public final class PatternLibInfo {
	public String text;
}
