package app.ui;

import wj.EnumEntries;

/**
 * Display states of a service tile.
 */
public enum SelectionState {
	NORMAL,
	ADD_NEW,
	SELECTED,
	NO_STROKES;

	private static final EnumEntries ENTRIES = fc.b_2.d(values());

	SelectionState() {
	}
}
