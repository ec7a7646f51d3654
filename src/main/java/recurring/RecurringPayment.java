/*
 * Parses one recurring payment JSON object into immutable fields in its constructor. The
 * constructor reads each key once and does not throw when a key is absent.
 */
package recurring;

import org.json.JSONObject;

/** One recurring payment schedule as the server answers it. */
public final class RecurringPayment {
    public final long recurringPaymentId;
    public final String nextPaymentDate;
    public final String frequency;
    public final double p2pAmount;
    public final double totalP2pAmount;
    public final double reimbursementFee;
    public final double careFee;
    /**
     * total is read as the server sends it; it is not summed from the fees here.
     */
    public final double total;
    public final double hourlyRate;
    public final double noOfHours;
    public final String note;
    public final String serviceId;
    public final long payeeMemberId;
    public final String providerUrl;
    public final String providerName;

    /**
     * A missing or unparseable key does not fail: ids default to 0 and text fields to an empty
     * string.
     */
    public RecurringPayment(JSONObject json) {
        recurringPaymentId = json.optLong("recurringPaymentId");
        nextPaymentDate = json.optString("nextPaymentDate");
        frequency = json.optString("frequency");
        // Amounts fall back to 0.0 when absent, and optDouble still reads numeric strings such as
        // "12.5" as numbers.
        p2pAmount = json.optDouble("p2pAmount", 0.0);
        totalP2pAmount = json.optDouble("totalP2pAmount", 0.0);
        reimbursementFee = json.optDouble("reimbursementFee", 0.0);
        careFee = json.optDouble("careFee", 0.0);
        total = json.optDouble("total", 0.0);
        hourlyRate = json.optDouble("hourlyRate", 0.0);
        noOfHours = json.optDouble("noOfHours", 0.0);
        note = json.optString("note");
        serviceId = json.optString("serviceId");
        payeeMemberId = json.optLong("payeeMemberId");
        providerUrl = json.optString("providerUrl");
        providerName = json.optString("providerName");
    }
}
