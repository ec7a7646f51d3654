/*
 * Names the four corners, each carrying an index from 0 to 3.
 */
package com.drarivia.patternlib;

/**
 * @exclude
 */
public enum Corner {
    TOP_LEFT(0),TOP_RIGHT(1),BOTTOM_LEFT(2),BOTTOM_RIGHT(3);

	private int mValue;

    Corner(int theValue){
        mValue = theValue;
    }
}
