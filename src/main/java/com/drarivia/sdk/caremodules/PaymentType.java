package com.drarivia.sdk.caremodules;

/** How the family pays the caregiver on a job schedule: by card, cash, bank transfer or otherwise. */
public enum PaymentType {
    CARD,
    CASH,
    EFT,
    OTHER

    ;

    /** The type as the rows name it. */
    public String getLabel() {
        switch (this) {
            case CARD:
                return "Card";
            case CASH:
                return "Cash";
            case EFT:
                return "Bank transfer";
            default:
                return "Other";
        }
    }
}
