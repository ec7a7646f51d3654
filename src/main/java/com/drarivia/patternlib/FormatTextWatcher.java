/*
 * Reformats a CareEditText's content as the user types, in one of two modes: mode 0 inserts '/'
 * after the second and fourth characters, like a date, and mode 1 groups digits in fours separated
 * by spaces. beforeTextChanged records what afterTextChanged needs to tell whether a deletion
 * happened, and afterTextChanged rewrites the whole Editable. The formatting flag is set while the
 * watcher edits the text, so the callbacks raised by its own replace and delete calls leave the
 * text alone. Mode 0 also drives the field's validation, error display and timeout through
 * CareEditText.
 */
package com.drarivia.patternlib;

import android.text.Editable;
import android.text.TextWatcher;

public final class FormatTextWatcher implements TextWatcher {

    public final CareEditText editText;
    /**
     * Any value other than 0 selects the digit-grouping mode.
     */
    public final int mode;

    /**
     * True while afterTextChanged rewrites the text; the nested afterTextChanged calls caused by
     * that rewrite return without changes.
     */
    public boolean formatting;
    public boolean deleting;
    /**
     * In mode 0 this is the index where a lone '/' was deleted; in the other mode it is the text
     * length before the change, which is compared with the new length to detect a deletion.
     */
    public int savedPosition;

    public FormatTextWatcher(CareEditText editText, int mode) {
        this.mode = mode;
        switch (mode) {
            case 0:
                this.editText = editText;
                formatting = false;
                deleting = false;
                break;
            default:
                this.editText = editText;
                savedPosition = 0;
                formatting = false;
                deleting = false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (mode) {
            case 0: // date input separated by '/'
                if (!formatting) {
                    // Deletion is decided only for user edits, not for the watcher's own rewrites.
                    deleting = CareEditText.isSingleDelimiterDeleted(s, start, count, after, '/');
                    if (deleting) {
                        savedPosition = start;
                    }
                }
                editText.setMetTextColor(editText.positiveColor);
                break;
            default: // digits grouped by four, separated by ' '
                savedPosition = s.length();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (mode) {
            case 0: // date input separated by '/'
                if (!formatting) {
                    formatting = true;
                    if (s.length() > 0) {
                        String value = CareEditText.stripChar(editText, s, '/');
                        int length = value.length();
                        if (length > 2) {
                            if (length < 4) {
                                // Three characters become "12/3"; two or fewer are left unchanged.
                                String replaceValue = value.substring(0, 2) + "/" + value.subSequence(2, length);
                                s.replace(0, s.length(), replaceValue);
                            } else {
                                // Four or more characters get two slashes, e.g. "12345678" becomes
                                // "12/34/5678", and exactly four give "12/34/".
                                String replaceValue = value.substring(0, 2) + "/" + value.substring(2, 4)
                                        + "/" + value.subSequence(4, length);
                                s.replace(0, s.length(), replaceValue);
                            }
                        }
                    }
                    // Backspacing over a slash also removes the character before it: "12/3" with
                    // its slash deleted becomes "123", is regrouped to "12/3", and then delete(1,
                    // 3) leaves "13".
                    if (deleting) {
                        int pos = savedPosition;
                        if (pos > 0 && pos - 1 < s.length()) {
                            s.delete(pos - 1, Math.min(pos + 1, s.length()));
                        }
                    }
                    // The flag is cleared before validation so that later user edits are formatted
                    // again.
                    formatting = false;
                    // Validation runs only when bit 2 of validationType is set.
                    if ((editText.validationType & 2) == 2) {
                        if (s.length() > 0) {
                            if (editText.validate()) {
                                if (editText.isCompleteValue()) {
                                    if (editText.fragmentRef != null) {
                                        CareEditText.validateBirthDate(editText, s.toString(), 2);
                                    } else {
                                        CareEditText.clearError(editText);
                                    }
                                } else {
                                    editText.setMetTextColor(editText.positiveColor);
                                    editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                }
                            } else {
                                CareEditText.showError(editText);
                            }
                        }
                        // validate() is called again whichever branch ran above, and then the
                        // server status is reset.
                        editText.validate();
                        editText.resetServerStatus();
                    }
                    // For a required field, any timed-out timer is stopped and, if text remains,
                    // restarted.
                    if (CareEditText.isRequired(editText)) {
                        if (editText.timedOut) {
                            CareEditText.stopTimeout(editText);
                        }
                        if (s.length() > 0 && !editText.timedOut) {
                            CareEditText.startTimeout(editText);
                        }
                    }
                }
                break;
            default: // digits grouped by four, separated by ' '
                if (!formatting) {
                    int length;
                    formatting = true;
                    length = s.length();
                    // savedPosition holds the previous length here, so a shorter text means a
                    // deletion.
                    deleting = length < savedPosition;
                    if (deleting) {
                        String replaceValue;
                        int pos = editText.getSelectionEnd();
                        String value;
                        int length1;
                        int end;
                        boolean stripValue;
                        // Cursor positions 4, 9 and 14 are where the spaces sit in "1234 5678 9012
                        // 3456". A cursor there after a deletion means a separator was removed, so
                        // the digit before it is dropped too: "1234 5678" with its space deleted
                        // becomes "12345678", then "1235678", which is regrouped as "1235 678".
                        if (pos != 4 && pos != 9 && pos != 14) {
                            value = CareEditText.stripChar(editText, s, ' ');
                            length1 = value.length();
                            stripValue = false;
                            // Off a separator the whole stripped value is regrouped, so
                            // "1234 567" regroups from "1234567".
                            end = length1;
                        } else {
                            value = "" + s.subSequence(0, pos - 1) + s.subSequence(pos, length);
                            value = value.replaceAll(" ", "");
                            length1 = value.length();
                            end = length1;
                            stripValue = true;
                        }
                        // Deleting everything leaves the empty text as it is.
                        if (length1 > 0) {
                            if (length1 <= 4) {
                                replaceValue = value.subSequence(0, end).toString();
                            } else if (length1 <= 8) {
                                replaceValue = value.substring(0, 4) + " " + value.subSequence(4, end);
                            } else if (length1 <= 12) {
                                replaceValue = value.substring(0, 4) + " " + value.substring(4, 8) + " " + value.subSequence(8, end);
                            } else {
                                replaceValue = value.substring(0, 4) + " " + value.substring(4, 8) + " " + value.substring(8, 12) + " " + value.subSequence(12, end);
                            }
                            // The whole text is replaced by the regrouped value.
                            s.replace(0, length, replaceValue);
                        }
                    } else {
                        String value = CareEditText.stripChar(editText, s, ' ');
                        String replaceValue;
                        int pos = value.length();
                        int selectionEnd = editText.getSelectionEnd();
                        // The thresholds are inclusive, so a completed group gets a trailing space
                        // at once: four digits give "1234 " and twelve give "1234 5678 9012 ".
                        if (pos >= 12) {
                            // The tail after twelve digits comes from the stripped value.
                            replaceValue = value.substring(0, 4) + " " + value.substring(4, 8) + " " + value.substring(8, 12) + " " + value.subSequence(12, pos);
                        } else if (pos >= 8) {
                            replaceValue = value.substring(0, 4) + " " + value.substring(4, 8) + " " + value.subSequence(8, pos);
                        } else if (pos >= 4) {
                            replaceValue = value.substring(0, 4) + " " + value.subSequence(4, pos);
                        } else {
                            replaceValue = value.subSequence(0, pos).toString();
                        }
                        // The whole text is replaced; pos is the digit count without spaces.
                        s.replace(0, s.length(), replaceValue);
                        // selectionEnd was read before the replace; when the cursor sits at a
                        // separator position before the end of the digits, it is moved one step
                        // past the space.
                        if ((selectionEnd == 4 || selectionEnd == 9 || selectionEnd == 14) && selectionEnd < pos) {
                            editText.setSelection(selectionEnd + 1);
                        }
                    }
                    formatting = false;
                }
        }
    }
}
