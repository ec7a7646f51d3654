/*
 * Turns the server's identity question answer into serializable KnowledgeQuestion objects in the
 * server's order; a missing or non-array "questions" field gives an empty list.
 */
package com.drarivia.sdk.caremodules;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** The identity (KBA) questions the server asks a seeker (backgroundcheck/identity/knowledgeQuestions). */
public class KnowledgeQuestions implements Serializable {
    private static final long serialVersionUID = 1L;

    public ArrayList<KnowledgeQuestion> questions = new ArrayList<>();

    public static KnowledgeQuestions fromJson(JSONObject data) {
        KnowledgeQuestions kba = new KnowledgeQuestions();
        JSONArray list = data.optJSONArray("questions");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            // Entries that are not objects are skipped, so positions may differ from the server's
            // list.
            if (item == null) continue;
            KnowledgeQuestion question = new KnowledgeQuestion();
            question.text = item.optString("text");
            JSONArray answers = item.optJSONArray("answers");
            for (int j = 0; answers != null && j < answers.length(); j++) {
                // A non-string answer is kept as its text form, so each answer still counts.
                question.answers.add(answers.optString(j));
            }
            kba.questions.add(question);
        }
        return kba;
    }
}
