package com.drarivia.common.ui;

/** Holds a screen's card form (CollectCreditCardDetailsFragment) while the screen keeps it. */
public final class CardFragmentHolder {
    public CollectCreditCardDetailsFragment fragment;
}
