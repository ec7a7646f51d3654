/*
 * Builds a booking attachment from JSON that is either the booking object itself or holds it under
 * content.booking. It stores only the id, the start and end dates, the status, the type, the
 * meet-and-greet note and the read-only flag. Many other keys are read along the way, and several
 * of those reads throw on malformed data, so the whole object has to be well formed for
 * construction to succeed. Dates arrive as yyyy-MM-dd text and are kept as yyyy/MM/dd text. The
 * type text is matched against BookingType wire values, and nested pet-care data is handed to
 * PetCareDetails.
 */
package app.booking.model;

import android.text.TextUtils;

import com.drarivia.sdk.models.Attachment;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import com.drarivia.sdk.caremodules.provider.ServiceType;

/**
 * Parses a booking from JSON; the id, the formatted start and end dates, the state, kind, meet-and-greet note and
 * read-only mark are kept.
 */
public final class BookingAttachment extends Attachment implements Serializable {
    /**
     * Taken from the required "id" key; getLong throws JSONException when the key is absent or not
     * numeric.
     */
    public final long bookingId;
    /**
     * Stays null when "endDate" is missing, empty or the text "null"; otherwise it holds that date
     * written as yyyy/MM/dd.
     */
    public String endDate;
    /**
     * Follows the same rule as endDate, read from the "startDate" key.
     */
    public String startDate;

    public BookingAttachment(JSONObject jSONObject) throws ParseException, JSONException {
        super(jSONObject);
        // Set after the super call, so this value replaces any kind the Attachment constructor may
        // have assigned.
        mType = Attachment.AttachmentType.BOOKING;
        // When a "content" object exists, the parameter is replaced by content.booking, so every
        // read below works on the inner booking; getJSONObject throws if content has no "booking".
        JSONObject content = jSONObject.optJSONObject("content");
        if (content != null) {
            jSONObject = content.getJSONObject("booking");
        }
        // One Calendar is reused for both the start date and the end date below.
        Calendar calendar = Calendar.getInstance();
        this.bookingId = jSONObject.getLong("id");
        String bookingInvoiceId = jSONObject.optString("bookingInvoiceId");
        // Empty text and the literal text "null" both count as no invoice id; any other text must
        // be a decimal long, or Long.parseLong throws NumberFormatException out of the
        // constructor.
        if (!TextUtils.isEmpty(bookingInvoiceId) && !bookingInvoiceId.equals("null")) {
            Long.parseLong(bookingInvoiceId);
        }
        jSONObject.optLong("jobId");
        jSONObject.optString("messageThreadId");
        jSONObject.optString("latestMessageId");
        String type = jSONObject.optString("type");
        if (!TextUtils.isEmpty(type) && !type.equals("IN_PERSON") && !type.equals("PHONE") && !type.equals("JOB")) {
            type.equals("VIDEO_CALL");
        }
        String status = jSONObject.optString("status");
        if (!TextUtils.isEmpty(status) && !status.equals("REQUESTED") && !status.equals("CONFIRMED") && !status.equals("PAYMENT_REQUESTED") && !status.equals("PAYMENT_SUBMITTED") && !status.equals("REVIEW_REQUESTED") && !status.equals("REVIEW_SENT") && !status.equals("DECLINED") && !status.equals("CANCELLED") && !status.equals("FULFILLED") && !status.equals("TERMINATED") && !status.equals("UNFULFILLED")) {
            status.equals("PAST_DATE");
        }
        String subStatus = jSONObject.optString("subStatus");
        if (!TextUtils.isEmpty(subStatus) && !subStatus.equals("STARTING_SOON") && !subStatus.equals("CALL_NOW") && !subStatus.equals("PROVIDER_ON_THE_WAY") && !subStatus.equals("PROVIDER_RUNNING_LATE") && !subStatus.equals("IN_PROGRESS") && !subStatus.equals("PAYMENT_PENDING") && !subStatus.equals("NOT_AVAILABLE") && !subStatus.equals("PAYMENT_RECEIPT") && !subStatus.equals("FEEDBACK_PENDING") && !subStatus.equals("REVIEW_PENDING") && !subStatus.equals("START_WALK") && !subStatus.equals("END_WALK")) {
            subStatus.equals("UPLOAD_PHOTO");
        }
        String subStatusString = jSONObject.optString("subStatusString");
        if (!TextUtils.isEmpty(subStatusString)) {
            subStatusString.equals("null");
        }
        jSONObject.optString("description");
        jSONObject.optString("note");
        jSONObject.optInt("hourlyRate");
        String lastUpdated = jSONObject.optString("lastUpdated");
        String startDateText = jSONObject.optString("startDate");
        String endDateText = jSONObject.optString("endDate");
        // Uses the same empty-or-"null" rule; lastUpdated reaches the parser only when it is
        // present.
        if (!TextUtils.isEmpty(lastUpdated) && !lastUpdated.equals("null")) {
            Date lastUpdatedDate = new Date(com.bumptech.glide.c_2.parseServerTimestamp(lastUpdated).getTime());
        }
        // start and end are null under the empty-or-"null" rule; otherwise the text is read with
        // the yyyy-MM-dd pattern and its millisecond time is copied into a new Date.
        Date start = (TextUtils.isEmpty(startDateText) || startDateText.equals("null")) ? null : new Date(com.bumptech.glide.c_2.parseDate(startDateText, "yyyy-MM-dd").getTime());
        Date end = (TextUtils.isEmpty(endDateText) || endDateText.equals("null")) ? null : new Date(com.bumptech.glide.c_2.parseDate(endDateText, "yyyy-MM-dd").getTime());
        // The output pattern uses slashes and the formatter uses the device's default locale and
        // time zone, so a day read from yyyy-MM-dd text is written back in yyyy/MM/dd form.
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        // Without a start date, startDate keeps its null default.
        if (start != null) {
            calendar.setTime(start);
            this.startDate = simpleDateFormat.format(calendar.getTime());
        }
        jSONObject.optString("startTime");
        if (end != null) {
            calendar.setTime(end);
            this.endDate = simpleDateFormat.format(calendar.getTime());
        }
        String endTime = jSONObject.optString("endTime");
        jSONObject.optBoolean("insuranceReady");
        String endDateValue = this.endDate;
        if (endDateValue != null && !TextUtils.isEmpty(this.startDate) && !this.startDate.equals(this.endDate)) {
            endTime.equals("0:0");
        }
        // The address block is optional, but once present it must carry addressLine1, city, state
        // and zip, because getString throws JSONException for any of them that is missing;
        // addressLine2 may be absent.
        if (jSONObject.optJSONObject("address") != null) {
            JSONObject address = jSONObject.optJSONObject("address");
            address.getString("addressLine1");
            address.optString("addressLine2");
            address.getString("city");
            address.getString("state");
            address.getString("zip");
        }
        // otherPerson is optional, and its fields are read with opt methods.
        JSONObject otherPerson = jSONObject.optJSONObject("otherPerson");
        if (otherPerson != null) {
            otherPerson.optLong("memberId");
            ServiceType.fromValue(otherPerson.optString("serviceId"));
            otherPerson.optString("displayName");
            otherPerson.optString("imageURL");
            otherPerson.optString("phoneNumber");
        }
        jSONObject.optBoolean("withOtherSeeker");
        jSONObject.optString("phoneInterviewNumber");
        String extendedBy = jSONObject.optString("extendedBy");
        // extendedBy follows the empty-or-"null" rule; any other text must parse as a double, or
        // NumberFormatException escapes the constructor.
        if (!TextUtils.isEmpty(extendedBy) && !extendedBy.equals("null")) {
            Double.parseDouble(extendedBy);
        }
        JSONObject providerTraveling = jSONObject.optJSONObject("providerTraveling");
        if (providerTraveling != null) {
            providerTraveling.optDouble("latitude");
            providerTraveling.optDouble("longitude");
            providerTraveling.optDouble("estimatedTimeOfArrival");
        }
        // Each invoice number is read with a 0.0 fallback, so missing invoice fields do not throw
        // here.
        JSONObject invoice = jSONObject.optJSONObject("invoice");
        if (invoice != null) {
            invoice.optDouble("total", 0.0d);
            invoice.optDouble("numberOfHours", 0.0d);
            invoice.optDouble("serviceFee", 0.0d);
            invoice.optDouble("contributionFee", 0.0d);
            invoice.optDouble("contributionRate", 0.0d);
            invoice.optBoolean("contributionFeeDoubled");
            invoice.optDouble("freeTimeCredit", 0.0d);
            invoice.optBoolean("billed");
            invoice.optDouble("careCredit", 0.0d);
            invoice.optDouble("reimbursementFees", 0.0d);
            invoice.optDouble("extra", 0.0d);
            invoice.optDouble("providerRate", 0.0d);
            RateUnit.validateRateUnit(invoice.optString("providerRateUnit"));
            invoice.optString("note");
        }
        // recurringDays and recurringBookingId sit on the booking rather than in petCare, and they
        // are passed into PetCareDetails along with the petCare object.
        String recurringDays = jSONObject.optString("recurringDays");
        long recurringBookingId = jSONObject.optLong("recurringBookingId");
        JSONObject petCare = jSONObject.optJSONObject("petCare");
        // PetCareDetails is built only when a petCare object exists; a JSONException or
        // ParseException from its constructor propagates from here.
        PetCareDetails petCareDetails = petCare != null ? new PetCareDetails(petCare, recurringDays, recurringBookingId) : null;
        if (petCareDetails != null) {
            TextUtils.isEmpty(recurringDays);
        }
        // The status text read earlier, which may be empty, is converted through
        // BookingStatus.safeValueOf.
        this.status = com.drarivia.graphql.type.BookingStatus.safeValueOf(status);
        // Compares the type text with each wire value, so "VIDEO_CALL" yields VIDEO and
        // "UNDECIDED" yields UNKNOWN; empty or unrecognised text leaves the UNKNOWN default from
        // the field initializer.
        for (BookingType bookingType : BookingType.values()) {
            if (bookingType.getValue().equals(type)) {
                this.type = bookingType;
            }
        }
        // isNull is true both for a missing key and for JSON null, so the note is null in either
        // case rather than the text "null".
        this.meetAndGreetNote = jSONObject.isNull("meetAndGreetNote") ? null : jSONObject.optString("meetAndGreetNote");
        // A missing key reads as false.
        this.isReadOnly = jSONObject.optBoolean("isReadOnly");
    }

    /** The booking's state, its kind (UNKNOWN when none is given), its meet-and-greet note, and whether it may no longer be changed. */
    public com.drarivia.graphql.type.BookingStatus status;
    /**
     * Field initializers run right after the Attachment constructor and before the rest of the
     * constructor body, so this default is already in place when the type loop looks for a match.
     */
    public BookingType type = BookingType.UNKNOWN;
    public String meetAndGreetNote;
    public boolean isReadOnly;
}
