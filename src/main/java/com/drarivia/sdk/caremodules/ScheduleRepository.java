/*
 * Sends a match's job schedule and time sheets to the server, and reads its answers back to the
 * caller's listener through the request group the caller passes in. The schedule and time sheet
 * calls build an OkHttp request (JSON body, form body or query string) on AppContextHolder's base
 * URL, and hand over a callback that reads the body, prefers the JSON statusCode to the HTTP code
 * and reports either success or an error text. DataAnswer holds that shared reading, with
 * timeSheet and ScheduleAnswer turning its data into a TimeSheet or a PostMatchData; update reads
 * its answer inline, and errorText serves both. The onboarding and guide calls go through
 * ApiRequest instead.
 */
package com.drarivia.sdk.caremodules;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.resources.AppContextHolder;
import network.CareRequestGroup;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends job schedules to the server. Answers come as {"statusCode":N,"data":{...},"errors":[...]};
 * a statusCode other than 200 is a failure whatever the HTTP code.
 */
public final class ScheduleRepository {
    /**
     * Content type of each JSON body posted here; updateTimeSheet sends a form instead.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Created on the first instance() call and then kept for the life of the process.
     */
    private static ScheduleRepository instance;

    /** What the caller hears once an update is answered. */
    public interface UpdateCallback {
        /**
         * Gets back the same JobSchedule object the caller passed, not one read from the answer.
         */
        void onScheduleUpdated(JobSchedule schedule);

        /**
         * Gets the exception's message, the first server error, "Error N" or the HTTP reason
         * phrase.
         */
        void onScheduleUpdateFailed(String message);
    }

    /**
     * Synchronized so two first callers on different threads can't each create a repository.
     */
    public static synchronized ScheduleRepository instance() {
        if (instance == null) {
            instance = new ScheduleRepository();
        }
        return instance;
    }

    /** Saves the schedule's pay settings; the callback gets the saved schedule or an error text. */
    public void update(CareRequestGroup group, JobSchedule schedule, UpdateCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("displayName", schedule.displayName);
            // payMode and payFrequency must not be null: name() is called on both, and the enum
            // constant's name is what the server gets.
            body.put("payMode", schedule.payMode.name());
            body.put("payFrequency", schedule.payFrequency.name());
            body.put("rate", schedule.rate);
            // A null paymentType is left out of the body here, where saveSchedule sends an
            // explicit JSON null.
            if (schedule.paymentType != null) {
                body.put("paymentType", schedule.paymentType.name());
            }
        } catch (JSONException e) {
            callback.onScheduleUpdateFailed(e.getMessage());
            return;
        }
        Request request = new Request.Builder()
                .url(AppContextHolder.getBaseUrl() + "postmatch/schedule/update")
                .post(RequestBody.create(body.toString(), JSON))
                .build();
        // The answer is read inline rather than through DataAnswer: success needs no data from it,
        // and only JSONException is caught.
        group.enqueue(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onScheduleUpdateFailed(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is copied to a string before close
                // releases the response.
                String text = response.body() != null ? response.body().string() : "";
                response.close();
                try {
                    JSONObject answer = new JSONObject(text);
                    // The JSON statusCode wins over the HTTP code, which is used only when
                    // statusCode is absent: HTTP 200 with {"statusCode":400} fails, while HTTP 500
                    // with a JSON body lacking statusCode and errors fails as "Error 500".
                    int status = answer.optInt("statusCode", response.code());
                    if (status == 200) {
                        callback.onScheduleUpdated(schedule);
                    } else {
                        callback.onScheduleUpdateFailed(errorText(answer, status));
                    }
                } catch (JSONException e) {
                    // A body that isn't JSON fails with the parse message on a 2xx reply, else
                    // with the HTTP reason phrase.
                    callback.onScheduleUpdateFailed(response.isSuccessful() ? e.getMessage() : response.message());
                }
            }
        });
    }

    /** What the caller hears once a time sheet is answered. */
    public interface TimeSheetListener {
        void onTimeSheetLoaded(TimeSheet timeSheet);

        void onTimeSheetFailed(String message);
    }

    /**
     * Fetches a time sheet by its id or, with id 0, the current one of the other member's
     * schedule; caid names the care agreement where the caller has one.
     */
    public void getTimeSheet(CareRequestGroup group, long timeSheetId, long otherMemberId, String caid,
                             TimeSheetListener callback) {
        // HttpUrl percent-encodes each query value; the ids go as decimal text, so a timeSheetId
        // of 0 is sent as "0".
        okhttp3.HttpUrl url = okhttp3.HttpUrl.parse(AppContextHolder.getBaseUrl() + "postmatch/timesheet").newBuilder()
                .addQueryParameter("timesheetId", String.valueOf(timeSheetId))
                .addQueryParameter("memberId", String.valueOf(otherMemberId))
                .addQueryParameter("caid", caid)
                .build();
        // Shares timeSheetAnswer with updateTimeSheet, so both give the listener either the parsed
        // sheet or an error text.
        group.enqueue(new Request.Builder().url(url).get().build(), timeSheetAnswer(callback));
    }

    /** What the caller hears once a schedule is answered: the match with its schedule. */
    public interface ScheduleListener {
        void onScheduleLoaded(PostMatchData postMatch);

        /**
         * Failures are dropped unless the listener overrides this, so a listener implementing only
         * onScheduleLoaded hears nothing when a call fails.
         */
        default void onScheduleFailed(String message) {
        }
    }

    /** The schedule agreed with the other member, with where each side stands. */
    public void loadSchedule(CareRequestGroup group, long otherMemberId, ScheduleListener callback) {
        // memberId is a long, so appending it to the URL needs no encoding.
        Request request = new Request.Builder()
                .url(AppContextHolder.getBaseUrl() + "postmatch/schedule?memberId=" + otherMemberId)
                .get()
                .build();
        group.enqueue(request, new ScheduleAnswer(callback));
    }

    /** Saves the whole schedule; the answer is the match as stored. */
    public void saveSchedule(CareRequestGroup group, JobSchedule schedule, ScheduleListener callback) {
        // Unlike update, this sends the whole schedule: its dates, card state, events and weekly
        // time slots.
        JSONObject body = new JSONObject();
        try {
            body.put("memberId", schedule.memberId);
            body.put("displayName", schedule.displayName);
            body.put("payMode", schedule.payMode.name());
            body.put("payFrequency", schedule.payFrequency.name());
            body.put("rate", schedule.rate);
            body.put("hours", schedule.hours);
            // JSONObject.NULL keeps the key present with a JSON null, where putting a Java null
            // would remove the key instead.
            body.put("paymentType", schedule.paymentType != null ? schedule.paymentType.name() : JSONObject.NULL);
            body.put("cardLabel", schedule.cardLabel);
            body.put("cardAdded", schedule.cardAdded);
            body.put("paymentReady", schedule.paymentReady);
            // Each Date becomes yyyy-MM-dd text, or JSON null when unset.
            body.put("startDate", day(schedule.startDate));
            body.put("beginDate", day(schedule.beginDate));
            body.put("firstPayDate", day(schedule.firstPayDate));
            org.json.JSONArray events = new org.json.JSONArray();
            // schedule.events and schedule.timeSlots must be non-null; each event goes out as
            // date, start and end only, without its worked hours.
            for (TimeSheetEntry event : schedule.events) {
                events.put(new JSONObject().put("date", day(event.date)).put("start", event.start).put("end", event.end));
            }
            body.put("events", events);
            org.json.JSONArray slots = new org.json.JSONArray();
            for (TimeRange slot : schedule.timeSlots) {
                slots.put(new JSONObject().put("day", slot.day).put("start", slot.startTime).put("end", slot.endTime));
            }
            body.put("timeSlots", slots);
        } catch (JSONException e) {
            callback.onScheduleFailed(e.getMessage());
            return;
        }
        Request request = new Request.Builder()
                .url(AppContextHolder.getBaseUrl() + "postmatch/schedule/save")
                .post(RequestBody.create(body.toString(), JSON))
                .build();
        // The answer is read as a whole match, so the listener gets the schedule as the server
        // stored it.
        group.enqueue(request, new ScheduleAnswer(callback));
    }

    /**
     * Formats in the device's default time zone; a new SimpleDateFormat per call avoids sharing
     * one, as that class isn't thread-safe.
     */
    private static Object day(java.util.Date date) {
        return date == null ? JSONObject.NULL : new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(date);
    }

    /**
     * isNull is true for a missing key as well as a JSON null, so both, like empty text, give
     * null; any other text must be ISO yyyy-MM-dd for LocalDate.parse.
     */
    private static java.time.LocalDate localDay(JSONObject object, String name) {
        String text = object.isNull(name) ? "" : object.optString(name, "");
        return text.isEmpty() ? null : java.time.LocalDate.parse(text);
    }

    /**
     * Same absent rules as localDay, but yields a java.util.Date at midnight in the default time
     * zone; unreadable text throws ParseException, which DataAnswer turns into a failure.
     */
    private static java.util.Date day(JSONObject object, String name) throws java.text.ParseException {
        String text = object.isNull(name) ? "" : object.optString(name, "");
        return text.isEmpty() ? null : new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).parse(text);
    }

    /** A time sheet as the server answers it (alone, or as a match's timeSheet). */
    private static TimeSheet timeSheet(JSONObject sheet) throws JSONException, java.text.ParseException {
        TimeSheet timeSheet = new TimeSheet();
        timeSheet.id = sheet.optLong("id");
        timeSheet.scheduleId = sheet.optLong("scheduleId");
        // Enum names are read with valueOf, using "NONE" when the key is absent; a name the enum
        // lacks throws IllegalArgumentException, and DataAnswer fails the whole answer with its
        // message.
        timeSheet.status = TimeSheetStatus.valueOf(sheet.optString("status", "NONE"));
        timeSheet.payMode = PayMode.valueOf(sheet.optString("payMode", "NONE"));
        timeSheet.payFrequency = PayFrequency.fromValue(sheet.optString("payFrequency", ""));
        // An absent or JSON-null paymentType gives null; any other text must name a PaymentType
        // constant.
        timeSheet.paymentType = sheet.isNull("paymentType") || !sheet.has("paymentType")
                ? null : PaymentType.valueOf(sheet.getString("paymentType"));
        timeSheet.startDate = localDay(sheet, "startDate");
        timeSheet.endDate = localDay(sheet, "endDate");
        timeSheet.payDate = localDay(sheet, "payDate");
        timeSheet.periodStart = localDay(sheet, "periodStart");
        timeSheet.submittedDate = localDay(sheet, "submittedDate");
        timeSheet.hours = sheet.optDouble("hours", 0);
        timeSheet.totalHours = sheet.optDouble("totalHours", 0);
        timeSheet.overtimeHours = sheet.optDouble("overtimeHours", 0);
        timeSheet.hoursDisplay = sheet.optString("hoursDisplay", null);
        timeSheet.maxValue = sheet.optInt("maxValue");
        timeSheet.rate = sheet.optDouble("rate", 0);
        // hourlyRate isn't read from its own key; it takes the same value as rate.
        timeSheet.hourlyRate = timeSheet.rate;
        timeSheet.totalAmount = sheet.optDouble("totalAmount", 0);
        timeSheet.totalCharges = sheet.optDouble("totalCharges", 0);
        timeSheet.additionalPay = sheet.optDouble("additionalPay", 0);
        timeSheet.payAmountText = sheet.optString("payAmountText", null);
        timeSheet.note = sheet.optString("note", null);
        timeSheet.daysPastDue = sheet.optInt("daysPastDue");
        // A missing actionEnabled counts as true.
        timeSheet.actionEnabled = sheet.optBoolean("actionEnabled", true);
        timeSheet.reminderRecipient = sheet.optString("reminderRecipient", null);
        org.json.JSONArray days = sheet.optJSONArray("entries");
        for (int i = 0; days != null && i < days.length(); i++) {
            // getJSONObject throws on an entry that isn't an object, which fails the whole sheet
            // rather than skipping the entry.
            JSONObject item = days.getJSONObject(i);
            TimeSheetEntry entry = new TimeSheetEntry();
            entry.date = day(item, "date");
            entry.start = item.optString("start");
            entry.end = item.optString("end");
            entry.workedHours = item.optDouble("workedHours", 0);
            timeSheet.entries.add(entry);
        }
        return timeSheet;
    }

    /**
     * POST postmatch/timesheet/update (the stand-in's own name): the action the time sheet details' button takes on
     * the sheet (APPROVE, PAY, SUBMIT, REMIND) with the additional pay and note given; the answer is the sheet as
     * kept.
     */
    public void updateTimeSheet(CareRequestGroup group, TimeSheet timeSheet, String action, double additionalPay,
            String note, TimeSheetListener callback) {
        // Sent as a form, not JSON: a null note goes as an empty string, and additionalPay as
        // Double text, so 0 is sent as "0.0" and 12.5 as "12.5".
        RequestBody body = new okhttp3.FormBody.Builder()
                .add("timesheetId", String.valueOf(timeSheet.id))
                .add("action", action)
                .add("additionalPay", String.valueOf(additionalPay))
                .add("note", note == null ? "" : note)
                .build();
        Request request = new Request.Builder().url(AppContextHolder.getBaseUrl() + "postmatch/timesheet/update")
                .post(body).build();
        group.enqueue(request, timeSheetAnswer(callback));
    }

    /** The answer of a time sheet call: the sheet read to the listener, or the failure's message. */
    private DataAnswer timeSheetAnswer(TimeSheetListener callback) {
        // Each call gets its own DataAnswer bound to its listener.
        return new DataAnswer() {
            @Override
            void read(JSONObject data) throws JSONException, java.text.ParseException {
                // Parse errors thrown by timeSheet come back through DataAnswer's catch as
                // onTimeSheetFailed.
                callback.onTimeSheetLoaded(timeSheet(data));
            }

            @Override
            void failed(String message) {
                callback.onTimeSheetFailed(message);
            }
        };
    }

    /**
     * Reads an answer: a statusCode other than 200 (or an answer that can't be read) fails with its error text, else
     * read gets its data.
     */
    private abstract static class DataAnswer implements Callback {
        abstract void read(JSONObject data) throws JSONException, java.text.ParseException;

        abstract void failed(String message);

        @Override
        public void onFailure(Call call, IOException e) {
            // A network failure or cancelled call passes on the IOException's message, which may
            // be null.
            failed(e.getMessage());
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            String text = response.body() != null ? response.body().string() : "";
            response.close();
            try {
                JSONObject answer = new JSONObject(text);
                // Same precedence as in update: the JSON statusCode, and the HTTP code only when
                // statusCode is absent.
                int status = answer.optInt("statusCode", response.code());
                if (status != 200) {
                    failed(errorText(answer, status));
                    return;
                }
                // Runs only for a statusCode of 200; a missing or non-object data still throws
                // JSONException and fails the answer.
                read(answer.getJSONObject("data"));
            } catch (JSONException | java.text.ParseException | IllegalArgumentException e) {
                failed(response.isSuccessful() ? e.getMessage() : response.message());
            }
        }
    }

    /** Reads {"data":{"primaryStatus","secondaryStatus","schedule":{...}}} for a ScheduleListener. */
    private static final class ScheduleAnswer extends DataAnswer {
        private final ScheduleListener callback;

        ScheduleAnswer(ScheduleListener callback) {
            this.callback = callback;
        }

        @Override
        void failed(String message) {
            callback.onScheduleFailed(message);
        }

        @Override
        void read(JSONObject data) throws JSONException, java.text.ParseException {
            PostMatchData postMatch = new PostMatchData();
            // Both statuses default to NOT_AVAILABLE when absent; an unknown name throws and fails
            // the answer.
            postMatch.primaryStatus = PostMatchStatus.valueOf(data.optString("primaryStatus", "NOT_AVAILABLE"));
            postMatch.secondaryStatus = PostMatchStatus.valueOf(data.optString("secondaryStatus", "NOT_AVAILABLE"));
            // schedule is required: without it the whole answer fails.
            JSONObject json = data.getJSONObject("schedule");
            JobSchedule schedule = new JobSchedule();
            schedule.memberId = json.optLong("memberId");
            schedule.displayName = json.optString("displayName", "");
            schedule.payMode = PayMode.valueOf(json.optString("payMode", "NONE"));
            schedule.payFrequency = PayFrequency.fromValue(json.optString("payFrequency", ""));
            schedule.rate = json.optDouble("rate", 0);
            schedule.hours = json.optDouble("hours", 0);
            schedule.paymentType = json.isNull("paymentType") || !json.has("paymentType")
                    ? null : PaymentType.valueOf(json.getString("paymentType"));
            // isNull is checked first so that a JSON null stays null instead of going through
            // optString.
            schedule.cardLabel = json.isNull("cardLabel") ? null : json.optString("cardLabel", null);
            schedule.cardAdded = json.optBoolean("cardAdded");
            schedule.paymentReady = json.optBoolean("paymentReady");
            schedule.startDate = day(json, "startDate");
            schedule.beginDate = day(json, "beginDate");
            schedule.firstPayDate = day(json, "firstPayDate");
            org.json.JSONArray events = json.optJSONArray("events");
            for (int i = 0; events != null && i < events.length(); i++) {
                JSONObject item = events.getJSONObject(i);
                TimeSheetEntry event = new TimeSheetEntry();
                event.date = day(item, "date");
                event.start = item.optString("start");
                event.end = item.optString("end");
                schedule.events.add(event);
            }
            postMatch.schedule = schedule;
            // name falls back to the schedule's displayName, which itself defaults to an empty
            // string.
            postMatch.name = data.optString("name", schedule.displayName);
            postMatch.startDate = day(data, "startDate");
            postMatch.canEdit = data.optBoolean("canEdit");
            postMatch.quizletDone = data.optBoolean("quizletDone");
            postMatch.providerQuizletDone = data.optBoolean("providerQuizletDone");
            postMatch.reminderDone = data.optBoolean("reminderDone");
            postMatch.reminderEnabled = data.optBoolean("reminderEnabled");
            JSONObject sheet = data.optJSONObject("timeSheet");
            // timeSheet is optional; when present it is read by the same timeSheet reader as a
            // single sheet, and its id is copied to timeSheetId.
            if (sheet != null) {
                TimeSheet timeSheet = timeSheet(sheet);
                postMatch.timeSheet = timeSheet;
                postMatch.timeSheetId = timeSheet.id;
            }
            // Reached only after every field has parsed, so the listener never gets a partly
            // filled match.
            callback.onScheduleLoaded(postMatch);
        }
    }

    /** The first message of the answer's errors list, else the status code. */
    private static String errorText(JSONObject answer, int status) {
        // Only the first error object is used, and its first key, whichever the keys iterator
        // yields, names the field.
        org.json.JSONArray errors = answer.optJSONArray("errors");
        if (errors != null && errors.length() > 0) {
            JSONObject first = errors.optJSONObject(0);
            if (first != null && first.keys().hasNext()) {
                String field = first.keys().next();
                org.json.JSONArray messages = first.optJSONArray(field);
                // The field's value may be a list, giving its first message, or a single value
                // read as text: {"errors":[{"rate":["Too low"]}]} gives "Too low".
                return messages != null && messages.length() > 0 ? messages.optString(0) : first.optString(field);
            }
        }
        // With no usable error, a statusCode of 422 gives "Error 422".
        return "Error " + status;
    }

    /** What the post-match screens hear once the other member's onboarding data is answered. */
    public interface OnBoardDataCallback {
        void onLoaded(OnBoardData data);
    }

    /** GET postmatch/onBoardData: the other member of the match (name, photo) and the step the two stand at. */
    public void fetchOnBoardData(CareRequestGroup group, long otherMemberId, OnBoardDataCallback callback) {
        // The other member's id goes as the otherMemberId parameter, and the answer goes to
        // ScheduleStepsCallback, built with this repository, 7 and the caller's callback.
        network.ApiRequest request = new network.ApiRequest("postmatch/onBoardData", 1);
        request.addParam(otherMemberId, "otherMemberId");
        request.enqueue(group, new ScheduleStepsCallback(this, 7, callback));
    }

    /** POST postmatch/guideStatus: what the member did with the guide of this entry point (SKIPPED, COMPLETED). */
    public void updateGuideStatus(CareRequestGroup group, String entryPoint, String status,
            app.attribute.result.ResponseCallback callback) {
        // entryPoint and status go as named parameters, and the caller's ResponseCallback hears
        // the answer directly.
        network.ApiRequest request = new network.ApiRequest("postmatch/guideStatus", 0);
        request.addParam("entryPoint", entryPoint);
        request.addParam("status", status);
        request.enqueue(group, callback);
    }

    /** The same repository, as the Kotlin screens name it. */
    public static ScheduleRepository getInstance() {
        // Returns the same lazily created instance as instance().
        return instance();
    }
}
