/*
 * Plain holder for an answer: an id, a values list and answerTypeValue.
 */
package com.drarivia.sdk.models.quizlet;

import java.util.ArrayList;

public class Answer {
    public ArrayList<String> values = new ArrayList<>();
    public String id;
    public String answerTypeValue = "";

}
