package app.payment;

import java.util.Locale;

/**
 * Credit card brands the card form tells apart. fromValue takes either a brand label (as kept in
 * the form's cardType) or the digits typed so far, which are matched by the same number prefixes
 * the card-number watcher uses.
 */
public enum CardType {
    VISA("Visa"),
    MASTER("MasterCard"),
    AMEX("Amex"),
    AMERICAN_EXPRESS("American Express"),
    DINERS("Diners Club"),
    DISCOVER("Discover"),
    ENROUTE("enRoute"),
    JCB("JCB"),
    UNKNOWN("Unknown");

    private final String label;

    CardType(String label) {
        this.label = label;
    }

    public String label() {
        return label;
    }

    public static CardType fromValue(String value) {
        if (value == null || value.isEmpty()) {
            return UNKNOWN;
        }
        for (CardType type : values()) {
            if (type.label.equalsIgnoreCase(value) || type.name().equals(value.toUpperCase(Locale.ROOT))) {
                return type;
            }
        }
        String digits = value.replace(" ", "");
        if (digits.startsWith("4")) return VISA;
        if (digits.startsWith("5") || digits.startsWith("2")) return MASTER;
        if (digits.startsWith("34")) return AMEX;
        if (digits.startsWith("37")) return AMERICAN_EXPRESS;
        if (digits.startsWith("36") || digits.startsWith("38") || digits.startsWith("300") || digits.startsWith("301")
                || digits.startsWith("302") || digits.startsWith("303") || digits.startsWith("304") || digits.startsWith("305")) return DINERS;
        if (digits.startsWith("6011")) return DISCOVER;
        if (digits.startsWith("3") || digits.startsWith("1800")) return JCB;
        return UNKNOWN;
    }
}
