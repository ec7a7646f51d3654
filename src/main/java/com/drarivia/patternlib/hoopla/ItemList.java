/*
 * Holds one mutable list of strings, empty when constructed.
 */
package com.drarivia.patternlib.hoopla;

import java.util.ArrayList;

public final class ItemList {
		
	public final ArrayList<String> items;
	
	public ItemList() {
		items = new ArrayList<>();
	}

}
