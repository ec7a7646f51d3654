/*
 * Card holding only the base id, creation date and label fields.
 */
package com.drarivia.sdk.models;

import org.json.JSONException;
import org.json.JSONObject;

public class AydaViewCard extends AydaCard {
	public AydaViewCard(JSONObject jsonObject) throws JSONException {
		super(jsonObject);
	}
}
