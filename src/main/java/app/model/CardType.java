package app.model;

/** Payment card brands, recognised from the leading digits of a card number. */
public enum CardType {
    UNKNOWN,
    VISA,
    MASTER,
    AMEX,
    AMERICAN_EXPRESS,
    DINERS,
    DISCOVER,
    ENROUTE,
    JCB;

    /**
     * The brand of a card number by its prefix, tested in the card field's order; an empty or
     * null number, or one no prefix fits, is UNKNOWN.
     */
    public static CardType fromValue(String number) {
        if (number == null || number.isEmpty()) {
            return UNKNOWN;
        }
        // The form also keeps a brand by its label and reads it back through here.
        for (CardType type : values()) {
            if (type.label().equals(number)) {
                return type;
            }
        }
        if (number.startsWith("4")) {
            return VISA;
        }
        if ((number.startsWith("5") || number.startsWith("2")) && !number.startsWith("2014") && !number.startsWith("2149")
                && !number.startsWith("2131")) {
            return MASTER;
        }
        if (number.startsWith("34")) {
            return AMEX;
        }
        if (number.startsWith("37")) {
            return AMERICAN_EXPRESS;
        }
        if (number.startsWith("36") || number.startsWith("38") || number.startsWith("300") || number.startsWith("301")
                || number.startsWith("302") || number.startsWith("303") || number.startsWith("304") || number.startsWith("305")) {
            return DINERS;
        }
        if (number.startsWith("6011")) {
            return DISCOVER;
        }
        if (number.startsWith("2014") || number.startsWith("2149")) {
            return ENROUTE;
        }
        if (number.startsWith("3") || number.startsWith("2131") || number.startsWith("1800")) {
            return JCB;
        }
        return UNKNOWN;
    }

    /** The brand as the card form keeps it in its cardType field. */
    public String label() {
        return name();
    }

    /** The brand's icon, as the booking details show the card. */
    public int getIconRes() {
        return payment.CardIcons.iconFor(this);
    }
}
