/*
 * Regroups the characters in a CareTextInput with a delimiter as the user types, as a phone number
 * in mode 0 or an SSN in any other mode. beforeTextChanged notes whether the edit deletes the
 * delimiter and where. afterTextChanged takes the bare text from CareTextInput.stripChar, rebuilds
 * the grouped text and replaces the whole Editable. After a delimiter deletion it also removes the
 * character before the noted position. The formatting flag is true while afterTextChanged edits
 * the Editable, so the callbacks that s.replace and s.delete trigger are skipped.
 */
package app.datemask;

import android.support.v4.media.b_2;
import android.text.Editable;
import android.text.TextWatcher;

import com.drarivia.patternlib.hoopla.textinput.CareTextInput;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

// Mode 0 formats phone numbers; any other mode formats SSNs.
public final class PhoneSsnFormatter implements TextWatcher {
    public boolean formatting;
    /**
     * The edit's start index, saved only when that edit deletes the delimiter.
     */
    public int cursorPosition;
    /**
     * Recomputed by every beforeTextChanged outside formatting, so it never carries over from one
     * user edit to the next.
     */
    public boolean delimiterRemoved;
    /**
     * Only its first character is used to detect deletions and for stripChar, but the whole string
     * is inserted between groups; it must be non-empty because charAt(0) is called on it.
     */
    public final String delimiter;
    public final CareTextInput input;
    public final int mode;

    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }

    /**
     * Both branches run the same check, so mode makes no difference here.
     */
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch(this.mode) {
            case 0:
                if (!this.formatting && s != null) {
                    this.delimiterRemoved = this.input != null && CareTextInput.isDeletingDelimiter(s, start, count, after, this.delimiter.charAt(0));
                    if (this.delimiterRemoved) {
                        this.cursorPosition = start;
                    }
                }
                break;
            default:
                if (!this.formatting && s != null) {
                    this.delimiterRemoved = this.input != null && CareTextInput.isDeletingDelimiter(s, start, count, after, this.delimiter.charAt(0));
                    if (this.delimiterRemoved) {
                        this.cursorPosition = start;
                    }
                }
        }
    }

    public void afterTextChanged(Editable s) {

        String paddedString;
        switch(this.mode) {
            case 0:
                if (!this.formatting) {
                    this.formatting = true;
                    if (s != null) {
                        int length;
                        if (s.length() > 0) {
                            if (this.input != null)
                                CareTextInput.stripChar(s, this.delimiter.charAt(0));
                            if (this.input != null)
                                CareTextInput.stripChar(s, ')');
                            // The grouping works on the string returned for '('; when input is
                            // null it is empty and no regrouping happens.
                            String numberWithoutDelimiters = this.input != null ? CareTextInput.stripChar(s, '(') : null;
                            if (numberWithoutDelimiters == null)
                                numberWithoutDelimiters = "";

                            length = numberWithoutDelimiters.length();
                            // A "-" delimiter gives bare groups with no parentheses; any other
                            // delimiter gives the parenthesised form below.
                            if (Intrinsics.areEqual(this.delimiter, "-")) {
                                if (length > 3) {
                                    StringBuilder builder;
                                    if (length < 6) {
                                        builder = new StringBuilder();
                                        b_2.t(numberWithoutDelimiters, 0, 3, builder, this.delimiter);
                                        paddedString = builder.append(numberWithoutDelimiters.subSequence(3, length)).toString();
                                    } else {
                                        builder = new StringBuilder();
                                        b_2.t(numberWithoutDelimiters, 0, 3, builder, this.delimiter);
                                        b_2.t(numberWithoutDelimiters, 3, 6, builder, this.delimiter);
                                        paddedString = builder.append(numberWithoutDelimiters.subSequence(6, length)).toString();
                                    }

                                    // Replacing the whole Editable re-enters this watcher, which
                                    // does nothing because formatting is true.
                                    s.replace(0, s.length(), (CharSequence)paddedString);
                                }
                            } else if (length > 3) {
                                if (length < 6) {
                                    // E.g. with delimiter " ", "55512" becomes "(555) 12"; text of
                                    // three characters or fewer is left as it is.
                                    paddedString = "(" + numberWithoutDelimiters.subSequence(0, 3) + ")" + this.delimiter + numberWithoutDelimiters.subSequence(3, length);
                                } else {
                                    // E.g. with " ", "5551234567" becomes "(555) 123 4567";
                                    // everything after the sixth character goes into the last
                                    // group.
                                    paddedString = "(" + numberWithoutDelimiters.subSequence(0, 3) + ")" + this.delimiter + numberWithoutDelimiters.subSequence(3, 6) + this.delimiter + numberWithoutDelimiters.subSequence(6, length);
                                }

                                s.replace(0, s.length(), (CharSequence)paddedString);
                            }
                        }

                        // Regrouping would put a backspaced delimiter straight back, so one more
                        // character is deleted, the one just before the noted position in the new
                        // text. The bounds check skips this when the position is 0 or lies past
                        // the end.
                        if (this.delimiterRemoved) {
                            length = this.cursorPosition;
                            if (length > 0 && length - 1 < s.length()) {
                                s.delete(this.cursorPosition - 1, this.cursorPosition);
                            }
                        }

                        this.formatting = false;
                        length = s.length();
                    }

                    if (this.input != null) {
                        // Runs after every non-nested change, whether or not the text was
                        // regrouped.
                        this.input.showValidationError();
                    }
                }
                break;
            default:
                if (!this.formatting) {
                    this.formatting = true;
                    if (s != null) {
                        if (s.length() > 0) {
                            // Only the delimiter character is passed to stripChar here, unlike the
                            // three calls in the phone branch.
                            String digits = this.input != null ? CareTextInput.stripChar(s, this.delimiter.charAt(0)) : null;
                            if (digits == null)
                                digits = "";

                            int length = digits.length();
                            if (length > 3) {
                                StringBuilder builder;
                                // Only a length of exactly 4 takes this branch; five or more go on
                                // to the three-group form.
                                if (length < 5) {
                                    builder = new StringBuilder();
                                    b_2.t(digits, 0, 3, builder, this.delimiter);
                                    paddedString = builder.append(digits.subSequence(3, length)).toString();
                                } else {
                                    builder = new StringBuilder();
                                    b_2.t(digits, 0, 3, builder, this.delimiter);
                                    int middleEndIndex = 5;
                                    int endIndex;
                                    // The last group ends at index 9 at most, so characters past
                                    // the ninth are not carried into it.
                                    if (length > 9) {
                                        endIndex = 9;
                                    } else {
                                        endIndex = length;
                                    }

                                    b_2.t(digits, 3, middleEndIndex, builder, this.delimiter);
                                    paddedString = builder.append(digits.subSequence(5, endIndex)).toString();
                                }

                                s.replace(0, s.length(), (CharSequence)paddedString);
                            }
                        }

                        if (this.delimiterRemoved) {
                            int cursor = this.cursorPosition;
                            if (cursor > 0 && cursor - 1 < s.length()) {
                                s.delete(this.cursorPosition - 1, this.cursorPosition);
                            }
                        }

                        this.formatting = false;
                        s.length();
                    }

                    if (this.input != null) {
                        this.input.showValidationError();
                    }
                }
        }

    }

    public PhoneSsnFormatter(WeakReference inputRef, String delimiter, int mode) {
        super();
        this.mode = mode;
        switch(this.mode) {
            case 1:
                // Each branch only checks that delimiter is non-null, throwing if it is, and
                // stores the same fields; the two differ only in the parameter name passed to the
                // check.
                Intrinsics.checkNotNullParameter(delimiter, "mSSNDelimiter");
                this.delimiter = delimiter;
                this.input = (CareTextInput)inputRef.get();
                break;
            default:
                Intrinsics.checkNotNullParameter(delimiter, "mPhoneNumberDelimiter");
                this.delimiter = delimiter;
                this.input = (CareTextInput)inputRef.get();
        }

    }
}
