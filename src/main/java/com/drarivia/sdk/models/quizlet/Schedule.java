/*
 * Holds a schedule entry title, an actualTime string and an Event that starts empty through
 * Event's no-argument constructor.
 */
package com.drarivia.sdk.models.quizlet;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Schedule {
    public String title;
    public String actualTime;
    public Event event = new Event();

    public Schedule(String title, String actualTime){
        this.title = title;
        this.actualTime = actualTime;
    }
    // convert time format from 24 hr to 12 hr AM/PM
    private String convertTimeFormat(String formation) {
        SimpleDateFormat readFormat = new SimpleDateFormat("HH:mm");
        SimpleDateFormat writeFormat = new SimpleDateFormat("hh:mm a");
        String formattedTime = formation;
        try {
            Date date = readFormat.parse(formation);
            formattedTime = writeFormat.format(date);
            formattedTime = formattedTime.toUpperCase();
        } catch (final ParseException e) {

            e.printStackTrace();
        } catch (Exception e) {

            e.printStackTrace();
        }
        return formattedTime;
    }
}
