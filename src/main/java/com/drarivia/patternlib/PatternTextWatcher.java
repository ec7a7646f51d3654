/*
 * Reformats a CareEditText's text as it is typed, putting the phone or ssn delimiter after fixed
 * digit counts, then refreshes the field's validation, timeout and colour state. beforeTextChanged
 * notes whether the pending edit removes a single delimiter, and where. afterTextChanged strips
 * the delimiters and rebuilds the grouped string, and after such a deletion it also removes the
 * character before the deleted one. The watcher's own edits re-enter both callbacks, and the
 * formatting flag keeps them from being taken as user input.
 */
package com.drarivia.patternlib;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Used by {@link CareEditText} to format its text while typing.
 * Formatting classes:
 *      Phone Number: groups of 3, 3 and the rest
 *      Social Security Number: groups of 3, 2 and the rest
 */

public final class PatternTextWatcher implements TextWatcher
{
    /* variable mode usage 
     * 0:   phone
     * else:   ssn 
     */
    public final int type;
    /**
     * formatting is true while the watcher edits the text itself; deleting and cursorPos carry the
     * deletion result from beforeTextChanged to afterTextChanged.
     */
    public boolean formatting, deleting;
    public final CareEditText text;
    /**
     * length is rewritten at the end of every afterTextChanged call.
     */
    public int cursorPos, length;

    public PatternTextWatcher(CareEditText editText, int mode)
    {
        type = mode;
        this.text = editText;
        this.formatting = false;
        this.deleting = false;
        this.length = 0;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        // Skipped while formatting, so the watcher's own replace and delete calls cannot overwrite
        // what was recorded for the user's edit.
        switch (type)
        {
            case 0: {
                if(!formatting) {
                    deleting = CareEditText.isSingleDelimiterDeleted(s, start, count, after, text.phoneNumberDelimiter.charAt(0));

                    if (deleting){
                        cursorPos = start;
                    }
                }
                break;
            }
            default: {
                if(!formatting){
                    deleting = CareEditText.isSingleDelimiterDeleted(s, start, count, after, text.ssnDelimiter.charAt(0));

                    if (deleting) {
                        cursorPos = start;
                    }
                }
                break;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        switch (type)
        {
            case 0: {
                if (!formatting){
                    formatting = true;

                    if (s.length() >= 1) 
                    {
                        String stripped = CareEditText.stripChar(text, s, text.phoneNumberDelimiter.charAt(0));
                        int strippedLength = stripped.length();
                        // Example with digits 1234567890: ten stripped characters give 123,
                        // delimiter, 456, delimiter, 7890, and 12345 gives 123, delimiter, 45;
                        // three or fewer characters are left as typed.
                        if (strippedLength > 3)
                        {
                            String formatted = strippedLength < 6
                                    ? stripped.substring(0, 3) + text.phoneNumberDelimiter + stripped.substring(3, strippedLength)
                                    : stripped.substring(0, 3) + text.phoneNumberDelimiter + stripped.substring(3, 6) + text.phoneNumberDelimiter
                                    + stripped.substring(6, strippedLength);
                            // Runs with formatting set, so the callbacks it triggers skip the
                            // reformat block.
                            s.replace(0, s.length(), formatted);
                        }
                    }
                    
                    // A deleted delimiter is rebuilt by the reformat, so the character before it
                    // is removed instead, with the flag cleared so the shortened text is formatted
                    // again; the bounds check skips this when the position is at the start or past
                    // the shortened text.
                    if (deleting && cursorPos > 0 && (cursorPos - 1) < s.length())
                    {
                        formatting = false;
                        s.delete(cursorPos - 1, cursorPos);
                    }

                    formatting = false;
                    
                    // Run once per user edit, not in the nested calls that see formatting set.
                    text.validate();
                    text.resetServerStatus();
                }

                // Also runs in nested calls, but the outer call reaches it last, so length ends
                // with the final text length.
                length = s.length();

                // For required fields: stops a timed-out timeout, then starts one only for
                // non-empty text while timedOut is false.
                if (CareEditText.isRequired(text))
                {
                    if (text.timedOut)
                    {
                        CareEditText.stopTimeout(text);
                    }

                    if (length > 0 && !text.timedOut)
                    {
                        CareEditText.startTimeout(text);
                    }
                }

                // Runs on every change: clears the error state, restores positiveColor and removes
                // the compound drawables.
                if (length >= 0)
                {
                    text.resetErrorState();
                    text.setMetTextColor(text.positiveColor);
                    text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                break;
            }
            default: {
                if (!formatting){
                    formatting = true;

                    if (s.length() >= 1)
                    {
                        String stripped = CareEditText.stripChar(text, s, text.ssnDelimiter.charAt(0));
                        int strippedLength = stripped.length();
                        if (strippedLength > 3)
                        {
                            // Example with digits 123456789: 123, delimiter, 45, delimiter, 6789;
                            // 1234 gives 123, delimiter, 4.
                            String formatted = strippedLength < 5
                                    ? stripped.substring(0, 3) + text.ssnDelimiter + stripped.substring(3, strippedLength)
                                    : stripped.substring(0, 3) + text.ssnDelimiter + stripped.substring(3, 5) + text.ssnDelimiter
                                    + stripped.substring(5, strippedLength);
                            s.replace(0, s.length(), formatted);
                        }
                    }
                    
                    // Same delimiter-deletion handling as the phone branch.
                    if (deleting && cursorPos > 0 && (cursorPos - 1) < s.length())
                    {
                        formatting = false;
                        s.delete(cursorPos - 1, cursorPos);
                    }

                    formatting = false;
                    
                    text.validate();
                    text.resetServerStatus();
                }

                length = s.length();

                if (CareEditText.isRequired(text))
                {
                    if (text.timedOut)
                    {
                        CareEditText.stopTimeout(text);
                    }

                    if (length > 0 && !text.timedOut)
                    {
                        CareEditText.startTimeout(text);
                    }
                }

                if (length >= 0)
                {
                    text.resetErrorState();
                    text.setMetTextColor(text.positiveColor);
                    text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                break;
            }
        }
    }
}
