/*
 * Top-level quiz parsed from JSON. It reads summary texts, status, ids, member names and flags. It
 * then builds a QuestionGroup for each entry of an optional questionGroup array. JSONExceptions
 * from any group propagate to the caller.
 */
package com.drarivia.sdk.models.quizlet;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizLet  {
    public String summaryTitle;
    public String summarySubTitle;
    public String status;
    public String quizletId;
    public String messageThreadId;
    public boolean notEnoughAnswers = false;
    public String summaryIcon;
    public ArrayList<QuestionGroup> questionGroupArrayList = new ArrayList<>();
    public String providerName;
    public String seekerName;
    public boolean isMemberAcceptedTerms = false;

    public QuizLet(JSONObject jsonObject) throws JSONException {
        this.summaryTitle = jsonObject.optString("summaryTitle");
        this.summarySubTitle = jsonObject.optString("summarySubTitle");
        this.status = jsonObject.optString("status");
        this.quizletId = jsonObject.optString("quizletId");
        this.messageThreadId = jsonObject.optString("messageThreadId");
        this.notEnoughAnswers = jsonObject.optBoolean("notEnoughAnswers");
        this.summaryIcon = jsonObject.optString("summaryIcon");
        this.providerName = jsonObject.optString("providerName");
        // seekerName is read from the otherMemberName key, not from a key of the same name.
        this.seekerName = jsonObject.optString("otherMemberName");
        this.isMemberAcceptedTerms = jsonObject.optBoolean("hasMemberAcceptedTerms");
        // A quiz without questionGroup parses with an empty list. However, each group present must
        // itself be valid, or the constructor throws.
        if(jsonObject.has("questionGroup")) {
            JSONArray new_questionGroups = jsonObject.getJSONArray("questionGroup");
            if (new_questionGroups!=null){
                for(int i = 0; i < new_questionGroups.length(); i++){
                    this.questionGroupArrayList.add(new QuestionGroup(new_questionGroups.getJSONObject(i)));
                }
            }
        }
    }
}// end of quizlet class
