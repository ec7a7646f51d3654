/*
 * Formats date entry in a Material text field as the user types, laying the typed digits over the
 * layout's placeholder text so that positions not yet filled keep their letters. beforeTextChanged
 * stores the result of CareTextInput.isDeletingDelimiter for the pending edit. afterTextChanged
 * strips the placeholder letters to recover the digits, then checks them with checkPartial when
 * the edit removed text and with checkFormat otherwise. When a check returns false, it leaves a
 * corrected prefix in maskPattern and a caret in cursorPos, and that prefix is laid over the
 * placeholder instead of the digits. The new text is written back while isUpdating is set, and
 * then the caret is placed; the callbacks share every piece of state through fields.
 */
package app.datemask;

import android.text.Editable;
import android.text.TextWatcher;

import com.drarivia.patternlib.hoopla.textinput.CareTextInput;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Masks date input against the layout's placeholder text: mode 0 is mm/yy,
 * mode 1 is mm/yyyy and any other mode is mm/dd/yyyy.
 */
public final class DateMaskWatcher implements TextWatcher {
    /**
     * Selects the branch in every method: 0 and 1 are handled explicitly, and any other value
     * falls into the default branch, which handles month, day and year.
     */
    public final int mode;
    /**
     * Resolved once in the constructor. When the weak reference was already cleared, this and the
     * two view fields below are null, and every use is null-checked, so the watcher then changes
     * the text but skips caret placement and validation.
     */
    public final CareTextInput careInput;
    public final TextInputEditText editText;
    /**
     * Supplies the placeholder text used as the template. Every reformat overlays digits or
     * maskPattern onto it from index 0; when the layout or its placeholder is missing, the result
     * is an empty string.
     */
    public final TextInputLayout textInputLayout;

    /**
     * True only while afterTextChanged clears and re-appends the Editable. Those edits fire the
     * watcher's own callbacks again, and this flag makes them return at once instead of
     * reformatting recursively.
     */
    public boolean isUpdating;
    /**
     * Set in beforeTextChanged and read in afterTextChanged to pick the caret position. It is
     * reset to false after each reformat so that one edit's value does not leak into the next.
     */
    public boolean isDeleting;
    /**
     * The text written by the last reformat. afterTextChanged skips a callback whose text equals
     * it; an empty value means nothing has been written yet, so the first edit is always
     * processed.
     */
    public String lastText = "";
    /**
     * The current input with placeholder letters removed, such as "12/3". The (String) casts in
     * afterTextChanged rely on StringsKt.replace returning a String.
     */
    public CharSequence digits = "";
    /**
     * The previous reformatted text. A new text shorter than this one marks the edit as
     * size-reducing, which sends it down the checkPartial path even when isDeleting is false.
     */
    public String formatted = "";
    /**
     * -1 means no explicit caret, so the caret goes to the end of the digits. Any other value is
     * applied with setSelection and then reset to -1.
     */
    public int cursorPos = -1;
    /**
     * The prefix that is overlaid on the placeholder when a check returns false, such as "1m" or
     * "12/0y". It is only meaningful right after a check method has set it.
     */
    public String maskPattern = "";

    /**
     * The weak reference is read only here. The fields keep ordinary references, so clearing the
     * weak reference later does not change what this watcher updates.
     */
    public DateMaskWatcher(int mode, WeakReference<CareTextInput> inputRef) {
        this.mode = mode;
        CareTextInput input = inputRef.get();
        this.careInput = input;
        // Both views come from the same CareTextInput, so they are either both present or both
        // null.
        this.textInputLayout = input != null ? input.getTextInputLayout() : null;
        this.editText = input != null ? input.getTextInputEditText() : null;
    }

    /**
     * Checks the remaining digits after a removal. Returns false when
     * maskPattern and cursorPos were set for an incomplete entry.
     */
    public final boolean checkPartial(String text) {
        // The text reaching this method has already had its placeholder letters and any trailing
        // "/" or "//" removed by afterTextChanged, so "12/" arrives as "12".
        int length = text.length();
        // Splits on "/" with no limit, so "12/3" gives ["12", "3"] and "12" gives ["12"]. The
        // index of each piece tells which field, month, day or year, is being checked.
        List<String> digits = StringsKt.split(text, new String[]{"/"}, false, 0);

        switch (mode) {
            case 0: {
                // Three characters without a slash at index 2 means three digits ran together. For
                // example, "123" gives maskPattern "12/" with the caret at 3, dropping the third
                // digit.
                if (length == 3 && text.charAt(2) != '/') {
                    cursorPos = 3;

                    maskPattern = digits.get(0).substring(0, 2) + "/";

                    return false;
                }

                // Up to three characters means only the month piece is present; each month length
                // below then picks its own prefix.
                if (length <= 3) {
                    String mm = digits.isEmpty() ? "" : digits.get(0);

                    switch (mm.length()) {
                        // A full month is kept whole: with placeholder mm/yy, "12" becomes "12/yy"
                        // with the caret at 2.
                        case 2: {
                            cursorPos = 2;

                            maskPattern = digits.get(0).substring(0, 2);

                            return false;
                        }
                        // One month digit keeps it and restores one letter: "1" gives "1m", which
                        // is shown as "1m/yy" with the caret at 1.
                        case 1: {
                            cursorPos = 1;

                            maskPattern = digits.get(0).substring(0, 1) + "m";

                            return false;
                        }
                        // Nothing left restores the whole month as "mm", so the text becomes the
                        // bare placeholder with the caret at 0.
                        case 0: {
                            cursorPos = 0;

                            maskPattern = "mm";

                            return false;
                        }
                    }
                } else if (length <= 5) {
                    // Four or five characters means a year piece follows the slash; the size check
                    // keeps a missing piece from throwing and treats it as empty.
                    String yy = digits.size() > 1 ? digits.get(1) : "";

                    switch (yy.length()) {
                        case 2: {
                            int yyCheck = Integer.parseInt(yy);

                            // Two year digits must be 01 to 99. For example, "12/00" gives "12/0y"
                            // with the caret at 3; afterTextChanged lowers that by one when
                            // isDeleting is set.
                            if (yyCheck < 1 || yyCheck >= 100) {
                                cursorPos = 3;

                                maskPattern = digits.get(0) + "/" + yy.substring(0, 1) + "y";

                                return false;
                            }
                            break;
                        }
                        case 1: {
                            int yyCheck = Integer.parseInt(yy);

                            if (yyCheck < 0 || yyCheck >= 10) {
                                cursorPos = 2;

                                maskPattern = digits.get(0) + "/" + "yy";

                                return false;
                            }
                            break;
                        }
                    }
                }
                // Reaching here means no correction applies, so the method returns true and the
                // caller overlays the digits exactly as they are, e.g. "12/25".
                break;
            }

            case 1: {
                // Mode 1 repeats the month handling of mode 0 because the month part of its
                // placeholder is the same.
                if (length == 3 && text.charAt(2) != '/') {
                    cursorPos = 3;

                    maskPattern = digits.get(0).substring(0, 2) + "/";

                    return false;
                }

                if (length <= 3) {
                    String mm = digits.get(0);

                    switch (mm.length()) {
                        case 2:
                            cursorPos = 2;

                            maskPattern = digits.get(0).substring(0, 2);

                            return false;
                        case 1:
                            cursorPos = 1;

                            maskPattern = digits.get(0).substring(0, 1) + "m";

                            return false;
                        case 0:
                            cursorPos = 0;

                            maskPattern = "mm";

                            return false;
                    }
                } else if (length <= 7) {
                    // In mode 1 the year has four digits. Each prefix length is checked against
                    // the matching prefix of 1900 to 2100, and a rejected prefix loses its last
                    // digit.
                    String yy = digits.get(1);

                    switch (yy.length()) {
                        case 4:
                            int yyyy = Integer.parseInt(yy);

                            // A full year outside 1900 to 2100 keeps three digits: "12/1899" gives
                            // "12/189y" with the caret at 6.
                            if (yyyy < 1900 || yyyy >= 2101) {
                                cursorPos = 6;

                                maskPattern = digits.get(0) + "/" + yy.substring(0, 3) + "y";

                                return false;
                            }
                            break;
                        case 3:
                            int yyy = Integer.parseInt(yy);

                            // Three digits must be 190 to 210, the first three digits of some year
                            // from 1900 to 2100. "12/220" gives "12/22yy" with the caret at 5.
                            if (yyy < 190 || yyy >= 211) {
                                cursorPos = 5;

                                maskPattern = digits.get(0) + "/" + yy.substring(0, 2) + "yy";

                                return false;
                            }
                            break;
                        case 2:
                            int yyCheck = Integer.parseInt(yy);

                            // Two digits must be 19, 20 or 21. "12/30" gives "12/3yyy" with the
                            // caret at 4.
                            if (yyCheck < 19 || yyCheck >= 22) {
                                cursorPos = 4;

                                maskPattern = digits.get(0) + "/" + yy.substring(0, 1) + "yyy";

                                return false;
                            }
                            break;
                        case 1:
                            int yCheck = Integer.parseInt(yy);

                            // One digit must be 1 or 2. "12/3" gives "12/yyyy" with the caret at
                            // 3.
                            if (yCheck < 1 || yCheck >= 3) {
                                cursorPos = 3;

                                maskPattern = digits.get(0) + "/" + "yyyy";

                                return false;
                            }
                            break;
                    }
                }
                break;
            }

            default: {
                // The default mode works on the mm/dd/yyyy layout, so the pieces are month, day
                // and year in that order.
                if (length <= 3) {
                    String mm = digits.get(0);

                    switch (mm.length()) {
                        // Unlike modes 0 and 1, a full month here keeps only its first digit: "12"
                        // gives "1m" with the caret at 2. A single digit has no case and returns
                        // true.
                        case 2: {
                            cursorPos = 2;

                            maskPattern = digits.get(0).substring(0, 1) + "m";

                            return false;
                        }

                        // An empty month restores "mm" with the caret at 0.
                        case 0: {
                            cursorPos = 0;

                            maskPattern = "mm";

                            return false;
                        }
                    }
                } else if (length <= 6) {
                    // The day piece for text of four to six characters. "12/31" gives "12/3d" with
                    // the caret at 5, and an empty day gives "12/dd" with the caret at 2; a single
                    // day digit returns true.
                    String dd = digits.get(1);

                    switch (dd.length()) {
                        case 2: {
                            cursorPos = 5;

                            maskPattern = digits.get(0) + "/" + dd.substring(0, 1) + "d";

                            return false;
                        }

                        case 0: {
                            cursorPos = 2;

                            maskPattern = digits.get(0) + "/" + "dd";

                            return false;
                        }
                    }
                } else if (length <= 10) {
                    // Year prefixes use the same ranges as mode 1, but the kept prefix includes
                    // the day piece and every caret sits three positions later, because of the
                    // "dd/" in front.
                    String yy = digits.get(2);

                    switch (yy.length()) {
                        case 4: {
                            int yyyy = Integer.parseInt(yy);

                            if (yyyy < 1900 || yyyy >= 2101) {
                                // "12/31/1899" gives "12/31/189y" with the caret at 9.
                                cursorPos = 9;

                                maskPattern = digits.get(0) + "/" + digits.get(1)
                                        + "/" + yy.substring(0, 3) + "y";

                                return false;
                            }
                            break;
                        }

                        case 3: {
                            int yyy = Integer.parseInt(yy);

                            if (yyy < 190 || yyy >= 211) {
                                // "12/31/220" gives "12/31/22yy" with the caret at 8.
                                cursorPos = 8;

                                maskPattern = digits.get(0) + "/" + digits.get(1)
                                        + "/" + yy.substring(0, 2) + "yy";

                                return false;
                            }
                            break;
                        }

                        case 2: {
                            int yyCheck = Integer.parseInt(yy);

                            if (yyCheck < 19 || yyCheck >= 22) {
                                // "12/31/30" gives "12/31/3yyy" with the caret at 7.
                                cursorPos = 7;

                                maskPattern = digits.get(0) + "/" + digits.get(1)
                                        + "/" + yy.substring(0, 1) + "yyy";

                                return false;
                            }
                            break;
                        }

                        case 1: {
                            int yCheck = Integer.parseInt(yy);

                            if (yCheck < 1 || yCheck >= 3) {
                                // "12/31/3" gives "12/31/yyyy" with the caret at 6.
                                cursorPos = 6;

                                maskPattern = digits.get(0) + "/" + digits.get(1)
                                        + "/yyyy";

                                return false;
                            }
                            break;
                        }
                    }
                }
                break;
            }
        }

        // True tells afterTextChanged to overlay the digits unchanged; maskPattern and cursorPos
        // are not touched on this path.
        return true;
    }

    /**
     * Checks the typed digits while text is being entered. Returns false when the
     * entry is incomplete or out of range; where a correction applies,
     * maskPattern and cursorPos are set for it.
     */
    public final boolean checkFormat(String text) {
        // The text here comes from the typing path and may keep a trailing slash: "12/" splits
        // into ["12", ""], so an empty piece means the field after the slash has not been started.
        int length = text.length();
        List<String> digits = StringsKt.split(text, new String[]{"/"}, false, 0);

        switch (mode) {
            case 0: {
                // Four characters without a slash at index 2 means the fourth digit was typed with
                // no separator. IntRange(0, 1) is inclusive, so slice takes two characters: "1225"
                // gives "12/2y" with the caret at 4, and the last digit is dropped.
                if (length == 4 && text.charAt(2) != '/') {
                    cursorPos = 4;

                    maskPattern = StringsKt.slice(text, new IntRange(0, 1)) + "/" + text.charAt(2) + "y";

                    return false;
                }

                if (length <= 3) {
                    String mm = digits.isEmpty() ? "" : digits.get(0);

                    switch (mm.length()) {
                        case 2: {
                            // Two month digits must be 01 to 12. "13" gives "1m", keeping the
                            // first digit with the caret at 2 so the second can be retyped.
                            int mmCheck = Integer.parseInt(mm);

                            if (1 <= mmCheck && mmCheck < 13) {
                                return true;
                            }

                            cursorPos = 2;

                            maskPattern = digits.get(0).substring(0, 1) + "m";

                            return false;
                        }

                        case 1: {
                            // A single 0 or 1 may start a valid month, so it is accepted and the
                            // caller waits for the next digit.
                            int mmCheck2 = Integer.parseInt(mm);

                            if (0 <= mmCheck2 && mmCheck2 < 2) {
                                return true;
                            }

                            // A single 2 to 9 can only be a one-digit month, so it is zero-padded:
                            // "5" gives "05", shown as "05/yy" with the caret at 3, past the
                            // slash.
                            if (2 <= mmCheck2 && mmCheck2 < 10) {
                                cursorPos = 3;

                                maskPattern = "0" + mmCheck2;

                                return false;
                            }

                            cursorPos = 0;

                            maskPattern = "mm";

                            return false;
                        }

                        // Any other month length, e.g. "123", returns false without setting
                        // maskPattern or cursorPos.
                        default:
                            return false;
                    }
                } else if (length <= 5) {
                    // Four or five characters holds the year piece; without a slash the piece is
                    // treated as empty and the default case returns false.
                    String yy = digits.size() > 1 ? digits.get(1) : "";

                    switch (yy.length()) {
                        case 2: {
                            int yyCheck = Integer.parseInt(yy);

                            // yy must be 01 to 99. A rejected pair keeps its first digit: "12/00"
                            // becomes "12/0y" with the caret at 4.
                            if (1 <= yyCheck && yyCheck < 100) {
                                return true;
                            }

                            cursorPos = 4;

                            maskPattern = digits.get(0) + "/" + yy.substring(0, 1) + "y";

                            return false;
                        }

                        case 1:    {
                            int yyCheck = Integer.parseInt(yy);

                            // A single year digit is always accepted, because any digit can start
                            // a year from 01 to 99.
                            if (0 <= yyCheck && yyCheck < 10) {
                                return true;
                            }

                            cursorPos = 2;

                            maskPattern = digits.get(0) + "/" + "yy";

                            return false;
                        }

                        default:
                            return false;
                    }
                }

                // Text longer than five characters fits no mm/yy field and is reported as not
                // valid.
                return false;
            }

            case 1: {
                // Mode 1 shares the run-together check and the month rules of mode 0, since the
                // first three places of both placeholders are the same.
                if (length == 4 && text.charAt(2) != '/') {
                    cursorPos = 4;

                    maskPattern = StringsKt.slice(text, new IntRange(0, 1)) + "/" + text.charAt(2) + "y";

                    return false;
                }

                if (length <= 3) {
                    String mm = digits.get(0);

                    switch (mm.length()) {
                        case 2: {
                            int mmCheck = Integer.parseInt(mm);

                            if (1 <= mmCheck && mmCheck < 13) {
                                return true;
                            }

                            cursorPos = 2;

                            maskPattern = digits.get(0)
                                    .substring(0, 1) + "m";

                            return false;
                        }

                        case 1: {
                            int mmCheck = Integer.parseInt(mm);

                            if (0 <= mmCheck && mmCheck < 2) {
                                return true;
                            }

                            if (2 <= mmCheck && mmCheck < 10) {
                                cursorPos = 3;

                                maskPattern = "0" + mmCheck;

                                return false;
                            }

                            cursorPos = 0;

                            maskPattern = "mm";

                            return false;
                        }

                        default:
                            return false;
                    }
                } else if (length <= 7) {
                    // Five to seven characters holds the four-digit year piece. Each prefix is
                    // checked against the matching prefix of 1900 to 2100, so input is rejected as
                    // soon as it cannot grow into a valid year.
                    String yy = digits.get(1);

                    switch (yy.length()) {
                        case 4: {
                            int yyyy = Integer.parseInt(yy);

                            // For example, "12/2200" fails and becomes "12/220y" with the caret at
                            // 6, ready for the last digit to be retyped.
                            if (1900 <= yyyy && yyyy < 2101) {
                                return true;
                            }

                            cursorPos = 6;

                            maskPattern = digits.get(0) + "/" + yy.substring(0, 3) + "y";

                            return false;
                        }

                        case 3: {
                            int yyy = Integer.parseInt(yy);

                            // Three digits from 190 to 210 can still become a valid year;
                            // "12/2105" passes here as "210" but fails once the fourth digit makes
                            // 2105.
                            if (190 <= yyy && yyy < 211) {
                                return true;
                            }

                            cursorPos = 5;

                            maskPattern = digits.get(0) + "/" + yy.substring(0, 2) + "yy";

                            return false;
                        }

                        case 2: {
                            int yyCheck = Integer.parseInt(yy);

                            // Two digits must be 19, 20 or 21; "12/18" becomes "12/1yyy" with the
                            // caret at 4.
                            if (19 <= yyCheck &&  yyCheck < 22) {
                                return true;
                            }

                            cursorPos = 4;

                            maskPattern = digits.get(0) + "/" + yy.substring(0, 1) + "yyy";

                            return false;
                        }

                        case 1: {
                            int yyCheck = Integer.parseInt(yy);

                            // A first year digit must be 1 or 2; "12/3" becomes "12/yyyy" with the
                            // caret at 3, clearing the digit.
                            if (1 <= yyCheck && yyCheck < 3) {
                                return true;
                            }

                            cursorPos = 3;

                            maskPattern = digits.get(0) + "/" + "yyyy";

                            return false;
                        }

                        default:
                            return false;
                    }
                }

                return false;
            }

            default: {
                // Month rules match modes 0 and 1, except that here the empty-list guard is
                // applied as in mode 0.
                if (length <= 3) {
                    String mm = digits.isEmpty() ? "" : digits.get(0);

                    switch (mm.length()) {
                        case 2: {
                            int mmCheck = Integer.parseInt(mm);

                            if (1 <= mmCheck && mmCheck < 13) {
                                return true;
                            }

                            cursorPos = 2;

                            maskPattern = digits.get(0).substring(0, 1) + "m";

                            return false;
                        }

                        case 1: {
                            int mmCheck = Integer.parseInt(mm);

                            if (0 <= mmCheck && mmCheck < 2) {
                                return true;
                            }

                            if (2 <= mmCheck && mmCheck < 10) {
                                cursorPos = 3;

                                maskPattern = "0" + mmCheck;

                                return false;
                            }

                            cursorPos = 0;

                            maskPattern = "mm";

                            return false;
                        }

                        default:
                            return false;
                    }
                } else if (length <= 6) {
                    // Four to six characters holds the day piece after the first slash; a missing
                    // piece counts as empty and returns false.
                    String dd = digits.size() > 1 ? digits.get(1) : "";

                    switch (dd.length()) {
                        case 2: {
                            int ddCheck = Integer.parseInt(dd);

                            // Two day digits must be 01 to 31, with no check against the month.
                            // "12/35" gives "12/3d" with the caret at 4.
                            if (1 <= ddCheck && ddCheck < 32) {
                                return true;
                            }

                            cursorPos = 4;

                            maskPattern = digits.get(0) + "/" + dd.substring(0, 1) + "d";

                            return false;
                        }

                        case 1: {
                            int ddCheck = Integer.parseInt(dd);

                            // A single 0 to 3 may start a valid day, so it is accepted and the
                            // caller waits for the next digit.
                            if (0 <= ddCheck && ddCheck < 4) {
                                return true;
                            }

                            // A single 4 to 9 is zero-padded: "12/5" gives "12/05", shown as
                            // "12/05/yyyy" with the caret at 6, past the second slash.
                            if (4 <= ddCheck && ddCheck < 10) {
                                cursorPos = 6;

                                maskPattern = digits.get(0) + "/0" + ddCheck;

                                return false;
                            }

                            cursorPos = 3;

                            maskPattern = digits.get(0) + "/" + "dd";

                            return false;
                        }

                        default:
                            return false;
                    }
                } else if (length <= 10) {
                    // Seven to ten characters holds the year piece; the ranges match mode 1 and
                    // every caret sits three places later because of the day field.
                    String yy = digits.size() > 2 ? digits.get(2) : "";

                    switch (yy.length()) {
                        case 4: {
                            int yyyy = Integer.parseInt(yy);

                            if (1900 <= yyyy && yyyy < 2101) {
                                return true;
                            }

                            // "12/31/2200" gives "12/31/220y" with the caret at 9.
                            cursorPos = 9;

                            maskPattern = digits.get(0)
                                    + '/'
                                    + digits.get(1)
                                    + '/' + yy.substring(0, 3) + "y";

                            return false;
                        }

                        case 3: {
                            int yyy = Integer.parseInt(yy);

                            if (190 <= yyy && yyy < 211) {
                                return true;
                            }

                            cursorPos = 8;

                            maskPattern = digits.get(0) + '/'
                                    + digits.get(1) + '/' + yy.substring(0, 2) + "yy";

                            return false;
                        }

                        case 2: {
                            int yyCheck = Integer.parseInt(yy);

                            if (19 <= yyCheck && yyCheck < 22) {
                                return true;
                            }

                            cursorPos = 7;

                            maskPattern = digits.get(0) + '/'
                                    + digits.get(1) + '/' + yy.substring(0, 1) + "yyy";

                            return false;
                        }

                        case 1: {
                            int yyyy = Integer.parseInt(yy);

                            if (1 <= yyyy && yyyy < 3) {
                                return true;
                            }

                            cursorPos = 6;

                            maskPattern = digits.get(0) + '/'
                                    + digits.get(1) + "/yyyy";

                            return false;
                        }

                        default:
                            return false;
                    }
                }

                return false;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // The three branches are identical. Each stores the result of
        // CareTextInput.isDeletingDelimiter for the pending edit with '/' as the delimiter, so
        // afterTextChanged can use it when placing the caret.
        switch (mode) {
            case 0: {
                // The watcher's own clear and append also fire this callback; returning here keeps
                // those edits from overwriting isDeleting.
                if (isUpdating) {
                    return;
                }

                if (s == null) {
                    return;
                }

                // With no input bound, the flag is false, so the caret is always placed as for a
                // plain edit.
                isDeleting = careInput != null ? CareTextInput
                        .isDeletingDelimiter(s, start, count, after, '/') : false;

                return;
            }

            case 1: {
                if (isUpdating) {
                    return;
                }

                if (s == null) {
                    return;
                }

                isDeleting = careInput != null ? CareTextInput
                        .isDeletingDelimiter(s, start, count, after, '/') : false;

                return;
            }

            default: {
                if (isUpdating) {
                    return;
                }

                if (s == null) {
                    return;
                }

                isDeleting = careInput != null ? CareTextInput
                        .isDeletingDelimiter(s, start, count, after, '/') : false;

                return;
            }
        }
    }

    /**
     * Nothing is done between the two phases: the edit's kind is taken before the change and the
     * text is rewritten after it.
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Each branch runs the same steps: skip repeated callbacks, strip placeholder letters,
        // check with checkPartial or checkFormat, overlay the result on the placeholder, write it
        // back, then place the caret. Only the field lengths and the letter patterns differ.
        switch (mode) {
            case 0: {
                // Returns during the watcher's own edits, for a null Editable, and when the text
                // equals what was last written; any other text, or any text before the first
                // write, is processed.
                if (isUpdating || !(lastText.length() == 0 ||
                        !Intrinsics.areEqual(lastText, (s != null ? s.toString() : null))) ||
                        s == null) {
                    return;
                }

                // For example, after "12/yy" (five characters) has been written, deleting the 2
                // leaves "1/yy" (four), so the edit takes the checkPartial path.
                boolean isSizeReducing = formatted.length() > s.length();

                String text = s.toString();

                // Reformatting is needed while placeholder letters remain or the text is shorter
                // than mm/yy. A full five-or-more-character date without letters skips to the
                // truncation below.
                if (StringsKt.contains(text, "m", false) ||
                        StringsKt.contains(text, "y", false) || text.length() < 5) {
                    if (isDeleting || isSizeReducing) {
                        // The longest patterns are removed first so that no fragment such as "m/"
                        // is left behind. With placeholder mm/yy, "1/yy" loses "yy" to give "1/",
                        // and the trailing slash is then removed below to give "1".
                        digits = StringsKt.replace(s.toString(), "m/yy", "", false);
                        digits = StringsKt.replace((String) digits, "yy", "", false);
                        digits = StringsKt.replace((String) digits, "y", "", false);
                        digits = StringsKt.replace((String) digits, "mm", "", false);
                        digits = StringsKt.replace((String) digits, "m", "", false);

                        // A shrinking edit can leave the month followed by slashes; stripping "//"
                        // and then "/" means checkPartial sees only digits and inner slashes.
                        if (StringsKt.endsWith(digits, "//", false)) {
                            digits = StringsKt.removeSuffix(digits, "//");
                        }

                        if (StringsKt.endsWith(digits, "/", false)) {
                            digits = StringsKt.removeSuffix(digits, "/");
                        }

                        boolean isMaskOk = checkPartial(digits.toString());

                        // After a delimiter deletion, an explicit caret is moved one place left so
                        // that it lands before the removed slash; this only runs when a caret was
                        // set.
                        if (isDeleting && cursorPos > -1) {
                            cursorPos--;
                        }

                        // replaceRange overwrites the start of the placeholder: with placeholder
                        // mm/yy, the digits "1" give "1m/yy", and a maskPattern "12/0y" replaces
                        // all five characters.
                        formatted = isMaskOk

                                ? textInputLayout != null && textInputLayout.getPlaceholderText() != null
                                && StringsKt.replaceRange(String.valueOf(textInputLayout.getPlaceholderText()), 0, digits.length(), digits) != null
                                ? StringsKt.replaceRange(String.valueOf(textInputLayout.getPlaceholderText()), 0, digits.length(), digits).toString() : ""

                                : textInputLayout != null && textInputLayout.getPlaceholderText() != null
                                && StringsKt.replaceRange(String.valueOf(textInputLayout.getPlaceholderText()), 0, maskPattern.length(), maskPattern) != null
                                ? StringsKt.replaceRange(String.valueOf(textInputLayout.getPlaceholderText()), 0, maskPattern.length(), maskPattern).toString() : "";

                    } else {
                        // For typed input, "mm/yy" and "m/yy" are matched before the shorter
                        // letters. "12m/yy" loses "m/yy" but keeps its slash to give "12/", while
                        // "5mm/yy" loses "mm/yy" to give "5".
                        digits = StringsKt.replace(s.toString(), "mm/yy", "", false);
                        digits = StringsKt.replace((String) digits, "m/yy", "/", false);
                        digits = StringsKt.replace((String) digits, "yy", "", false);
                        digits = StringsKt.replace((String) digits, "y", "", false);
                        digits = StringsKt.replace((String) digits, "m", "", false);

                        // The caret defaults to the end of the digits, and checkFormat overrides
                        // it when it corrects the entry. For example, "12/" sets 3, which
                        // checkFormat accepts, giving "12/yy" with the caret at 3.
                        cursorPos = ((String) digits).length();

                        boolean isMaskOk = checkFormat(((String) digits).toString());

                        formatted = isMaskOk

                                ? textInputLayout != null && textInputLayout.getPlaceholderText() != null
                                && StringsKt.replaceRange(String.valueOf(textInputLayout.getPlaceholderText()), 0, digits.length(), digits) != null
                                ? StringsKt.replaceRange(String.valueOf(textInputLayout.getPlaceholderText()), 0, digits.length(), digits).toString() : ""

                                : textInputLayout != null && textInputLayout.getPlaceholderText() != null
                                && StringsKt.replaceRange(String.valueOf(textInputLayout.getPlaceholderText()), 0, maskPattern.length(), maskPattern) != null
                                ? StringsKt.replaceRange(String.valueOf(textInputLayout.getPlaceholderText()), 0, maskPattern.length(), maskPattern).toString() : "";

                    }

                    // Clearing and appending are edits of their own; the flag makes the callbacks
                    // they trigger return at once.
                    isUpdating = true;

                    s.clear();
                    s.append(formatted);

                    isUpdating = false;
                    // Recording the written text lets a repeated callback for the same text be
                    // skipped by the guard at the top.
                    lastText = s.toString();

                    switch (cursorPos) {
                        case -1: {
                            // With no explicit caret, the caret goes to the end of the digits, or
                            // one place earlier when the edit removed a delimiter.
                            if (digits.length() > 0) {
                                if (editText != null) {
                                    editText.setSelection(!isDeleting
                                            ? digits.length()
                                            : digits.length() - 1);
                                }
                            } else if (editText != null) {
                                editText.setSelection(0);
                            }
                            break;
                        }

                        default:
                            if (editText != null) {
                                // The explicit caret is used once and reset to -1, so the next
                                // edit starts with no override.
                                editText.setSelection(cursorPos);
                            }

                            cursorPos = -1;
                    }

                    // The flag applies to one edit only and is cleared before the next
                    // beforeTextChanged.
                    isDeleting = false;

                    if (careInput != null) {
                        // Runs after the text and caret are final, so it is called with the
                        // reformatted content in place.
                        careInput.showValidationError();
                    }

                    return;
                }

                // A full entry with no placeholder letters is cut to five characters, e.g.
                // "12/255" becomes "12/25". lastText is not updated on this path.
                isUpdating = true;
                s.clear();
                s.append(text.substring(0, 5));
                isUpdating = false;
                return;
            }

            case 1: {
                // Mode 1 follows the same steps for mm/yyyy, with seven characters as the full
                // length.
                if (isUpdating || !(lastText.length() == 0 ||
                        !Intrinsics.areEqual(lastText, (s != null ? s.toString() : null))) ||
                        s == null) {
                    return;
                }

                boolean isSizeReducing = formatted.length() > s.length();
                String text = s.toString();

                if (StringsKt.contains(text, "m", false) ||
                        StringsKt.contains(text, "y", false) || text.length() < 7) {
                    if (isDeleting || isSizeReducing) {
                        // The year can be partly filled, so every run of one to four y letters is
                        // stripped, longest first; "12/2yyy" gives "12/2".
                        digits = StringsKt.replace(s.toString(), "m/yyyy", "", false);
                        digits = StringsKt.replace((String) digits, "yyyy", "", false);
                        digits = StringsKt.replace((String) digits, "yyy", "", false);
                        digits = StringsKt.replace((String) digits, "yy", "", false);
                        digits = StringsKt.replace((String) digits, "y", "", false);
                        digits = StringsKt.replace((String) digits, "mm", "", false);
                        digits = StringsKt.replace((String) digits, "m", "", false);

                        if (StringsKt.endsWith(digits, "//", false)) {
                            digits = StringsKt.removeSuffix(digits, "//");
                        }

                        if (StringsKt.endsWith(digits, "/", false)) {
                            digits = StringsKt.removeSuffix(digits, "/");
                        }

                        boolean isMaskOk = checkPartial(digits.toString());
                        // Here the caret is decremented whenever isDeleting is set, with no check
                        // that an explicit caret exists.
                        if (isDeleting) {
                            cursorPos--;
                        }

                        formatted = isMaskOk

                                ? textInputLayout != null && textInputLayout.getPlaceholderText() != null
                                && StringsKt.replaceRange(String.valueOf(textInputLayout.getPlaceholderText()), 0, digits.length(), digits) != null
                                ? StringsKt.replaceRange(String.valueOf(textInputLayout.getPlaceholderText()), 0, digits.length(), digits).toString() : ""

                                : textInputLayout != null && textInputLayout.getPlaceholderText() != null
                                && StringsKt.replaceRange(String.valueOf(textInputLayout.getPlaceholderText()), 0, maskPattern.length(), maskPattern) != null
                                ? StringsKt.replaceRange(String.valueOf(textInputLayout.getPlaceholderText()), 0, maskPattern.length(), maskPattern).toString() : "";

                    } else {
                        // "m/yyyy" becomes "/" so that a completed month keeps its slash: typing 2
                        // into "1m/yyyy" gives "12m/yyyy", then "12/", and checkFormat accepts it
                        // as "12/yyyy" with the caret at 3.
                        digits = StringsKt.replace(s.toString(), "mm/yyyy", "", false);
                        digits = StringsKt.replace((String) digits, "m/yyyy", "/", false);
                        digits = StringsKt.replace((String) digits, "yyyy", "", false);
                        digits = StringsKt.replace((String) digits, "yyy", "", false);
                        digits = StringsKt.replace((String) digits, "yy", "", false);
                        digits = StringsKt.replace((String) digits, "y", "", false);
                        digits = StringsKt.replace((String) digits, "m", "", false);

                        cursorPos = ((String) digits).length();

                        boolean isMaskOk = checkFormat(((String) digits).toString());

                        formatted = isMaskOk

                                ? textInputLayout != null && textInputLayout.getPlaceholderText() != null
                                && StringsKt.replaceRange(String.valueOf(textInputLayout.getPlaceholderText()), 0, digits.length(), digits) != null
                                ? StringsKt.replaceRange(String.valueOf(textInputLayout.getPlaceholderText()), 0, digits.length(), digits).toString() : ""

                                : textInputLayout != null && textInputLayout.getPlaceholderText() != null
                                && StringsKt.replaceRange(String.valueOf(textInputLayout.getPlaceholderText()), 0, maskPattern.length(), maskPattern) != null
                                ? StringsKt.replaceRange(String.valueOf(textInputLayout.getPlaceholderText()), 0, maskPattern.length(), maskPattern).toString() : "";
                    }

                    // Same write-back as in mode 0, guarded by isUpdating so the watcher's own
                    // edits are ignored.
                    isUpdating = true;

                    s.clear();
                    s.append(formatted);

                    isUpdating = false;
                    lastText = s.toString();

                    switch (cursorPos) {
                        case -1:
                            if (digits.length() > 0) {
                                if (editText != null) {
                                    editText.setSelection(!isDeleting ? digits.length()
                                            : digits.length() - 1);
                                }
                            } else if (editText != null) {
                                editText.setSelection(0);
                            }

                            break;

                        default:
                            if (editText != null) {
                                editText.setSelection(cursorPos);
                            }

                            cursorPos = -1;
                    }

                    isDeleting = false;

                    if (careInput != null) {
                        careInput.showValidationError();
                    }

                    return;
                }

                isUpdating = true;
                s.clear();
                // A complete mm/yyyy entry with extra characters is cut to seven, e.g. "12/20255"
                // becomes "12/2025".
                s.append(text.substring(0, 7));
                isUpdating = false;
                return;
            }

            default: {
                // The default branch works on mm/dd/yyyy, so it also strips 'd' letters and treats
                // ten characters as complete.
                if (isUpdating || !(lastText.length() == 0 ||
                        !Intrinsics.areEqual(lastText, (s != null ? s.toString() : null))) ||
                        s == null) {
                    return;
                }

                boolean isSizeReducing = formatted.length() > s.length();
                String text = s.toString();

                if (StringsKt.contains(text, "m", false) ||
                        StringsKt.contains(text, "d", false) ||
                        StringsKt.contains(text, "y", false) || text.length() < 10) {

                    if (isDeleting || isSizeReducing) {
                        // For example, deleting the 1 from "12/31/yyyy" gives "12/3/yyyy". "yyy"
                        // and then "y" are removed to give "12/3/", and the trailing slash then
                        // goes, leaving "12/3", which checkPartial accepts and shows as
                        // "12/3d/yyyy".
                        digits = StringsKt.replace(s.toString(), "m/dd/yyyy", "", false);
                        digits = StringsKt.replace((String) digits, "yyy", "", false);
                        digits = StringsKt.replace((String) digits, "yy", "", false);
                        digits = StringsKt.replace((String) digits, "y", "", false);
                        digits = StringsKt.replace((String) digits, "dd", "", false);
                        digits = StringsKt.replace((String) digits, "d", "", false);
                        digits = StringsKt.replace((String) digits, "mm", "", false);
                        digits = StringsKt.replace((String) digits, "m", "", false);

                        if (StringsKt.endsWith(digits, "//", false)) {
                            digits = StringsKt.removeSuffix(digits, "//");
                        }

                        if (StringsKt.endsWith(digits, "/", false)) {
                            digits = StringsKt.removeSuffix(digits, "/");
                        }

                        boolean isMaskOk = checkPartial(digits.toString());
                        if (isDeleting) {
                            cursorPos--;
                        }

                        formatted = isMaskOk

                                ? textInputLayout != null && textInputLayout.getPlaceholderText() != null
                                && StringsKt.replaceRange(String.valueOf(textInputLayout.getPlaceholderText()), 0, digits.length(), digits) != null
                                ? StringsKt.replaceRange(String.valueOf(textInputLayout.getPlaceholderText()), 0, digits.length(), digits).toString() : ""

                                : textInputLayout != null && textInputLayout.getPlaceholderText() != null
                                && StringsKt.replaceRange(String.valueOf(textInputLayout.getPlaceholderText()), 0, maskPattern.length(), maskPattern) != null
                                ? StringsKt.replaceRange(String.valueOf(textInputLayout.getPlaceholderText()), 0, maskPattern.length(), maskPattern).toString() : "";

                    } else {
                        // Day and month patterns that follow a typed digit become "/" so the
                        // completed field keeps its slash: "12/31d/yyyy" loses "d/yyyy" for "/"
                        // and gives "12/31/", which is accepted and shown as "12/31/yyyy" with the
                        // caret at 6.
                        digits = StringsKt.replace(s.toString(), "mm/dd/yyyy", "", false);
                        digits = StringsKt.replace((String) digits, "m/dd/yyyy", "/", false);
                        digits = StringsKt.replace((String) digits, "dd/yyyy", "", false);
                        digits = StringsKt.replace((String) digits, "d/yyyy", "/", false);
                        digits = StringsKt.replace((String) digits, "yyyy", "", false);
                        digits = StringsKt.replace((String) digits, "yyy", "", false);
                        digits = StringsKt.replace((String) digits, "yy", "", false);
                        digits = StringsKt.replace((String) digits, "y", "", false);
                        digits = StringsKt.replace((String) digits, "m", "", false);
                        digits = StringsKt.replace((String) digits, "d", "", false);

                        cursorPos = ((String) digits).length();

                        boolean isMaskOk = checkFormat(((String) digits).toString());

                        formatted = isMaskOk

                                ? textInputLayout != null && textInputLayout.getPlaceholderText() != null
                                && StringsKt.replaceRange(String.valueOf(textInputLayout.getPlaceholderText()), 0, digits.length(), digits) != null
                                ? StringsKt.replaceRange(String.valueOf(textInputLayout.getPlaceholderText()), 0, digits.length(), digits).toString() : ""

                                : textInputLayout != null && textInputLayout.getPlaceholderText() != null
                                && StringsKt.replaceRange(String.valueOf(textInputLayout.getPlaceholderText()), 0, maskPattern.length(), maskPattern) != null
                                ? StringsKt.replaceRange(String.valueOf(textInputLayout.getPlaceholderText()), 0, maskPattern.length(), maskPattern).toString() : "";

                    }

                    isUpdating = true;

                    s.clear();
                    s.append(formatted);

                    isUpdating = false;
                    lastText = s.toString();

                    // Same caret rules as the switch in the other modes, written as if/else: a
                    // non-negative caret is applied and then cleared, and otherwise the caret goes
                    // to the end of the digits.
                    if (cursorPos > -1) {
                        if (editText != null) {
                            editText.setSelection(cursorPos);
                        }

                        cursorPos = -1;
                    } else if (digits.length() > 0) {
                        if (editText != null) {
                            editText.setSelection(!isDeleting ? digits.length()
                                    : digits.length() - 1);
                        }
                    } else if (editText != null) {
                        editText.setSelection(0);
                    }

                    // Cleared so that the next edit starts with no delimiter-deletion state.
                    isDeleting = false;

                    if (careInput != null) {
                        careInput.showValidationError();
                    }

                    return;
                }

                isUpdating = true;
                s.clear();
                // A complete date with extra characters is cut to ten, e.g. "12/31/20255" becomes
                // "12/31/2025".
                s.append(text.substring(0, 10));
                isUpdating = false;
                return;
            }
        }
    }
}
