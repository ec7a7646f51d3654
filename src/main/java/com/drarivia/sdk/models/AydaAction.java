/*
 * Parses one call-to-action button from JSON into a label, an optional action type and style, and
 * an optional job application id, tied to the id of the card it belongs to.
 */
package com.drarivia.sdk.models;

import android.text.Html;
import android.text.Spanned;

import org.json.JSONException;
import org.json.JSONObject;

public class AydaAction {
    public static final String DEEMPHASIZED = "DEEMPHASIZED";
    public static final String POSITIVE = "POSITIVE";

    protected long mId;
    protected long mActionId;
    protected Spanned msLabel;
    protected String msActionType;
    protected int mActionType;
    protected String msButtonTextStyle;
    protected int mJobApplicationId;

    /**
     * Caller-owned tag, set and read only through setTag and getTag.
     */
    protected Object mTag;


    /**
     * actionId and label are required and throw JSONException when missing, and the label is
     * parsed as HTML into a Spanned. action, style and context are optional, but a context that is
     * present must hold jobApplicationId.
     */
    public AydaAction(JSONObject jsonObject, long id) throws JSONException {
        this.mActionId = jsonObject.getInt("actionId");
        this.mId = id;
        this.msLabel = Html.fromHtml(jsonObject.getString("label"));

        if (jsonObject.has("action")) {
            this.msActionType = jsonObject.getString("action");
        }

        if (jsonObject.has("style")) {
            this.msButtonTextStyle = jsonObject.getString("style");
        }

        if(jsonObject.has("context")) {
            JSONObject contextJsonObject = jsonObject.getJSONObject("context");
            this.mJobApplicationId = contextJsonObject.getInt("jobApplicationId");
        }
    }

    public Spanned getLabel() {return msLabel;}

    public String getButtonStyle() {return msButtonTextStyle;}

    public void setTag(Object object) {this.mTag = object;}
    public Object getTag() {return this.mTag;}
}
