/*
 * Display states that a VerticalSelectionView applies to its border, add and selected images.
 */
package app.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SelectionState {
	NORMAL,
	ADD_NEW,
	SELECTED,
	NO_STROKES;

	private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

	SelectionState() {
	}
}
