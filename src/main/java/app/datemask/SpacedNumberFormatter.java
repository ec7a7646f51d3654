/*
 * Keeps a card-style number grouped in blocks of four separated by spaces, up to four blocks, so
 * 12345678 shows as 1234 5678. beforeTextChanged records the old length, which lets
 * afterTextChanged tell a deletion from an insertion. Deletions use the cursor position to detect
 * a removed separator, while insertions regroup the stripped text and step the cursor over a
 * space. Each pass ends by asking the input to show its validation error.
 */
package app.datemask;

import android.text.Editable;
import android.text.TextWatcher;

import com.drarivia.patternlib.hoopla.textinput.CareTextInput;
import com.google.android.material.textfield.TextInputEditText;

import java.lang.ref.WeakReference;
import java.util.regex.Pattern;

public final class SpacedNumberFormatter implements TextWatcher {
    /**
     * The view is read from the weak reference once, in the constructor, and then held strongly;
     * if it was already gone, both fields are null and the cursor is read as 0.
     */
    public final CareTextInput input;
    public final TextInputEditText editText;
    public int previousLength;
    /**
     * Guards against re-entry, because the s.replace calls below fire this watcher again and the
     * flag makes those nested calls return at once.
     */
    public boolean isFormatting;

    public SpacedNumberFormatter(WeakReference<CareTextInput> inputRef) {
        this.input = inputRef.get();
        CareTextInput careTextInput = this.input;
        this.editText = careTextInput != null ? careTextInput.getTextInputEditText() : null;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.previousLength = s != null ? s.length() : 0;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (!this.isFormatting) {
            this.isFormatting = true;
            if (s != null) {
                int currentLength = s.length();
                // A shorter text than the length saved in beforeTextChanged is what marks the edit
                // as a deletion.
                boolean isDeleting = currentLength < this.previousLength;
                CareTextInput input = this.input;
                TextInputEditText editText = this.editText;
                String unmasked = "";
                if (isDeleting) {
                    int cursor;
                    if (editText != null) {
                        cursor = editText.getSelectionEnd();
                    } else {
                        cursor = 0;
                    }
                    int unmaskedLength;
                    int position;
                    boolean replacing;
                    // Indexes 4, 9 and 14 are where the spaces sit in a fully grouped number, so a
                    // cursor there after a deletion means the removed character was a separator.
                    if (cursor != 4 && cursor != 9 && cursor != 14) {
                        if (input != null) {
                            String stripped = CareTextInput.stripChar(s, ' ');
                            if (stripped != null) {
                                unmasked = stripped;
                            }
                        }
                        unmaskedLength = unmasked.length();
                        position = unmaskedLength - 1;
                        replacing = false;
                    } else {
                        // A separator was removed: drop the character in front of it as well
                        String result = ("" + s.subSequence(0, cursor - 1) + s.subSequence(cursor, currentLength)).toString();
                        // Worked example: deleting the space in 1234 5678 leaves 12345678 with the
                        // cursor at 4. Dropping index 3 gives 1235678, seven digits, which is
                        // rewritten over the whole text as 1235 678.
                        Pattern pattern = Pattern.compile(" ");
                        unmasked = pattern.matcher(result).replaceAll("");
                        position = unmasked.length();
                        // replacing makes the rewrite below cover the whole text, from 0 to
                        // currentLength, rather than only its first position characters.
                        replacing = true;
                        unmaskedLength = position;
                    }

                    // Nothing is rewritten when no characters remain, so a field emptied by
                    // deletion stays empty.
                    if (unmaskedLength > 0) {
                        // The block count follows unmaskedLength: up to 4 characters stay
                        // ungrouped, up to 8 form two blocks, up to 12 form three, and more than
                        // 12 form four, with the last block ending at position.
                        s.replace(0, replacing ? currentLength : position,
                                unmaskedLength <= 4
                                ? unmasked.subSequence(0, position)
                                : unmaskedLength <= 8
                                ? unmasked.subSequence(0, 4) + " " + unmasked.subSequence(4, position)
                                : unmaskedLength <= 12
                                ? unmasked.subSequence(0, 4) + " " + unmasked.subSequence(4, 8) + " " + unmasked.subSequence(8, position)
                                : unmasked.subSequence(0, 4) + " " + unmasked.subSequence(4, 8) + " " + unmasked.subSequence(8, 12) + " " + unmasked.subSequence(12, position));
                    }
                } else {
                    if (input != null) {
                        String stripped = CareTextInput.stripChar(s, ' ');
                        if (stripped != null) {
                            unmasked = stripped;
                        }
                    }
                    int unmaskedLength = unmasked.length();
                    int position;
                    if (editText != null) {
                        position = editText.getSelectionEnd();
                    } else {
                        position = 0;
                    }

                    // These thresholds are inclusive, so an unmasked value of exactly 4 characters
                    // is written as those four plus a trailing space, which places the separator
                    // before the next digit is typed.
                    s.replace(0, unmaskedLength,
                            unmaskedLength >= 12
                            ? unmasked.subSequence(0, 4) + " " + unmasked.subSequence(4, 8) + " " + unmasked.subSequence(8, 12) + " " + s.subSequence(12, unmaskedLength)
                            : unmaskedLength >= 8
                            ? unmasked.subSequence(0, 4) + " " + unmasked.subSequence(4, 8) + " " + unmasked.subSequence(8, unmaskedLength)
                            : unmaskedLength >= 4
                            ? unmasked.subSequence(0, 4) + " " + unmasked.subSequence(4, unmaskedLength)
                            : unmasked.subSequence(0, unmaskedLength));
                    // If the cursor sits on a separator index and more characters follow, it moves
                    // one place right so typing continues after the space.
                    if ((position == 4 || position == 9 || position == 14) && position < unmaskedLength
                            && editText != null) {
                        editText.setSelection(position + 1);
                    }
                }

                // Runs after every formatting pass, deletion or insertion, while the view
                // reference is non-null.
                if (input != null) {
                    input.showValidationError();
                }
            }

            // Reset only after all replacements, so the watcher's own edits above are never
            // reformatted.
            this.isFormatting = false;
        }
    }
}
