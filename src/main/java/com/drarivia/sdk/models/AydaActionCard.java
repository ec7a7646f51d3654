/*
 * Card that adds an optional primary and secondary call to action and an optional raw data object
 * to the base card fields. Each part is parsed on its own, so one malformed part leaves its fields
 * null without failing the card. Only errors from the base AydaCard constructor propagate.
 */
package com.drarivia.sdk.models;

import org.json.JSONException;
import org.json.JSONObject;

public class AydaActionCard extends AydaCard {
    private AydaAction mActionPrimary;
    private JSONObject mActionPrimaryJsonObject;
    private JSONObject mDataJsonObject;
    private AydaAction mActionSecondary;
    private JSONObject mActionSecondaryJsonObject;

    public AydaActionCard(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
        if (jsonObject.has("primaryCTA")) {
            try {
                // The action is built before its raw JSON is stored, so if AydaAction throws, both
                // the action and its JSON stay null. mId has already been set by super.
                this.mActionPrimary = getAction(jsonObject.getJSONObject("primaryCTA"), this.mId);
                this.mActionPrimaryJsonObject = jsonObject.getJSONObject("primaryCTA");
            } catch (JSONException e) {
                this.mActionPrimary = null;
            }
        }

        if (jsonObject.has("data")) {
            try {
                // A `data` value that is not a JSON object is ignored, and getData then returns
                // null.
                this.mDataJsonObject = jsonObject.getJSONObject("data");
            } catch (JSONException e) {
            }
        }

        if (jsonObject.has("secondaryCTA")) {
            try {
                this.mActionSecondary = getAction(jsonObject.getJSONObject("secondaryCTA"), this.mId);
                this.mActionSecondaryJsonObject = jsonObject.getJSONObject("secondaryCTA");
            } catch (JSONException e) {
                this.mActionSecondary = null;
            }
        }
    }

    private AydaAction getAction(JSONObject jsonObject, long id) throws JSONException {
        AydaAction aydaAction = new AydaAction(jsonObject, id);

        return aydaAction;
    }


    public JSONObject getData() {
        return this.mDataJsonObject;
    }

    public AydaAction getPrimrayAction() {
        return mActionPrimary;
    }

    public JSONObject getPrimrayActionJson() {
        return this.mActionPrimaryJsonObject;
    }

    public AydaAction getSecondaryAction() {
        return mActionSecondary;
    }

    public JSONObject getSecondaryActionJson() {
        return this.mActionSecondaryJsonObject;
    }
}
