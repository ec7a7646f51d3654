/*
 * Checks a card number typed into a CareTextInput. A null or empty value gets an error; otherwise
 * any error is cleared and the helper text is set to a brand label or to "Unknown". A label is
 * chosen only after the digits pass a Luhn checksum and are at least 13 long, and then by the
 * first matching prefix and its allowed lengths. Every path returns HANDLED, so the outcome is
 * shown on the field rather than through the return value.
 */
package app.datemask;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.drarivia.patternlib.hoopla.textinput.CareTextInput;

import kotlin.text.StringsKt;

public final class CreditCardValidator extends InputValidator {
    @Override
    public final ValidationResult validate(ViewGroup inputLayout, String value) {
        // The cast accepts null, and every call on input below is skipped when it is null, so the
        // checks still run without a view.
        CareTextInput input = (CareTextInput) inputLayout;
        if (value != null && value.length() > 0) {
            if (input != null) {
                // The old error is cleared up front because the later paths only set helper text,
                // never an error.
                input.setError(null);
            }
            boolean empty = TextUtils.isEmpty(value);
            // cardName stays "Unknown" when the number passes the checksum and the 13-digit floor
            // but no prefix branch matches, for example a number starting with 6 but not 6011.
            String cardName = "Unknown";
            if (!empty) {
                // Reversing puts the last digit at index 0, so even indexes are added as they are
                // and odd indexes are doubled, counting from the right as the Luhn method
                // requires.
                String postFix = new StringBuffer(value).reverse().toString();
                if (postFix == null) {
                    postFix = "";
                }
                int size = postFix.length();
                int sum = 0;
                int doubledSum = 0;
                // Luhn checksum over the reversed digits
                for (int i = 0; i < size; i++) {
                    int digit = Character.digit(postFix.charAt(i), 10);
                    if (i % 2 == 0) {
                        sum += digit;
                    } else {
                        // Doubling a digit of 5 or more gives 10 to 18, and subtracting 9 equals
                        // adding its two digits: 7 doubles to 14 and counts as 5.
                        doubledSum += digit * 2;
                        if (digit >= 5) {
                            doubledSum -= 9;
                        }
                    }
                }
                // Worked example: "18" reverses to "81"; 8 at index 0 adds 8, and 1 at index 1
                // doubles to 2, so the total is 10 and the checksum passes, after which the length
                // checks decide.
                if ((sum + doubledSum) % 10 == 0) {
                    int length = value.length();
                    // Numbers shorter than 13 digits are rejected for every prefix, even when the
                    // checksum holds.
                    if (length < 13) {
                        if (input != null) {
                            input.setHelperText("Unknown");
                        }
                        return ValidationResult.HANDLED;
                    }
                    // Branch order matters because a value takes the first prefix that matches.
                    // "34" and "37" are tested before the catch-all "3", and 2014, 2149 and 2131
                    // are kept out of the "2" branch so they reach their own branches further
                    // down.
                    if (StringsKt.startsWith(value, "5", false)) {
                        if (length != 16) {
                            if (input != null) {
                                input.setHelperText("Unknown");
                            }
                            return ValidationResult.HANDLED;
                        }
                        cardName = "Master";
                    } else if (StringsKt.startsWith(value, "2", false) && !StringsKt.startsWith(value, "2014", false)
                            && !StringsKt.startsWith(value, "2149", false) && !StringsKt.startsWith(value, "2131", false)) {
                        if (length != 16) {
                            if (input != null) {
                                input.setHelperText("Unknown");
                            }
                            return ValidationResult.HANDLED;
                        }
                        cardName = "Master";
                    } else if (StringsKt.startsWith(value, "4", false)) {
                        // The 4 prefix is the only one here that accepts both 13 and 16 digits.
                        if (length != 16 && length != 13) {
                            if (input != null) {
                                input.setHelperText("Unknown");
                            }
                            return ValidationResult.HANDLED;
                        }
                        cardName = "Visa";
                    } else if (StringsKt.startsWith(value, "34", false)) {
                        if (length != 15) {
                            if (input != null) {
                                input.setHelperText("Unknown");
                            }
                            return ValidationResult.HANDLED;
                        }
                        cardName = "Amex";
                    } else if (StringsKt.startsWith(value, "37", false)) {
                        if (length != 15) {
                            if (input != null) {
                                input.setHelperText("Unknown");
                            }
                            return ValidationResult.HANDLED;
                        }
                        // Prefixes 34 and 37 both require 15 digits but set different helper
                        // labels.
                        cardName = "American Express";
                    } else if (StringsKt.startsWith(value, "36", false)
                            || StringsKt.startsWith(value, "38", false)
                            || StringsKt.startsWith(value, "300", false) || StringsKt.startsWith(value, "301", false)
                            || StringsKt.startsWith(value, "302", false) || StringsKt.startsWith(value, "303", false)
                            || StringsKt.startsWith(value, "304", false) || StringsKt.startsWith(value, "305", false)) {
                        if (length != 14) {
                            if (input != null) {
                                input.setHelperText("Unknown");
                            }
                            return ValidationResult.HANDLED;
                        }
                        cardName = "Diners";
                    } else if (StringsKt.startsWith(value, "6011", false)) {
                        if (length != 15 && length != 16) {
                            if (input != null) {
                                input.setHelperText("Unknown");
                            }
                            return ValidationResult.HANDLED;
                        }
                        cardName = "Discover";
                    } else if (StringsKt.startsWith(value, "2014", false)
                            || StringsKt.startsWith(value, "2149", false)) {
                        if (length != 15 && length != 16) {
                            if (input != null) {
                                input.setHelperText("Unknown");
                            }
                            return ValidationResult.HANDLED;
                        }
                        cardName = "Enroute";
                    } else if (StringsKt.startsWith(value, "3", false)) {
                        if (length != 16) {
                            if (input != null) {
                                input.setHelperText("Unknown");
                            }
                            return ValidationResult.HANDLED;
                        }
                        cardName = "JCB";
                    } else if (StringsKt.startsWith(value, "2131", false)
                            || StringsKt.startsWith(value, "1800", false)) {
                        if (length != 15) {
                            if (input != null) {
                                input.setHelperText("Unknown");
                            }
                            return ValidationResult.HANDLED;
                        }
                        cardName = "JCB";
                    }
                    // Reached when a prefix branch accepted the length, or when no branch matched
                    // and the label is still "Unknown".
                    if (input != null) {
                        input.setHelperText(cardName);
                    }
                    return ValidationResult.HANDLED;
                }
            }
            // Reached when the checksum fails; the value was non-empty, so only the helper text
            // changes and no error is set.
            if (input != null) {
                input.setHelperText("Unknown");
            }
            return ValidationResult.HANDLED;
        }
        // Null or empty input is the only case that sets an error instead of helper text.
        if (input != null) {
            input.setError("Please enter credit card number");
        }
        return ValidationResult.HANDLED;
    }
}
