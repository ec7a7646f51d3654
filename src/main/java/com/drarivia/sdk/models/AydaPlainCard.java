/*
 * Card with the base fields plus an optional primary call to action.
 */
package com.drarivia.sdk.models;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class AydaPlainCard extends AydaCard {

	private AydaAction mActionPrimary;
	private JSONObject mActionPrimaryJsonObject;

	public AydaPlainCard(JSONObject jsonObject) throws JSONException {
		super(jsonObject);
		if (jsonObject.has("primaryCTA")) {
			try {
				this.mActionPrimary = new AydaAction(jsonObject.getJSONObject("primaryCTA"), this.mId);
				this.mActionPrimaryJsonObject = jsonObject.getJSONObject("primaryCTA");
			} catch (JSONException e) {
				Log.v("attachment", " "+e.toString());
				this.mActionPrimary = null;
			}
		}
	}

	public AydaAction getPrimrayAction() {
		return mActionPrimary;
	}

	public JSONObject getPrimrayActionJson() {
		return this.mActionPrimaryJsonObject;
	}
}
