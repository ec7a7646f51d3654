/*
 * Builds one quiz question from JSON. Scalar fields come from opt accessors. Nested choices become
 * Choices objects, and an optional schedule object gives a list of event type strings and a list
 * of Event objects. Parse errors in the nested parts are printed and swallowed, so a question is
 * always created.
 */
package com.drarivia.sdk.models.quizlet;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Question {
    public Question(JSONObject questionObject) {
        id = questionObject.optString("id");
        subTitle = questionObject.optString("subTitle");
        icon = questionObject.optString("icon");
        title = questionObject.optString("title");
        isRequired = questionObject.optString("isRequired");
        status = questionObject.optString("status");
        displayType = questionObject.optString("displayType");
        isAnswered = questionObject.optString("isAnswered");
        placeHolderText = questionObject.optString("placeHolderText");
        summaryText = questionObject.optString("summaryText");
        textValue = questionObject.optString("textValue");
        notes = questionObject.optString("notes");
        nextQuestionId = questionObject.optString("nextQuestionId");
        // A missing or non-numeric order becomes 0.
        order = questionObject.optInt("order");
        answerType = questionObject.optString("answerType");
        // If one choice fails to parse, the loop stops there, so only the choices before it are
        // kept.
        if(questionObject.has("choices")){

            try {
                JSONArray new_choices = questionObject.getJSONArray("choices");
                if (new_choices != null) {
                    for (int J = 0; J < new_choices.length(); J++) {
                        this.choices.add(new Choices(new_choices.getJSONObject(J)));
                    }
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The schedule must contain an eventTypes array before events is read. If eventTypes is
        // missing, the exception skips both, and both lists stay empty.
        if (questionObject.has("schedule")){
            try {
                JSONObject schedule_events = questionObject.getJSONObject("schedule");

                JSONArray eventTypes = schedule_events.getJSONArray("eventTypes");
                for(int i=0; i<eventTypes.length(); i++) {
                    this.eventTypes.add(eventTypes.getString(i));
                }
                JSONArray events = schedule_events.getJSONArray("events");
                if (events!= null) {
                    for (int J = 0; J < events.length(); J++) {
                        this.events.add(new Event(events.getJSONObject(J)));
                    }
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String id;
    public String subTitle;
    public String icon;
    public String title;
    public String answerType = "";
    public String isRequired;
    public String status;
    public String displayType;
    public String isAnswered;
    public String placeHolderText;
    public String nextQuestionId;
    public String summaryText;
    public String textValue;
    public String dummyTextValue;
    public String notes;
    public String date;
    public String groupId;
    public int order = 0;
    public ArrayList<Choices> choices = new ArrayList<>();
    public ArrayList<String> eventTypes = new ArrayList<>();
    public ArrayList<Event> events= new ArrayList<>();

}
