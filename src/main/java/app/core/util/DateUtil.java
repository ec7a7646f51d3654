package app.core.util;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;

import app.camera.AppUtils;
import app.core.base.ui.dialog.TimePickerListener;
import app.core.dialog.AppDialog;

import com.drarivia.patternlib.PopoverView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date, time-picker and alert helpers of the scheduling screens.
 */
public final class DateUtil {
    /** What the app's events carry of the session: its id, as the seeker's choice of child care sets it. */
    public static final class SessionInfo {
        public String sessionId = "";
    }

    private static final SessionInfo SESSION_INFO = new SessionInfo();

    public static SessionInfo sessionInfo() {
        return SESSION_INFO;
    }


    private DateUtil() {
    }

    /** Parses value with the given pattern; an unparseable value gives null. */
    public static Date parseDate(String value, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /** The first day of calendar's week (by its first-day-of-week setting), at midnight. */
    public static Date getStartOfWeek(Calendar calendar) {
        Calendar start = (Calendar) calendar.clone();
        start.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        return start.getTime();
    }

    /** The last day of calendar's week, at 23:59:59. */
    public static Date getEndOfWeek(Calendar calendar) {
        Calendar end = Calendar.getInstance();
        end.setTime(getStartOfWeek(calendar));
        end.add(Calendar.DATE, 6);
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        return end.getTime();
    }

    /** A short notice of the message, with its detail after it when there is one. */
    public static void showToast(Context context, String message, String detail) {
        android.widget.Toast.makeText(context, detail == null || detail.isEmpty() ? message : message + " " + detail,
                android.widget.Toast.LENGTH_LONG).show();
    }

    /** A one-button popover with title and message. */
    public static PopoverView showAlert(String title, String message, Context context) {
        return AppUtils.showAlert(title, message, context);
    }

    /** A message with OK, as the KBA screen asks for a choice. */
    public static PopoverView showDialog(String title, String message, Context context) {
        return showAlert(title, message, context);
    }

    public static PopoverView showMessage(String title, String message, Context context) {
        return showAlert(title, message, context);
    }

    /** A two-button dialog; callers set its confirm and cancel listeners. */
    public static AppDialog showConfirmDialog(int title, int message, int confirm, int cancel, Activity activity) {
        AppDialog dialog = new AppDialog(activity, activity.getString(title), activity.getString(message),
                activity.getString(confirm), activity.getString(cancel));
        dialog.show();
        return dialog;
    }

    /** A shown two-button prompt; callers set its positive and negative listeners. */
    public static app.core.widget.PromptDialog confirmDialog(int title, int message, int positive, int negative, Activity activity) {
        app.core.widget.PromptDialog dialog = new app.core.widget.PromptDialog(activity, activity.getString(title),
                activity.getString(message), activity.getString(positive), activity.getString(negative));
        dialog.show();
        return dialog;
    }

    /**
     * Opens a time picker at calendar's time; the picked minute is rounded down to minuteStep. The
     * listener hears the picked time and the dismissal.
     */
    public static void showTimePicker(int title, Calendar calendar, final int minuteStep, Activity activity, final TimePickerListener listener) {
        TimePickerDialog dialog = new TimePickerDialog(activity, (view, hourOfDay, minute) ->
                listener.onTimeSet(hourOfDay, minute / minuteStep * minuteStep),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
        dialog.setTitle(title);
        dialog.setOnDismissListener(d -> listener.onDismiss());
        dialog.show();
    }

    /** Tracks that a screen was viewed. */
    public static void trackScreen(String screenName) {
        com.drarivia.helper.AppHelper.trackScreen(screenName);
    }

    /** Tracks an event by its category and action, with its label and value. */
    public static void logEvent(String category, String action, String label, long value) {
        analytics.CollectionUtils.trackEvent(category, action, label, value);
    }

    /** Tracks an event by its category and action. */
    public static void logEvent(String category, String action) {
        analytics.AnalyticsTracker.trackAction(category, action);
    }

    /** As logEvent, as the enrollment forms name it. */
    public static void trackEvent(String category, String action) {
        logEvent(category, action);
    }

    /** An event with its label (the value goes untold). */
    public static void trackLabeledEvent(String category, String action, String label, long value) {
        logEvent(category, action + " " + label);
    }

    /** Whether someone born on value (in pattern) is younger than years today. */
    public static boolean isUnderAge(String value, String pattern, int years) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setLenient(false);
        Calendar adult = Calendar.getInstance();
        adult.setTime(format.parse(value));
        adult.add(Calendar.YEAR, years);
        return adult.after(Calendar.getInstance());
    }

    /**
     * A question whose button says yes (the string id); callers set its positive listener, and its negative one,
     * which the popover's dual buttons would take (no).
     */
    public static PopoverView showConfirmationDialog(String title, String message, int yes, int no, Activity activity) {
        PopoverView popover = showMessage(title, message, activity);
        popover.positiveText = activity.getString(yes);
        return popover;
    }

    /** A message with OK; its dismissListener hears it close. */
    public static PopoverView showMessageDialog(String title, String message, Activity activity) {
        return showMessage(title, message, activity);
    }

    /**
     * Asks for one line of text: a dialog with the title, the message and a field (styled by styleRes, of the given
     * input type when not 0) that starts with text; OK hands what was typed to onInput, Cancel closes it.
     */
    public static void showInputDialog(String title, String message, String text, int inputType, int styleRes, Activity activity, java.util.function.Consumer<String> onInput) {
        android.widget.EditText field = new android.widget.EditText(new android.view.ContextThemeWrapper(activity, styleRes));
        field.setText(text);
        if (inputType != 0) {
            field.setInputType(inputType);
        }
        new android.app.AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setView(field)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onInput.accept(field.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Logs a safety screen's event about a caregiver on the app's event log (logger/logEvent). */
    public static void logEvent(network.CareRequestGroup group, long providerId, String eventName) {
        com.bumptech.glide.NonBookingProvider.postNonBookingObserver(providerId, group, eventName);
    }

    /** The text of one of the app's assets; empty when it cannot be read. */
    public static String readAssetFile(String name) {
        try (java.io.InputStream in = app.resources.CareBaseApplication.application.getAssets().open(name)) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            return "";
        }
    }

    /** Hears an order summary as the server computed it; null when it could not. */
    public interface OrderSummaryCallback {
        void onResult(com.drarivia.sdk.caremodules.OrderSummary orderSummary, app.attribute.result.ServerStatus severity, String errorMessage);
    }

    /** The summary of an order of a background check of the given type at the plan's fee (orderSummary/details/display). */
    public static void fetchOrderSummary(int planFee, String bgcType, network.CareRequestGroup group, OrderSummaryCallback callback) {
        network.ApiRequest request = new network.ApiRequest("orderSummary/details/display", 1);
        request.addParam("planFee", String.valueOf(planFee));
        request.addParam("bgcType", bgcType);
        request.execute(group, (json, status, about, message) -> {
            org.json.JSONObject data = json != null ? json.optJSONObject("data") : null;
            callback.onResult(data != null ? com.drarivia.sdk.caremodules.OrderSummary.fromJson(data) : null, status, message);
        });
    }

    /**
     * Orders a background check (backgroundcheck/submit, JSON POST) for the member whose legal name, address, birth
     * date, contact and SSN are given; a new card's fields are null when the card on file pays.
     */
    public static void submitBackgroundCheck(long requestId, boolean isProvider, String bgcType, String firstName,
            String lastName, String addressLine1, String addressLine2, String city, String state, String birthMonth,
            String birthDay, String birthYear, String zip, String phoneNumber, String email, String ssnArea,
            String ssnGroup, String ssnSerial, String confirmSsnArea, String confirmSsnGroup, String confirmSsnSerial,
            String cardType, String cardNumber, String expiryMonth, String expiryYear, String cvv, String nameOnCard,
            String promoCode, String driverLicense, String licenseState, boolean fcraAccepted, boolean disclosureAccepted,
            boolean authorizationAccepted, boolean termsAccepted, network.CareRequestGroup group,
            app.attribute.result.ResponseCallback callback) {
        org.json.JSONObject body = new org.json.JSONObject();
        try {
            body.put("requestId", requestId).put("isProvider", isProvider).put("bgcType", bgcType)
                    .put("firstName", firstName).put("lastName", lastName).put("addressLine1", addressLine1)
                    .put("addressLine2", addressLine2).put("city", city).put("state", state)
                    .put("birthDate", birthMonth + "/" + birthDay + "/" + birthYear).put("zip", zip)
                    .put("phoneNumber", phoneNumber).put("email", email)
                    .put("ssn", ssnArea + ssnGroup + ssnSerial).put("confirmSsn", confirmSsnArea + confirmSsnGroup + confirmSsnSerial)
                    .put("cardType", cardType).put("cardNumber", cardNumber).put("expiryMonth", expiryMonth)
                    .put("expiryYear", expiryYear).put("cvv", cvv).put("nameOnCard", nameOnCard).put("promoCode", promoCode)
                    .put("driverLicense", driverLicense).put("licenseState", licenseState).put("fcraAccepted", fcraAccepted)
                    .put("disclosureAccepted", disclosureAccepted).put("authorizationAccepted", authorizationAccepted)
                    .put("termsAccepted", termsAccepted);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        app.attribute.result.ServerRequest request = new app.attribute.result.ServerRequest("backgroundcheck/submit", 0);
        request.requestBody = body.toString();
        request.send(new app.attribute.result.RequestQueue(), callback);
    }

    /** A shown two-button dialog whose confirm runs its onActionListener and whose dismissal its onDismissListener. */
    public static AppDialog buildDialog(String title, String message, int confirm, int cancel, Activity activity) {
        AppDialog dialog = showConfirmDialog(title, message, confirm, cancel, activity, true);
        dialog.confirmListener = (d, button) -> {
            if (d.onActionListener != null) d.onActionListener.invoke();
        };
        dialog.dialog.setOnDismissListener(d -> {
            if (dialog.onDismissListener != null) dialog.onDismissListener.invoke();
        });
        return dialog;
    }

    /** A two-button dialog with the given texts; cancelable says whether a tap outside closes it. */
    public static AppDialog showConfirmDialog(String title, String message, int confirm, int cancel, Activity activity, boolean cancelable) {
        AppDialog dialog = new AppDialog(activity, title, message, activity.getString(confirm), activity.getString(cancel));
        dialog.dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    /** Tracks one of the enrollment's analytics events by its name. */
    public static void logAnalyticsEvent(app.main.core.util.analytics.AnalyticsEvent event) {
        analytics.AnalyticsTracker.getInstance().track(event.eventName);
    }

    /** date in the given pattern. */
    public static String format(Date date, String pattern) {
        return formatDate(date, pattern);
    }

    /** Shows an error's title and message, with OK. */
    /** Tells the function the field's text after each change. */
    public static void onTextChanged(android.widget.EditText field, kotlin.jvm.functions.Function1<String, kotlin.Unit> onChange) {
        field.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable text) {
                onChange.invoke(text.toString());
            }
        });
    }

    public static PopoverView showErrorDialog(String title, String message, Activity activity) {
        return showAlert(title, message, activity);
    }

    /** Opens the log-in screen. */
    public static void navigateToLogin(Activity activity, boolean clearTask, int messageRes, String message) {
        android.content.Intent intent = new android.content.Intent(activity, com.drarivia.visitor.ui.login.LoginActivity.class);
        if (clearTask) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        activity.startActivity(intent);
    }

    /** value read in the given pattern. */
    public static Date toDate(String value, String pattern) {
        return parseDate(value, pattern);
    }

    /** The day's name as the availability is sent ("Monday"; the caller upper-cases it). */
    public static String getStringFromDayOfWeek(java.time.DayOfWeek dayOfWeek) {
        return dayOfWeek.getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.US);
    }

    /** The day named by the text, whatever its case ("MONDAY", "Monday"). */
    public static java.time.DayOfWeek getDayOfWeekFromString(String day) {
        return java.time.DayOfWeek.valueOf(day.trim().toUpperCase(java.util.Locale.US));
    }

    /** A time written in one pattern, written again in another; "" when it does not match the first. */
    public static String convertTimeFormat(String time, String fromPattern, String toPattern) {
        String converted = com.bumptech.glide.DateFormats.convertFormat(time, fromPattern, toPattern);
        return converted == null ? "" : converted;
    }

    /** The id of the resource named so in a table of the app's R (for example R.array); 0 when there is none. */
    public static int getResourceId(String name, Class<?> table) {
        try {
            return table.getField(name).getInt(null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return 0;
        }
    }

    /** The options to pick one from, none picked when checked is -1; a tap picks it and closes the dialog. */
    public static void showSingleChoiceDialog(String title, java.util.List<String> options, int checked, androidx.fragment.app.FragmentActivity activity, lib.core.ui.impl.views.AttributeChoiceListener listener) {
        new android.app.AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(options.toArray(new String[0]), checked, (dialog, which) -> {
                    dialog.dismiss();
                    listener.onChoice(which);
                })
                .show();
    }

    /** The options with those already chosen checked (null counts as not); OK hands the checked ones on. */
    public static void showMultiChoiceDialog(String title, java.util.List<String> options, Boolean[] alreadyChecked, androidx.fragment.app.FragmentActivity activity, lib.core.ui.impl.views.AttributeMultiChoiceListener listener, boolean cancelable) {
        boolean[] checked = new boolean[options.size()];
        for (int i = 0; i < checked.length; i++) {
            checked[i] = Boolean.TRUE.equals(alreadyChecked[i]);
        }
        new android.app.AlertDialog.Builder(activity)
                .setTitle(title)
                .setCancelable(cancelable)
                .setMultiChoiceItems(options.toArray(new String[0]), checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onChoices(checked))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** A wheel of the options, at the current value when it is one of them; OK hands the one shown on. */
    public static void showPickerDialog(String title, java.util.List<String> options, String value, androidx.fragment.app.FragmentActivity activity, lib.core.ui.impl.views.AttributePickerListener listener) {
        android.widget.NumberPicker picker = new android.widget.NumberPicker(activity);
        picker.setMinValue(0);
        picker.setMaxValue(options.size() - 1);
        picker.setDisplayedValues(options.toArray(new String[0]));
        picker.setValue(Math.max(0, options.indexOf(value)));
        new android.app.AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(picker)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onPicked(options.get(picker.getValue())))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** One line of free text, styled by styleRes, starting with value; OK hands what was typed on. */
    public static void showTextFieldDialog(String title, String value, int styleRes, androidx.fragment.app.FragmentActivity activity, lib.core.ui.impl.views.AttributeTextListener listener) {
        showInputDialog(title, null, value, 0, styleRes, activity, listener::onText);
    }

    /** Tracks an event by its category, action and label (the value is not reported). */
    public static void trackEvent(String category, String action, String label, long value) {
        analytics.AnalyticsTracker.getInstance().trackEvent(category, action, label, "");
    }

    /** Asks for one page of a list: page number, page size and the status of the entries wanted. */
    public static void loadPage(int page, int pageSize, String status, network.ApiRequest request, app.attribute.result.ResponseCallback callback, network.CareRequestGroup group) {
        request.addParam(page, "pageNumber");
        request.addParam(pageSize, "pageSize");
        request.addParam("status", status);
        request.send(group, callback);
    }

    /** A list of strings to pick one from, under a title; the pick and its position go to the listener. */
    public static void showListDialog(String title, java.util.List<String> items, int checked, Activity activity, app.core.sdk.ui.dialog.StringSelectedListener listener) {
        new android.app.AlertDialog.Builder(activity).setTitle(title)
                .setSingleChoiceItems(items.toArray(new String[0]), checked, (dialog, which) -> {
                    dialog.dismiss();
                    listener.onStringSelected(items.get(which), which);
                })
                .show();
    }

    /**
     * A tooltip: its title and message (their icon ids, 0 for none, are not drawn) and a button of the given text, which
     * calls listener (null: only closes); touchOutside says whether a tap outside closes it.
     */
    public static PopoverView showTooltip(String title, int titleIcon, String message, int messageIcon, String button,
            com.drarivia.patternlib.ResultListener2 listener, Context context, boolean touchOutside) {
        PopoverView popover = new PopoverView(context, 0);
        popover.title = title;
        popover.description = message;
        popover.positiveText = button;
        popover.positiveListener = listener;
        popover.touchOutsideDismiss = touchOutside;
        popover.show();
        return popover;
    }

    /** The same tooltip under the settings rows' name for it. */
    public static PopoverView showDialog(String title, int titleIcon, String message, int messageIcon, String button,
            com.drarivia.patternlib.ResultListener2 listener, Context context, boolean touchOutside) {
        return showTooltip(title, titleIcon, message, messageIcon, button, listener, context, touchOutside);
    }

    /** A tooltip with no icons that a tap outside closes. */
    public static PopoverView showTooltipWithButton(String title, String message, String button,
            com.drarivia.patternlib.ResultListener2 listener, Context context) {
        return showTooltip(title, 0, message, 0, button, listener, context, true);
    }

    /** getResourceId under the account screen's name. */
    public static int resourceIdOf(String name, Class<?> table) {
        return getResourceId(name, table);
    }

    /** The list dialog with the item that reads selected checked (none when no item does). */
    public static void showListDialog(String title, java.util.List<String> items, String selected, Activity activity, app.core.sdk.ui.dialog.StringSelectedListener listener) {
        showListDialog(title, items, items.indexOf(selected), activity, listener);
    }

    /**
     * Reads a caregiver's pet-care profile (provider/profile, for the kind of care asked or all): the caregiver's id
     * and, where the profile has them, its pet-care details (additionalPetProfileInfo). Nothing is sent when the
     * screen's calls were cancelled.
     */
    public static void fetchProviderProfile(long providerId, app.care.core.service.profile.ServiceCategory category,
                                            network.CareRequestGroup group, boolean refresh,
                                            app.main.core.data.petcare.ProfileResponseCallback callback) {
        String serviceId = category != app.care.core.service.profile.ServiceCategory.UNKNOWN ? category.key : null;
        profile.ProviderProfileRequestKt.sendProviderProfileRequest(providerId, serviceId, group, refresh,
                (json, status, field, message) -> {
            org.json.JSONObject data = json == null ? null : json.optJSONObject("data");
            if (status != app.attribute.result.ServerStatus.OK || data == null) {
                callback.onResult(null, app.care.core.data.network.Severity.ERROR, message);
                return;
            }
            app.main.core.data.petcare.ProviderProfile profile = new app.main.core.data.petcare.ProviderProfile();
            org.json.JSONObject general = data.optJSONObject("general");
            profile.providerId = general == null ? providerId : general.optLong("providerId", providerId);
            org.json.JSONObject info = data.optJSONObject("additionalPetProfileInfo");
            profile.petCareDetails = info == null ? null
                    : com.drarivia.enrollment.core.provider.petcare.DogCareServices.read(info);
            callback.onResult(profile, app.care.core.data.network.Severity.OK, message);
        });
    }

    /** Reports that a caregiver began the pet-care sign-up (from a job's application). */
    public static void recordEnrollmentStart(long providerId) {
        trackLabeledEvent("Pet Care Enrollment", "Start", String.valueOf(providerId), 0L);
    }

    /** Whether both dates fall on the same calendar day (false when either is missing). */
    public static boolean isSameDay(Date first, Date second) {
        if (first == null || second == null) {
            return false;
        }
        Calendar one = Calendar.getInstance();
        one.setTime(first);
        Calendar two = Calendar.getInstance();
        two.setTime(second);
        return one.get(Calendar.YEAR) == two.get(Calendar.YEAR) && one.get(Calendar.DAY_OF_YEAR) == two.get(Calendar.DAY_OF_YEAR);
    }

    /** Shows the app's dialog with a view as its body and one button that closes it; the dialog is handed back. */
    public static app.care.dialog.CareDialog createDialog(String title, String message, String button, android.view.View view,
                                                          Activity activity) {
        app.care.dialog.CareDialog dialog = app.care.dialog.CareDialog.create(activity);
        dialog.title = title;
        dialog.message = message;
        dialog.primaryButtonText = button;
        dialog.view = view;
        dialog.show();
        return dialog;
    }

    /** The provider's recurring rate (the job interest RECURRING of the provider-details reply); null without one. */
    public static shared.app.data.rates.ProviderRate getRecurringRate(care.model.ProviderProfile profile) {
        return rateOfInterest(profile, "RECURRING");
    }

    /** The provider's one-time rate (the job interest ONE_TIME); null without one. */
    public static shared.app.data.rates.ProviderRate getOneTimeRate(care.model.ProviderProfile profile) {
        return rateOfInterest(profile, "ONE_TIME");
    }

    /** The rate the profile's header shows: the recurring one, else the one-time one; null without either. */
    public static shared.app.data.rates.ProviderRate toProviderRate(care.model.ProviderProfile profile) {
        shared.app.data.rates.ProviderRate rate = getRecurringRate(profile);
        return rate != null ? rate : getOneTimeRate(profile);
    }

    private static shared.app.data.rates.ProviderRate rateOfInterest(care.model.ProviderProfile profile, String type) {
        if (profile == null || profile.jobInterests == null) {
            return null;
        }
        for (com.drarivia.sdk.models.JobInterest interest : profile.jobInterests) {
            if (type.equals(interest.getInterestType())) {
                return shared.app.data.rates.ProviderRate.of(interest);
            }
        }
        return null;
    }

    /** Reports that the seeker acted on a caregiver's profile (a review marked helpful), with the kind of care. */
    public static void recordProviderView(long providerId, app.care.core.service.profile.ServiceCategory category) {
        trackLabeledEvent("Provider Profile", "Review Helpful", providerId + " " + category.key, 0L);
    }

    /** Shows the app's dialog with a message and one button that closes it; the dialog is handed back. */
    public static app.care.dialog.CareDialog showAlert(String title, String message, String button, Activity activity) {
        return createDialog(title, message, button, null, activity);
    }

    /** As showAlert, with a message of styled (HTML) text. */
    public static app.care.dialog.CareDialog showHtmlAlert(String title, android.text.Spanned message, String button, Activity activity) {
        android.widget.TextView text = new android.widget.TextView(activity);
        text.setText(message);
        int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding / 2, padding, 0);
        return createDialog(title, null, button, text, activity);
    }

    /** A server date-time ("yyyy-MM-ddTHH:mm", anything after it ignored). */
    public static Date parseServerDate(String value) throws ParseException {
        return new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm").parse(value);
    }

    /** Counts the profile fetches; an answer to any but the last is dropped. */
    private static int profileFetches;

    /** Drops the answers of the profile fetches still in flight. */
    public static void cancelProfileRequests() {
        profileFetches++;
    }

    /**
     * Reads a caregiver's whole profile (provider/profile, for the kind of care asked or all), which also
     * fills CalendarManager with its availability; callback hears it, or an error with the server's message.
     */
    public static void fetchProviderProfile(long providerId, app.care.core.service.profile.ServiceCategory category,
                                            network.CareRequestGroup group, boolean refresh,
                                            app.care.sdk.data.profile.ProfileCallback callback) {
        final int fetch = ++profileFetches;
        profile.ProviderProfileRequestKt.fetchProviderProfile(providerId,
                com.drarivia.sdk.caremodules.provider.ServiceType.fromServiceId(category.key), group, refresh,
                (answer, status, message) -> {
            if (fetch != profileFetches) {
                return;
            }
            callback.onProfileFetched(answer, answer != null ? app.care.core.data.network.Severity.OK
                    : app.care.core.data.network.Severity.ERROR, message);
        }, false);
    }

    /** The hours between two times of day, both as formatDate gives them in pattern "h:mm a". */
    public static double hoursBetween(String start, String end) {
        return u90.DateFormatter.hoursBetween(start, end);
    }

    /** A caregiver's one-time rates by the number of children, as the classic booking reads them. */
    public static final class ProviderRate {
        public final Rates rates;

        ProviderRate(Rates rates) {
            this.rates = rates;
        }
    }

    public static final class Rates {
        public final java.util.Map<Integer, Integer> byChildCount;

        Rates(java.util.Map<Integer, Integer> byChildCount) {
            this.byChildCount = byChildCount;
        }
    }

    /** The caregiver's one-time job interest's rates; null without one. */
    public static ProviderRate providerRate(care.model.ProviderProfile profile) {
        com.drarivia.sdk.models.JobInterest job = interests.FindInterestKt.findInterest(profile);
        if (job == null || job.getPreferences() == null) {
            return null;
        }
        return new ProviderRate(new Rates(job.getPreferences().getRatesByNumberOfChildren()));
    }

    /**
     * The care address notice: the title, the message and the two buttons. The caller sets the buttons' listeners on
     * the dialog it gets back, so the dialog shows once the caller is done.
     */
    public static com.drarivia.patternlib.MessageDialog createAddressInfoDialog(int title, int message, int positive,
            int negative, Activity activity) {
        com.drarivia.patternlib.MessageDialog dialog = com.drarivia.patternlib.MessageDialog.newInstance(activity);
        dialog.setTitleText(activity.getString(title));
        dialog.message = activity.getString(message);
        dialog.options = new String[] {activity.getString(negative), activity.getString(positive)};
        activity.getWindow().getDecorView().post(dialog::show);
        return dialog;
    }

    /** A message (which may be styled) with one action button; its dismissListener hears it close. */
    public static PopoverView showActionDialog(String title, CharSequence message, String action, Activity activity) {
        PopoverView popover = showMessage(title, message.toString(), activity);
        popover.positiveText = action;
        return popover;
    }

    /** Forgets the caregiver's cached profile, so the next fetch asks the server. */
    public static void invalidateProfile(long providerId) {
        cache.ProfileCache.invalidateProvider(providerId);
    }
}
