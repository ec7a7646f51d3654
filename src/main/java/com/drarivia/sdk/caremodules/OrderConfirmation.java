package com.drarivia.sdk.caremodules;

import org.json.JSONObject;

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

    /** Reads a confirmation as the server answers it: each kind's lines (label, value) and the footer. */
    public static OrderConfirmation fromJson(JSONObject data) {
        OrderConfirmation confirmation = new OrderConfirmation();
        confirmation.footerText = data.optString("footerText", null);
        OrderSummary.read(data.optJSONArray("itemList"), confirmation.itemLines);
        OrderSummary.read(data.optJSONArray("subscriptionList"), confirmation.subscriptionLines);
        OrderSummary.read(data.optJSONArray("feeList"), confirmation.feeLines);
        OrderSummary.read(data.optJSONArray("taxList"), confirmation.taxLines);
        OrderSummary.read(data.optJSONArray("totalList"), confirmation.totalLines);
        OrderSummary.read(data.optJSONArray("paymentList"), confirmation.paymentLines);
        return confirmation;
    }
}
