/*
 * Pairs an edit text with a position as a PictureCallback, storing both as final fields without
 * adding methods of its own.
 */
package app.attribute2;

import com.drarivia.patternlib.CareEditText;
import app.ui.PictureCallback;

public final class EditTextTarget implements PictureCallback {
	public final CareEditText editText;
	public final int position;

	public EditTextTarget(CareEditText careEditText, int position) {
		this.position = position;
		editText = careEditText;
	}
}
