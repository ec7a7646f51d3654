/*
 * Reads one of three JSON shapes into a serializable object, chosen by constructor. The
 * two-argument constructor reads connection entries when kind is 1, with an optional sitter or
 * seeker object, and reads contact entries with address fields for any other kind. The
 * one-argument constructor reads id, type, name, size, age, breed and image fields and never
 * throws. Keys read with get methods are required and throw JSONException when absent.
 */
package app.core;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import app.member.ConnectionDegree;
import app.member.ConnectionType;

import com.drarivia.sdk.caremodules.provider.ServiceType;

public final class PersonModel implements Serializable {
    public PersonModel(JSONObject json, int kind) throws JSONException {
        // Only the exact value 1 selects the connection shape; 0, 2 or any other value reads the
        // contact shape.
        if (kind == 1) {
            String connectionTypeName = json.optString("connectionType");
            ConnectionType[] connectionTypeArr = {ConnectionType.CARE_CONNECTION, ConnectionType.FACEBOOK};
            String[] strArr = new String[2];
            for (int i = 0; i < 2; i++) {
                strArr[i] = connectionTypeArr[i].name();
            }
            // Matching is exact and case-sensitive against the enum names; optString gives "" for
            // a missing key, which matches neither.
            for (int i = 0; i < 2; i++) {
                if (connectionTypeName.equals(strArr[i])) {
                    ConnectionType connectionType = connectionTypeArr[i];
                    break;
                }
            }
            int degree = json.optInt("connectionDegree");
            ConnectionDegree[] connectionDegreeArr = {ConnectionDegree.FIRST_DEGREE, ConnectionDegree.SECOND_DEGREE};
            // optInt gives 0 for a missing key, and only 1 and 2 map: 2 indexes slot 1,
            // SECOND_DEGREE, while 0 or 3 select nothing.
            if (degree > 0 && degree <= 2) {
                ConnectionDegree connectionDegree = connectionDegreeArr[degree - 1];
            }
            // imageURL is required for connection entries even though the neighbouring fields are
            // optional.
            json.getString("imageURL");
            json.optLong("memberId");
            json.optString("facebookUserId");
            json.optString("displayName");
            json.optString("connectionDescription");
            json.optString("city");
            json.optString("state");
            json.optBoolean("canContact");
            JSONObject sitter = json.optJSONObject("sitter");
            // A sitter object takes precedence, and a seeker object present alongside it is not
            // read; within sitter, serviceId, serviceProfileId and isFavorite are all required.
            if (sitter != null) {
                ServiceType.fromServiceId(sitter.getString("serviceId"));
                sitter.getString("serviceProfileId");
                sitter.getBoolean("isFavorite");
                return;
            }
            JSONObject seeker = json.optJSONObject("seeker");
            if (seeker != null) {
                ServiceType.fromServiceId(seeker.getString("serviceId"));
                return;
            }
            return;
        }
        // id, firstName, lastName, phone and relationshipWithChild are required, so any one
        // missing throws JSONException.
        json.getLong("id");
        json.getString("firstName");
        json.getString("lastName");
        json.getString("phone");
        json.getString("relationshipWithChild");
        json.optBoolean("canPickupDropoff");
        // optString returns "" rather than null for a missing key, and a JSON null comes back as
        // the text "null", which this check filters out.
        if (json.optString("addressLine1") != null && !json.optString("addressLine1").equals("null")) {
            json.optString("addressLine1");
        }
        if (json.optString("addressLine2") != null && !json.optString("addressLine2").equals("null")) {
            json.optString("addressLine2");
        }
        if (json.optString("city") != null && !json.optString("city").equals("null")) {
            json.optString("city");
        }
        if (json.optString("state") != null && !json.optString("state").equals("null")) {
            json.optString("state");
        }
        if (json.optString("zip") == null || json.optString("zip").equals("null")) {
            return;
        }
        json.optString("zip");
    }

    public PersonModel(JSONObject json) {
        // Every read here uses an opt method, so missing keys give 0 or "" and construction cannot
        // fail.
        json.optInt("id");
        json.optString("type");
        json.optString("name");
        json.optString("size");
        json.optString("age");
        json.optString("breed");
        json.optString("imageURL");
    }

    public PersonModel() {
    }
}
