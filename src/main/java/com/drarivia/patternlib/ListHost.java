/*
 * Gives a CareEditText parent and an item list to its callers.
 */
package com.drarivia.patternlib;

import java.util.List;

public interface ListHost {

    CareEditText getParent();

    List getItems();
}
