/*
 * One suggestion inside a suggestion card. It keeps its raw JSON, an AydaAction parsed from that
 * same object, and its own label, action type and style.
 */
package com.drarivia.sdk.models;

import android.text.Html;
import android.text.Spanned;

import org.json.JSONException;
import org.json.JSONObject;

public class AydaSuggestion {
    public static final String POSITIVE = "POSITIVE";

    protected long mId;
    protected long mActionId;
    protected Spanned msLabel;
    protected String msActionType;
    protected int mActionType;
    protected String msButtonTextStyle;
    protected int mJobApplicationId;

    private JSONObject mActionJsonObject;
    private AydaAction mAction;

    protected Object mTag;

    /**
     * actionId is read twice, here and again inside AydaAction. AydaAction also requires label
     * and, when context is present, jobApplicationId, so any of those missing makes this
     * constructor throw.
     */
    public AydaSuggestion(JSONObject jsonObject, long id) throws JSONException {
        this.mActionId = jsonObject.getInt("actionId");
        this.mId = id;
        this.mActionJsonObject = jsonObject;
        this.mAction = getAction(jsonObject, this.mId);
        this.msLabel = Html.fromHtml(jsonObject.getString("label"));

        if (jsonObject.has("action")) {
            this.msActionType = jsonObject.getString("action");
        }

        if (jsonObject.has("style")) {
            this.msButtonTextStyle = jsonObject.getString("style");
        }
    }

    private AydaAction getAction(JSONObject jsonObject, long id) throws JSONException {
        AydaAction aydaAction = new AydaAction(jsonObject, id);

        return aydaAction;
    }

    public Spanned getLabel() {return msLabel;}

    /**
     * Returns the same JSON object the suggestion was built from.
     */
    public JSONObject getActionJson() {return this.mActionJsonObject;}

    public void setTag(Object object) {this.mTag = object;}
    public Object getTag() {return this.mTag;}
}
