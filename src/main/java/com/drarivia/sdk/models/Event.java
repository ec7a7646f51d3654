/*
 * Holds one calendar slot as strings: a "yyyy/MM/dd" date plus start and end times, with an id, a
 * Type and a Mode. The constructor chooses the payload by type, creating a BookingEvent for
 * booking and busy-slot kinds and an AvailabilityEvent for every other kind, and leaves the other
 * payload field null. The duration, date-and-time and LocalTime helpers reparse the stored strings
 * on each call, so setters take effect at once and bad strings fail only when a helper runs. The
 * payload classes are non-static, so each keeps a reference to its enclosing Event, and the
 * availability payload reads and writes that Event's all-day flag.
 */
package com.drarivia.sdk.models;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;

import app.booking.model.BookingAttachment;

/**
 * Model class for Events
 */
public class Event implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean mIsAllDayEvent;
    private boolean mIsNativeEvent;

    public String startTime;
    public String endTime;

    public String eventDate;

    public String id;
    private String mEventFreeBusyId;
    private String mBookingId;
    private String mEventTitle;

    public Mode eventMode = Mode.VIEW;
    public Type kind = Type.AVAILABILITY;

    public AvailabilityEvent mAvailabilityEvent;
    public BookingEvent mBookingEvent;

    /**
     * Returns a new random UUID string on every call; the mode-taking constructor uses it as the
     * event id.
     */
    public static String getTempId() {
        String uuid = UUID.randomUUID().toString();
        return uuid;
    }

    /**
     * Accepts two-digit or one-digit hours, so "09:30" and "9:30" both parse; both parts are
     * optional, so text matching neither pattern throws DateTimeParseException when parsed.
     */
    private static final DateTimeFormatter formatter = new DateTimeFormatterBuilder()
            .appendOptional(DateTimeFormatter.ofPattern("HH:mm"))
            .appendOptional(DateTimeFormatter.ofPattern("H:mm"))
            .toFormatter();

    /**
     * eventType must not be null, because the type check below calls equals on it. The mode keeps
     * its field default of VIEW here.
     */
    public Event(String date, String eventStartTime, String eventEndTime,
                 String eventId, Type eventType) {

        startTime = eventStartTime;
        endTime = eventEndTime;
        id = eventId;
        eventDate = date;
        kind = eventType;

        // Only these three kinds get a BookingEvent; AVAILABILITY, NATIVE_EVENT and COACH_EVENT
        // get an AvailabilityEvent, and the unused payload field stays null.
        if(kind.equals(Type.BUSY_SLOT)
            || kind.equals(Type.SEEKER_BOOKING)
            || kind.equals(Type.PROVIDER_BOOKING)) {
            mBookingEvent = new BookingEvent();
        } else {
            mAvailabilityEvent = new AvailabilityEvent();
        }
    }

    /**
     * Builds a text such as "1 hour 30 minutes" from the start and end times on eventDate, parsed as
     * UTC. The order of the times does not matter, because the difference is taken as an absolute
     * value. Returns "" when either time does not parse.
     */
    public String getDuration() {

        String durationString = "";

        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            // Both times are parsed in UTC so that no daylight-saving change can add or remove an
            // hour between them.
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date firstDate = dateFormat.parse(eventDate + " " + startTime);
            Date secondDate = dateFormat.parse(eventDate + " " + endTime);
            long diff = Math.abs(secondDate.getTime() - firstDate.getTime());

            // The millisecond difference is placed on a UTC calendar counted from the epoch and
            // formatted as HH:mm; for example 09:00 to 10:30 gives 5,400,000 ms, read back as
            // "01:30", so hr is 1 and min is 30.
            Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            c.setTimeInMillis(diff);

            SimpleDateFormat dateFormatNew = new SimpleDateFormat("HH:mm");
            dateFormatNew.setTimeZone(TimeZone.getTimeZone("UTC"));
            String durationTime = dateFormatNew.format(c.getTime());
            int hr = Integer.parseInt(durationTime.split(":")[0]);
            int min = Integer.parseInt(durationTime.split(":")[1]);

            // Other cases: a difference of 00:45 gives "45 minutes", 02:00 gives "2 hours", 01:00
            // gives "1 hour " with a trailing space, and equal times give "0 hour ".
            if(min > 0) {
                if(hr > 0) {
                    durationString = hr + " hour " + min + " minutes";
                } else {
                    durationString = + min + " minutes";
                }
            } else {

                durationString = hr > 1 ? (hr + " hours") : (hr + " hour ");
            }

        } catch (ParseException e) {
        }

        return durationString;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEventBookingId() {
        return mBookingId;
    }

    public String getEventDate() {
        return eventDate;
    }

    /**
     * Parses date and start time in the device's default time zone and reformats them day-first,
     * then splits on the space, so index 0 is the "dd/MM/yyyy" date and index 1 the HH:mm start
     * time. On a parse failure the stack trace is printed and an array of two nulls is returned.
     */
    public String[] getEventDateAndStartTime() {
        String[] dateAndStartTime = new String[2];
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            Date date = dateFormat.parse(eventDate + " " + startTime);
            SimpleDateFormat dateFormatNew = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            String dateAndStartTimeString = dateFormatNew.format(date.getTime());
            dateAndStartTime = dateAndStartTimeString.split(" ");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateAndStartTime;
    }

    public String getEventFreeBusyId() {
        return mEventFreeBusyId;
    }

    public String getEventId() {
        return id;
    }

    /**
     * Throws DateTimeParseException unless eventDate is in the form "yyyy/MM/dd".
     */
    public LocalDate getEventLocalDate(){
        return LocalDate.parse(eventDate,
                DateTimeFormatter.ofPattern("yyyy/MM/dd"));
    }

    public String getEventTitle() {
        return mEventTitle;
    }

    public Type getEventType() {
        return kind;
    }

    /**
     * An end of midnight ("00:00") is returned as 23:59, so an event running to the end of the day
     * still ends after its start on the same date.
     */
    public LocalTime getLocalEndTime() {
        LocalTime time = LocalTime.parse(endTime, formatter);

        if (time.equals(LocalTime.MIDNIGHT))
            time = LocalTime.MIDNIGHT.minusMinutes(1);

        return time;
    }
    /**
     * Throws DateTimeParseException if startTime matches neither pattern of formatter.
     */
    public LocalTime getLocalStartTime(){
        return LocalTime.parse(startTime, formatter);
    }

    public Mode getMode() {
        return eventMode;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEventBookingId(String bookingId) {
        mBookingId = bookingId;
    }

    public void setEventDate(String date) {
        eventDate = date;
    }

    public void setEventFreeBusyId(String eventFreeBusyId) {
        mEventFreeBusyId = eventFreeBusyId;
    }

    public void setEventId(String eventId) {
        id = eventId;
    }

    public void setEventTitle(String eventTitle) {
        mEventTitle = eventTitle;
    }

    public void setEventType(Type eventType) {
        kind = eventType;
    }

    public void setMode(Mode eventMode) {
        this.eventMode = eventMode;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * toString gives the lowercase names "view" and "edit" rather than the constant names.
     */
    public enum Mode {

        /**
         * View mode. The event cannot be modified
         */
        VIEW {
            @Override
            public String toString() {
                return "view";
            }
        },

        /**
         * Edit mode. The event can be modified
         */
        EDIT {
            @Override
            public String toString() {
                return "edit";
            }
        }
    }

    // Booking Event Class
    public class BookingEvent implements Serializable {

        private static final long serialVersionUID = 2L;

        /**
         * mEventCount starts at 1 and mWithOtherSeeker at false; nothing in this class changes
         * either, so callers set them directly.
         */
        public int mEventCount = 1;
        private boolean mMultipleBookingEvent;

        private ArrayList<BookingAttachment> mBookingList;
        private BookingAttachment mBooking;
        public boolean mWithOtherSeeker = false;

        public BookingAttachment getBooking() {
            return mBooking;
        }

        public ArrayList<BookingAttachment> getBookingList() {
            return mBookingList;
        }

        public boolean isMultipleBookingEvent() {
            return mMultipleBookingEvent;
        }

        public void setBooking(BookingAttachment booking) {
            mBooking = booking;
        }

        /**
         * More than one attachment stores the list and the given flag; exactly one forces the flag
         * to false and stores that attachment as the single booking; an empty list changes
         * nothing, and a null list throws NullPointerException.
         */
        public void setIsMultipleBookingEvent(boolean isMultipleBookingEvent, ArrayList<BookingAttachment> bookingAttachmentArrayList) {
            if (bookingAttachmentArrayList.size() > 1) {
                mMultipleBookingEvent = isMultipleBookingEvent;
                mBookingList = bookingAttachmentArrayList;
            } else if (bookingAttachmentArrayList.size() == 1) {
                mMultipleBookingEvent = false;
                mBooking = bookingAttachmentArrayList.get(0);
            }
        }
    }

    // AvailabilityEvent Class
    public class AvailabilityEvent implements Serializable{
        private static final long serialVersionUID = 1L;

        /**
         * Reads the enclosing Event's mIsAllDayEvent, so the flag lives on the outer object rather
         * than in this payload.
         */
        public boolean isAllDayEvent() {
            return mIsAllDayEvent;
        }

        public void setIsAllDayEvent(boolean isAllDayEvent) {
            mIsAllDayEvent = isAllDayEvent;
        }
    }

    public enum Type {

        /**
         * Declares an Availability Event
         */
        AVAILABILITY,

        /**
         * Declares a Booking Event with Seeker as Booking receiver
         */
        SEEKER_BOOKING,

        /**
         * Declares a Booking Event with Provider as Booking receiver
         */
        PROVIDER_BOOKING,

        /**
         * Declares a busy slot
         */
        BUSY_SLOT,

        /**
         * Declares a Native Event
         */
        NATIVE_EVENT,

        /**
         * Declares a CoachEvent
         */
        COACH_EVENT

    }

    /** An event of date ("yyyy/MM/dd") from start to end, in the mode given, under a new temporary id. */
    public Event(String date, String eventStartTime, String eventEndTime, Mode eventMode, Type eventType) {
        // The delegated constructor sets the kind and payload but leaves eventMode at VIEW, so the
        // given mode is assigned afterwards.
        this(date, eventStartTime, eventEndTime, getTempId(), eventType);
        this.eventMode = eventMode;
    }

    /** The mode a new event starts in. */
    public static Mode defaultMode() {
        // Matches the initial value of the eventMode field.
        return Mode.VIEW;
    }
}
