package com.drarivia.sdk.caremodules;

/** An order's summary with a promotion applied: its discount text, footer and whether the plan renews by itself. */
public class PromoSummary extends PaymentSummary {
    private static final long serialVersionUID = 1L;

    public boolean autoRenew;
    public String discountText;
    public String footerText;
}
