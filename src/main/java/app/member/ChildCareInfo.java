/*
 * Serializable type built from a JSON object. The constructor reads six keys through opt calls
 * with defaults, so absent keys never throw, though a null object does.
 */
package app.member;

import java.io.Serializable;

import org.json.JSONObject;

public final class ChildCareInfo implements Serializable {
    public ChildCareInfo(JSONObject childCareInfo){
        childCareInfo.optInt("totalCostOfCare", 0);
        childCareInfo.optInt("cancellationFee", 0);
        childCareInfo.optString("coPayUnits");
        childCareInfo.optString("conditions");
        childCareInfo.optBoolean("limitedTime", false);
        childCareInfo.optInt("originalCost", 0);
    }
}
