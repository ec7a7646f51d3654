/*
 * Parses a summary of question groups: status, titles, the first and last group ids, the quizlet
 * id, and a list of QuestionCategory entries.
 */
package com.drarivia.sdk.models.quizlet;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionCategorySummary {
    public String groupSummaryStatus;
    public String groupSummarySubTitle;
    public String firstGroupId;
    public String quizletId;
    public String lastGroupId;
    public String groupSummaryTitle;
    public ArrayList<QuestionCategory> questionGroup = new ArrayList<>();

    public QuestionCategorySummary(JSONObject jsonObjectQuestionCategorySummary) throws JSONException {
        this.groupSummaryStatus = jsonObjectQuestionCategorySummary.optString("groupSummaryStatus");
        this.groupSummarySubTitle = jsonObjectQuestionCategorySummary.optString("groupSummarySubTitle");
        this.firstGroupId = jsonObjectQuestionCategorySummary.optString("firstGroupId");
        this.quizletId = jsonObjectQuestionCategorySummary.optString("quizletId");
        this.lastGroupId = jsonObjectQuestionCategorySummary.optString("lastGroupId");
        this.groupSummaryTitle = jsonObjectQuestionCategorySummary.optString("groupSummaryTitle");
        // getJSONArray throws JSONException when questionGroup is missing or is not an array. This
        // exception leaves the constructor, unlike the optional scalar fields above, so the key is
        // required.
        JSONArray new_questions = jsonObjectQuestionCategorySummary.getJSONArray("questionGroup");
        if (new_questions!=null){
            for(int J =0; J < new_questions.length(); J++){
                this.questionGroup.add(new QuestionCategory(new_questions.getJSONObject(J)));
            }
        }
    }

}
