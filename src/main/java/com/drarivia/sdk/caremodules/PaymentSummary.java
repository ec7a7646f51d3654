package com.drarivia.sdk.caremodules;

import java.io.Serializable;
import java.util.ArrayList;

/** A payment's summary as the server computes it with a promotion: the plan, fee, discount and total lines. */
public class PaymentSummary implements Serializable {
    private static final long serialVersionUID = 1L;

    public ArrayList<SummaryLine> itemLines = new ArrayList<>();
    public ArrayList<SummaryLine> feeLines = new ArrayList<>();
    public ArrayList<SummaryLine> discountLines = new ArrayList<>();
    public ArrayList<SummaryLine> totalLines = new ArrayList<>();
}
