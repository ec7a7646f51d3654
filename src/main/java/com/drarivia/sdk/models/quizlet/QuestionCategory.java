/*
 * Holds a group id, a progress string and a title. It is built either from explicit values or from
 * a JSON object, where missing keys become empty strings.
 */
package com.drarivia.sdk.models.quizlet;

import org.json.JSONObject;

public class QuestionCategory {
    public String groupId;
    public String groupProgress;
    public String groupTitle;
    public QuestionCategory(String groupId, String groupProgress, String groupTitle)



{
    this.groupId = groupId;
    this.groupProgress = groupProgress;
    this.groupTitle = groupTitle;
}
    public QuestionCategory(JSONObject jsonObjectQuestionCategory){
        this.groupId = jsonObjectQuestionCategory.optString("groupId");
        this.groupProgress = jsonObjectQuestionCategory.optString("groupProgress");
        this.groupTitle = jsonObjectQuestionCategory.optString("groupTitle");
    }
}
