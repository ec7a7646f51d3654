package app.member;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The cost terms of one child-care benefit of an employer (in-centre or in-home care), as the
 * benefit's object in the answer gives them; absent members read as false, 0 or "".
 */
public final class CareCostDetails implements Serializable {
    public final boolean fullySubsidized;
    public final int totalCostOfCare;
    public final int employeeCopay;
    public final int cancellationFee;
    public final int familyMaxCopay;
    public final String coPayUnits;
    public final String phone;
    public final String eicAvailability;
    public final boolean disableModule;
    public final String doNotServeDescription;

    public CareCostDetails(JSONObject json) {
        this.fullySubsidized = json.optBoolean("fullySubsidized");
        this.totalCostOfCare = json.optInt("totalCostOfCare");
        this.employeeCopay = json.optInt("employeeCopay");
        this.cancellationFee = json.optInt("cancellationFee");
        this.familyMaxCopay = json.optInt("familyMaxCopay");
        this.coPayUnits = json.optString("coPayUnits");
        this.phone = json.optString("phone");
        this.eicAvailability = json.optString("eicAvailability");
        this.disableModule = json.optBoolean("disableModule");
        this.doNotServeDescription = json.optString("doNotServeDescription");
    }
}
