package com.drarivia.sdk.caremodules;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** An order's summary as the server computes it (orderSummary/details/display): the plan, fee (sales tax) and total lines. */
public class OrderSummary implements Serializable {
    private static final long serialVersionUID = 1L;

    public ArrayList<SummaryLine> itemLines = new ArrayList<>();
    public ArrayList<SummaryLine> feeLines = new ArrayList<>();
    public ArrayList<SummaryLine> totalLines = new ArrayList<>();
    /** Whether the plan renews by itself (its disclosure must then be affirmed), and the footer under the summary. */
    public boolean autoRenew;
    public String footerText;

    public static OrderSummary fromJson(JSONObject data) {
        OrderSummary summary = new OrderSummary();
        read(data.optJSONArray("planList"), summary.itemLines);
        read(data.optJSONArray("salesTaxList"), summary.feeLines);
        read(data.optJSONArray("totalList"), summary.totalLines);
        summary.autoRenew = data.optBoolean("autoRenew");
        summary.footerText = data.optString("footerText", null);
        return summary;
    }

    /** Adds each label and value line of a summary list to [into]. */
    public static void read(JSONArray lines, ArrayList<SummaryLine> into) {
        for (int i = 0; lines != null && i < lines.length(); i++) {
            JSONObject line = lines.optJSONObject(i);
            if (line == null) continue;
            SummaryLine summaryLine = new SummaryLine();
            summaryLine.label = line.optString("label");
            summaryLine.value = line.optString("value");
            into.add(summaryLine);
        }
    }
}
