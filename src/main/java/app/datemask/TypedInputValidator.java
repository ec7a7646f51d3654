/*
 * Validates one kind of field chosen by the type number given at construction. Type 0 is a date of
 * birth, 1 any complete date, 2 an email address, 3 a password, 4 a phone number and 5 an SSN; any
 * other value is a verification code. Each check either writes an error message to the view or
 * clears it, and validate always returns HANDLED. matchesFormat supplies the email pattern for
 * type 2 and a plain ten-character rule for type 4.
 */
package app.datemask;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.drarivia.patternlib.hoopla.textinput.CareInputVerification;
import com.drarivia.patternlib.hoopla.textinput.CareTextInput;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.ranges.IntRange;

public final class TypedInputValidator extends InputValidator {
    /**
     * Fixed for the validator's lifetime; the switches in validate and in matchesFormat both read
     * it.
     */
    public final int type;

    public TypedInputValidator(int type) {
        super();
        this.type = type;
    }

    @Override
    public final ValidationResult validate(ViewGroup input, String s) {
        switch (this.type) {
            case 0: {
                // The cast accepts a null view, in which case the checks still run but every
                // setError call is skipped; a view of another class fails the cast.
                CareTextInput careEditText = (CareTextInput) input;
                // Ten characters is the length of a full MM/dd/yyyy date, so any other length
                // counts as incomplete before parsing starts.
                if (s == null || s.length() != 10) {
                    if (careEditText != null) {
                        careEditText.setError("Please include your full date of birth");
                    }
                } else {
                    // The pattern uses uuuu because, under STRICT resolution, the era-based yyyy
                    // year cannot be resolved without an era field.
                    LocalDate dob;
                    try {
                        // STRICT resolving rejects an impossible day such as 02/30 instead of
                        // clamping it to the last valid day.
                        dob = LocalDate.parse(s, DateTimeFormatter.ofPattern("MM/dd/uuuu").withResolverStyle(ResolverStyle.STRICT));
                    } catch (DateTimeParseException e) {
                        dob = null;
                    }
                    if (dob == null) {
                        if (careEditText != null) {
                            careEditText.setError("This date looks incorrect");
                        }
                    } else {
                        // Age comes from date arithmetic rather than subtracting years, so on the
                        // 18th birthday itself isBefore is false and the check passes.
                        LocalDate eighteenth = dob.plusYears(18);
                        LocalDate today = LocalDate.now();
                        int tooYoung = (today.isBefore(eighteenth)) ? 1 : 0;
                        if (tooYoung != 0) {
                            if (careEditText != null) {
                                careEditText.setError("You must be at least 18 years old");
                            }
                        } else {
                            // The same holds at the upper bound: on the 100th birthday isBefore is
                            // false, so someone exactly 100 is already rejected.
                            LocalDate hundredth = dob.plusYears(100);
                            LocalDate today2 = LocalDate.now();
                            int underHundred = (today2.isBefore(hundredth)) ? 1 : 0;
                            if (underHundred == 0) {
                                if (careEditText != null) {
                                    careEditText.setError("To use Nestwise, you have to be no more than 100 years old");
                                }
                            } else if (careEditText != null) {
                                careEditText.setError(null);
                            }
                        }
                    }
                }
                break;
            }
            case 1:
                CareTextInput careEditText2 = (CareTextInput) input;
                // Same 10-character precheck as the date of birth, but any valid calendar date is
                // accepted, with no age limits.
                if (s == null || s.length() != 10) {
                    if (careEditText2 != null) {
                        careEditText2.setError("Please include complete date");
                    }
                } else {
                    DateFormat dateFormat;
                    Date dob2;
                    // SimpleDateFormat is lenient by default, so leniency is turned off and
                    // 13/45/2020 fails rather than rolling over into a valid Date.
                    dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                    dateFormat.setLenient(false);
                    dob2 = null;
                    if (!TextUtils.isEmpty(s)) {
                        try {
                            dob2 = dateFormat.parse(s);
                        } catch (ParseException e) {
                            dob2 = null;
                        }
                    }
                    if (dob2 == null) {
                        if (careEditText2 != null) {
                            careEditText2.setError("This date looks incorrect");
                        }
                    } else if (careEditText2 != null) {
                        careEditText2.setError(null);
                    }
                }
                break;
            case 2:
                CareTextInput careEditText3 = (CareTextInput) input;
                // Type 2 relies on the email pattern in matchesFormat.
                if (!matchesFormat(s)) {
                    if (careEditText3 != null) {
                        careEditText3.setError("Please enter valid email");
                    }
                } else if (careEditText3 != null) {
                    careEditText3.setError(null);
                }
                break;
            case 3:
                CareTextInput careEditText4 = (CareTextInput) input;
                // Only a minimum of 6 characters is enforced; the content itself is not checked.
                if (s == null || s.length() < 6) {
                    if (careEditText4 != null) {
                        careEditText4.setError("Password must be atleast 6 characters long");
                    }
                } else if (careEditText4 != null) {
                    careEditText4.setError(null);
                }
                break;
            case 4:
                CareTextInput careEditText5 = (CareTextInput) input;
                // Type 4 falls to the default branch of matchesFormat, so any 10-character string
                // clears the error, whether or not it holds digits.
                if (matchesFormat(s)) {
                    if (careEditText5 != null) {
                        careEditText5.setError(null);
                    }
                } else if (careEditText5 != null) {
                    careEditText5.setError("Please enter complete phone number");
                }
                break;
            case 5:
                CareTextInput careEditText6 = (CareTextInput) input;
                // Only the length is checked: exactly 9 characters clears the error.
                if (s == null || s.length() != 9) {
                    if (careEditText6 != null) {
                        careEditText6.setError("Please enter complete SSN");
                    }
                } else if (careEditText6 != null) {
                    careEditText6.setError(null);
                }
                break;
            default:
                // Every type outside 0 to 5 lands here and needs the view to be a
                // CareInputVerification.
                CareInputVerification careEditText7 = (CareInputVerification) input;
                // A complete 4-character code or an empty field clears the error, and 1 to 3
                // characters set it. A value of 5 or more characters, or null, leaves whatever
                // error is already shown.
                if ((s == null || s.length() != 4) && (s == null || s.length() != 0)) {
                    IntRange range = new IntRange(1, 3);
                    Integer length = s == null ? null : Integer.valueOf(s.length());
                    if ((length == null ? false : range.contains(length.intValue())) && careEditText7 != null) {
                        careEditText7.setError("Please include complete verification code");
                    }
                } else if (careEditText7 != null) {
                    careEditText7.setError(null);
                }
                break;
        }
        return ValidationResult.HANDLED;
    }

    public final boolean matchesFormat(String s) {
        switch (this.type) {
            case 2: {
                Pattern t = null;
                if (!TextUtils.isEmpty("[\\w+-]+(\\.[\\w+-]+)*@([\\w-]+\\.)+[\\w-]+")) {
                    t = Pattern.compile("[\\w+-]+(\\.[\\w+-]+)*@([\\w-]+\\.)+[\\w-]+");
                }
                if (t == null) {
                    return false;
                }
                Matcher m = t.matcher(s);
                if (m == null) {
                    return false;
                }
                // matches() requires the whole string to fit the pattern, not just a part of it.
                if (m.matches()) {
                    return true;
                }
                break;
            }
            default: {
                // For every type except 2, only the length is checked, and exactly 10 characters
                // counts as a match.
                if (s != null && s.length() == 10) {
                    return true;
                }
                break;
            }
        }
        return false;
    }
}
