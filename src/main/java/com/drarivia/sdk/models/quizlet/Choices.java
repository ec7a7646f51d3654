/*
 * Parses one choice object from JSON into public fields. Only opt accessors are used, so a missing
 * key gives an empty string or false rather than an exception. isDefault stays a string, while
 * isSelected is a boolean.
 */
package com.drarivia.sdk.models.quizlet;

import org.json.JSONObject;

public class Choices {
    public Choices(JSONObject choicesObject){
        id = choicesObject.optString("id");
        optionIcon = choicesObject.optString("optionIcon");
        optionText = choicesObject.optString("optionText");
        isSelected = choicesObject.optBoolean("isSelected");
        isDefault = choicesObject.optString("isDefault");
        status = choicesObject.optString("status");
    }
    public String id;
    public String optionIcon;
    public String optionText;
    public boolean isSelected;
    public String isDefault;
    public String status;
}
