/*
 * Holds one of several small profile sections in two generic Serializable slots, with the shape
 * picked by the int passed to the constructor. Shape 1 reads enabled and description, 2 the
 * in-center and in-home child-care costs, 3 a title with its attributes, and 4 an expiry time and
 * a list of service types. Any other value reads the SSN trace status and result. The getters hand
 * back the primary slot and must be read with the shape the object was built with.
 */
package app.member;

import attributes.Attribute2;
import care.model.ServiceType;
import care.model.ServiceTypeCompanion;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileDetail implements Serializable {
    public Serializable secondary;
    public Serializable primary;

    public ProfileDetail(JSONObject jSONObject, int i) throws JSONException, ParseException {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        this.primary = jSONObject.optString("ssnTraceExecutionStatus");
                        this.secondary = jSONObject.optString("ssnTraceExecutionResult");
                        return;
                    }
                    // For shape 4, secondary starts as a calendar set from validTill in the form
                    // yyyy-MM-dd'T'HH:mm, and becomes null when validTill is empty.
                    this.secondary = new GregorianCalendar();
                    try {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
                        this.primary = new ArrayList();
                        String string = jSONObject.getString("validTill");
                        JSONArray jSONArray = jSONObject.getJSONArray("interests");
                        if (!string.equals("")) {
                            ((GregorianCalendar) this.secondary).setTime(simpleDateFormat.parse(string));
                        } else {
                            this.secondary = null;
                        }
                        // Interest keys that ServiceTypeCompanion maps to UNKNOWN are dropped, so
                        // the list can be shorter than the array.
                        for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                            ServiceType fromKey = ServiceTypeCompanion.fromKey(jSONArray.getString(i2));
                            if (fromKey != ServiceType.UNKNOWN) {
                                ((ArrayList) this.primary).add(fromKey);
                            }
                        }
                    } catch (JSONException unused) {
                        // A missing validTill or interests, or a time that fails to parse, clears
                        // both slots rather than failing the constructor.
                        this.primary = null;
                        this.secondary = null;
                    } catch (ParseException unused2) {
                        this.primary = null;
                        this.secondary = null;
                    }
                } else {
                    // Shape 3 lets a missing title or attributes throw JSONException to the
                    // caller.
                    this.primary = jSONObject.getString("title");
                    JSONArray jSONArray2 = jSONObject.getJSONArray("attributes");
                    Serializable serializable = null;
                    if (jSONArray2 != null) {
                        serializable = new ArrayList();
                        for (int i3 = 0; i3 < jSONArray2.length(); i3++) {
                            ((ArrayList) serializable).add(Attribute2.fromJson((JSONObject) jSONArray2.get(i3)));
                        }
                    }
                    this.secondary = serializable;
                }
            } else {
                // Shape 2 leaves a slot null when its child-care object is absent.
                JSONObject optJSONObject = jSONObject.optJSONObject("inCenterChildCare");
                this.primary = optJSONObject != null ? new CareCostDetails(optJSONObject) : null;
                JSONObject optJSONObject2 = jSONObject.optJSONObject("inHomeChildCare");
                this.secondary = optJSONObject2 != null ? new CareCostDetails(optJSONObject2) : null;
            }
        } else if (jSONObject != null) {
            boolean optBoolean = jSONObject.optBoolean("enabled");
            this.secondary = Boolean.valueOf(optBoolean);
            this.primary = jSONObject.optString("description");
        }
    }

    /** The listed values of a detail that holds a list (the interests of a side-job detail). */
    public Serializable getItems() {
        return primary;
    }

    /** The side jobs of a side-job detail (shape 4), as the side-job row hands them on. */
    @SuppressWarnings("unchecked")
    public ArrayList<ServiceType> getMInterests() {
        // The cast is unchecked: it returns null when shape 4 failed to parse, and a primary that
        // is not a list, such as a shape 0 string, throws ClassCastException here.
        return (ArrayList<ServiceType>) primary;
    }
}
