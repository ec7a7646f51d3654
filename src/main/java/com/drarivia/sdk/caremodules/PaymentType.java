package com.drarivia.sdk.caremodules;

/** How the family pays the caregiver on a job schedule: by card, cash, bank transfer or otherwise. */
public enum PaymentType {
    CARD,
    CASH,
    EFT,
    OTHER
}
