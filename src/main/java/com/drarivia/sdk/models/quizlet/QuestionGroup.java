/*
 * Parses one group of questions: its count, order, its own id, the previous and next group ids, a
 * title and the list of Question objects. The questions array is required.
 */
package com.drarivia.sdk.models.quizlet;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionGroup {
    public QuestionGroup(JSONObject jsonObjectQuestionGroup) throws JSONException {
        this.total = jsonObjectQuestionGroup.optInt("total");
        this.order = jsonObjectQuestionGroup.optString("order");
        this.groupId = jsonObjectQuestionGroup.optString("groupId");
        this.previousGroupId = jsonObjectQuestionGroup.optString("previousGroupId");
        this.nextGroupId = jsonObjectQuestionGroup.optString("nextGroupId");
        this.groupTitle = jsonObjectQuestionGroup.optString("title");
        // A missing questions key throws JSONException out of the constructor, which fails the
        // whole parse of any QuizLet that contains this group.
        JSONArray new_questions = jsonObjectQuestionGroup.getJSONArray("questions");

        if (new_questions!=null){
            for(int J =0; J < new_questions.length(); J++){
                this.questions.add(new Question(new_questions.getJSONObject(J)));
            }
        }

    }

    public int total;
    public String order;
    public String groupId;
    public String previousGroupId;
    private String nextGroupId;
    public String groupTitle;
    public ArrayList<Question> questions = new ArrayList<>();
}
