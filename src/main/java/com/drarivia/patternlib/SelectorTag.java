package com.drarivia.patternlib;

/**
 * Hears the segment chosen in a SegmentControl.
 */

public interface SelectorTag
{
	void onSelectionChanged(int index);
}
