package com.drarivia.sdk.caremodules;

import java.io.Serializable;
import java.util.ArrayList;

/** A confirmed order as the server answers a purchase: its lines by kind and the footer shown under them. */
public class OrderConfirmation implements Serializable {
    private static final long serialVersionUID = 1L;

    public String footerText;
    public ArrayList<SummaryLine> itemLines = new ArrayList<>();
    public ArrayList<SummaryLine> subscriptionLines = new ArrayList<>();
    public ArrayList<SummaryLine> feeLines = new ArrayList<>();
    public ArrayList<SummaryLine> taxLines = new ArrayList<>();
    public ArrayList<SummaryLine> totalLines = new ArrayList<>();
    public ArrayList<SummaryLine> paymentLines = new ArrayList<>();
}
