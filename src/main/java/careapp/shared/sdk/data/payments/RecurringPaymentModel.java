/*
 * Reads one recurring payment from its JSON object into public fields, with defaults for absent
 * keys. It is Serializable, so it can be written with Java serialization.
 */
package careapp.shared.sdk.data.payments;

import java.io.Serializable;

import org.json.JSONObject;

/** One of the member's recurring payments to a caregiver, as the payments list shows and edits it. */
public class RecurringPaymentModel implements Serializable {
    /**
     * A fixed version id, so serialization compares this value rather than one computed from the
     * class's shape.
     */
    private static final long serialVersionUID = 1L;

    public long recurringPaymentId;
    public String nextPaymentDate;
    public String frequency;
    public double p2pAmount;
    public double totalP2pAmount;
    public double reimbursementFee;
    public double careFee;
    public double total;
    public double hourlyRate;
    public double noOfHours;
    public String note;
    public String serviceId;
    public long payeeMemberId;
    public String displayName;
    public String profileImageUrl;

    public RecurringPaymentModel(JSONObject json) {
        // optLong gives 0 when the key is missing, as it does for payeeMemberId.
        recurringPaymentId = json.optLong("recurringPaymentId");
        nextPaymentDate = json.optString("nextPaymentDate");
        frequency = json.optString("frequency");
        p2pAmount = json.optDouble("p2pAmount", 0.0);
        // Falls back to total, then to 0.0: {"total": 42.5} alone gives totalP2pAmount 42.5 and
        // total 42.5.
        totalP2pAmount = json.optDouble("totalP2pAmount", json.optDouble("total", 0.0));
        reimbursementFee = json.optDouble("reimbursementFee", 0.0);
        careFee = json.optDouble("careFee", 0.0);
        total = json.optDouble("total", 0.0);
        hourlyRate = json.optDouble("hourlyRate", 0.0);
        noOfHours = json.optDouble("noOfHours", 0.0);
        note = json.optString("note");
        serviceId = json.optString("serviceId");
        payeeMemberId = json.optLong("payeeMemberId");
        displayName = json.optString("displayName");
        profileImageUrl = json.optString("profileImageUrl");
    }
}
