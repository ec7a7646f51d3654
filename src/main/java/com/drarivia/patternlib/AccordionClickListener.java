/*
 * Routes clicks on an accordion by the mode fixed at construction. Mode 0 opens or closes the
 * list. Any other mode treats the clicked view as one of the list's radio rows and moves the
 * single selection to it. Selection lives in the list's selectedIndex, and each row's tag must
 * hold its own child index within list.content.
 */
package com.drarivia.patternlib;

import android.view.View;
import android.widget.TextView;

public final class AccordionClickListener implements View.OnClickListener{

	public final int mode;
	public final AccordionList list;

	public AccordionClickListener(AccordionList accordlist, int value) {
		mode = value;
		list = accordlist;
	}

	@Override
	public final void onClick(View view) {
		switch (mode) {
			case 0:
				if (list.expandable) {
					// An expanded list collapses and a collapsed one expands.
					if (list.expanded) {
						list.collapse();
					} else {
						list.expand();
					}
				}
				break;

			default:
				CareRadioButton cView = (CareRadioButton) view;
				int index = ((Integer) cView.getTag()).intValue();
				// Clicking the row that is already selected does nothing, and the list stays open.
				if (index != list.selectedIndex) {
					// A selectedIndex below zero means nothing was selected yet, so there is no
					// previous row to clear.
					if (list.selectedIndex >= 0) {
						CareRadioButton previous = (CareRadioButton) list.content.getChildAt(list.selectedIndex);
						previous.setState(false);
					}
					cView.setState(true);
					list.selectedIndex = Integer.valueOf(index);

					if (list.overwriteLeftOnSelection) {
						NavigationItem callback = list.header;
						// The header text is replaced only when the header's left view is a
						// TextView.
						if (callback.getLeftView() instanceof TextView) {
							TextView headerLeft = (TextView) callback.getLeftView();
							TextView selectedLeft = (TextView) cView.getLeftView();
							headerLeft.setText(selectedLeft.getText());
						}
					}
					// Picking a new row closes the accordion.
					list.collapse();

				}
				break;
		}

	}
}
