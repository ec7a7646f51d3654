// Stand-in for the app's backend, which cannot be had here: the booking calls under platform/spi/booking/.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubs.backend.ReviewRoutes.text;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * The bookings families request of caregivers (booking/request, as the Hoopla booking preview and the classic confirmation send them), each kept
 * with the id and status (REQUESTED) the server gives it, answered by id to the caregiver's booking details
 * (booking/details) and confirmed by the caregiver (booking/confirm: REQUESTED turns CONFIRMED; the stand-in's own names);
 * a cancellation (BookingCancelViewModel) names the bookings, or the series' contract, with the reason and notes,
 * and turns each into CANCELED, or DECLINED where a caregiver declines a request; the recurring cancellation asks
 * for a series' bookings by its contract (IBRecurringCancellationViewModel). Time sheets of the caregivers' schedules are
 * kept with their id (addTimeSheet takes one as the time-tracking side sends it) and answered by id or by member; a
 * match's schedule is kept by the caregiver's member id (addMatch takes one as the match is made), and a schedule
 * review saves it back. A family's sitter request (a lead) is kept by its job id, with the sitters it went to and their
 * answers, until it expires or the family cancels it.
 */
public final class BookingRoutes {
    private static final Map<BackendState, BookingRoutes> BY_SERVER = new java.util.WeakHashMap<>();

    /** The routes' data of one server (its state), made on first use. */
    public static synchronized BookingRoutes of(BackendState state) {
        return BY_SERVER.computeIfAbsent(state, BookingRoutes::new);
    }

    private final BackendState state;

    private BookingRoutes(BackendState state) {
        this.state = state;
    }

    private final Map<String, JsonObject> bookings = new LinkedHashMap<>();
    private final Map<String, JsonObject> timeSheets = new LinkedHashMap<>();
    private final Map<String, JsonObject> matches = new LinkedHashMap<>();
    private final Map<String, JsonObject> leads = new LinkedHashMap<>();
    private final Map<String, JsonObject> invitations = new LinkedHashMap<>();

    void register(Map<String, Function<ApiHandlers.Call, JsonObject>> routes) {
        routes.put("booking/request", this::request);
        routes.put("booking/cancel", this::cancel);
        routes.put("booking/series", this::series);
        routes.put("booking/details", this::details);
        routes.put("booking/confirm", this::confirm);
        routes.put("postmatch/timesheet", this::timeSheet);
        routes.put("postmatch/timesheet/update", this::updateTimeSheet);
        routes.put("postmatch/schedule", this::schedule);
        routes.put("postmatch/schedule/save", this::saveSchedule);
        routes.put("lead/request", this::leadRequest);
        routes.put("lead/request/cancel", this::cancelLeadRequest);
        routes.put("lead/invitation", this::invitation);
        routes.put("lead/invitation/accept", this::acceptInvitation);
        routes.put("lead/invitation/respond", this::respondToInvitation);
        routes.put("lead/children", this::leadChildren);
        routes.put("lead/create", this::createLead);
        routes.put("lead/matches", this::leadMatches);
        routes.put("lead/send", this::sendLead);
    }

    /** A booking request: its fields as sent; the booking kept, with its id and status. */
    public synchronized JsonObject add(JsonObject request) {
        JsonObject booking = request.deepCopy();
        String id = String.valueOf(bookings.size() + 1);
        booking.addProperty("bookingId", id);
        booking.addProperty("status", "REQUESTED");
        booking.addProperty("requestedAt", System.currentTimeMillis());
        bookings.put(id, booking);
        return booking.deepCopy();
    }

    /**
     * BookingPreviewViewModel.submitBooking and the classic confirmation's BookingDetailViewModel.sendRequest: the booking as sent, which names its caregiver and its hours;
     * kept as the booking details read it (its times as local date-times, the hours between them, the children, the note,
     * the total: as sent, else the hours at the rate; the family, the caregiver and the caregiver's pay); answers it kept.
     */
    private JsonObject request(ApiHandlers.Call call) {
        if (call.json == null || !call.json.has("providerId") || !call.json.has("startTime") || !call.json.has("endTime")) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "providerId", "Name the caregiver and the hours.");
        }
        JsonObject booking = call.json.deepCopy();
        LocalDateTime start = localTime(booking.get("startTime"));
        LocalDateTime end = localTime(booking.get("endTime"));
        booking.addProperty("startTime", start.toString());
        booking.addProperty("endTime", end.toString());
        double hours = Duration.between(start, end).toMinutes() / 60.0;
        booking.addProperty("hours", hours);
        if (booking.has("childrenCount")) {
            booking.add("children", booking.get("childrenCount"));
        }
        if (booking.has("notes")) {
            booking.add("note", booking.get("notes"));
        }
        if (!booking.has("total") || booking.get("total").isJsonNull()) {
            booking.addProperty("total", booking.has("hourlyRate") ? hours * booking.get("hourlyRate").getAsDouble() : 0);
        }
        // Who it is between, as the details name them: the family that asked (the session's member) and the caregiver;
        // and what the caregiver is paid, the hours at the rate.
        BackendState.Session session = state.session(call.authToken());
        if (session != null) booking.add("seeker", person(session.member));
        BackendState.Member caregiver = booking.get("providerId").getAsString().matches("\\d+")
            ? state.member(booking.get("providerId").getAsInt()) : null;
        if (caregiver != null) booking.add("caregiver", person(caregiver));
        if (booking.has("hourlyRate")) booking.addProperty("payout", hours * booking.get("hourlyRate").getAsDouble());
        return ApiHandlers.ok(add(booking));
    }

    /** A member as a booking names them: id and first name with the last name's initial. */
    private static JsonObject person(BackendState.Member member) {
        JsonObject person = new JsonObject();
        person.addProperty("id", String.valueOf(member.id));
        person.addProperty("displayName", ReviewRoutes.shortName(member));
        return person;
    }

    /** A time as the apps send it: epoch milliseconds (the classic confirmation) or a local date-time (the Hoopla preview). */
    private static LocalDateTime localTime(JsonElement value) {
        String text = value.getAsString();
        return text.matches("\\d+") ? LocalDateTime.ofInstant(Instant.ofEpochMilli(Long.parseLong(text)), ZoneId.systemDefault())
            : LocalDateTime.parse(text);
    }

    /** A sitter request as sent (jobId, startTime, endTime, expiresAt, invitations); kept OPEN by its job id. */
    public synchronized JsonObject addLeadRequest(JsonObject request) {
        JsonObject kept = request.deepCopy();
        kept.addProperty("status", "OPEN");
        leads.put(kept.get("jobId").getAsString(), kept);
        return kept.deepCopy();
    }

    private final JsonArray children = new JsonArray();

    /** A child of the family (id, name, dob as dd/MM/yyyy) that sitter requests are for; kept as given. */
    public synchronized void addChild(JsonObject child) {
        children.add(child.deepCopy());
    }

    /** LeadsRequestViewModel.refresh, GET: the family's children. */
    private synchronized JsonObject leadChildren(ApiHandlers.Call call) {
        JsonObject data = new JsonObject();
        data.add("children", children.deepCopy());
        return ApiHandlers.ok(data);
    }

    /**
     * LeadsRequestViewModel.searchForSitter: the care needs as sent (startTime, endTime, zip, children, budget, the
     * caregiver's providerUUID where one is named); kept OPEN under a new job id, expiring a day later, with no sitter
     * invited yet, and answered. Hours or children missing are refused.
     */
    private synchronized JsonObject createLead(ApiHandlers.Call call) {
        if (call.json == null || !call.json.has("startTime") || !call.json.has("endTime")) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "startTime", "Name the hours care is wanted.");
        }
        if (!call.json.has("children") || call.json.getAsJsonArray("children").isEmpty()) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "children", "Choose who needs care.");
        }
        JsonObject lead = call.json.deepCopy();
        lead.addProperty("jobId", "lead-" + (leads.size() + 1));
        lead.addProperty("expiresAt", System.currentTimeMillis() + 24L * 3_600_000L);
        lead.add("invitations", new JsonArray());
        return ApiHandlers.ok(addLeadRequest(lead));
    }

    private final Map<String, JsonObject> leadCaregivers = new LinkedHashMap<>();

    /** A sitter whom sitter requests can go to (uuid, displayName, imageUrl, hourlyRate); kept by uuid. */
    public synchronized void addLeadCaregiver(JsonObject caregiver) {
        leadCaregivers.put(caregiver.get("uuid").getAsString(), caregiver.deepCopy());
    }

    /**
     * The sitter with this uuid: one kept, else the caregiver whose account it is, by her name and the rate her profile
     * asks (the first low rate of her job interests, else the hourly rate she saved; 0 with neither); null for none.
     */
    private JsonObject sitter(String uuid) {
        if (leadCaregivers.containsKey(uuid)) {
            return leadCaregivers.get(uuid).deepCopy();
        }
        BackendState.Member member = state.members().stream().filter(m -> m.identifier.equals(uuid)).findFirst().orElse(null);
        if (member == null) {
            return null;
        }
        JsonObject sitter = new JsonObject();
        sitter.addProperty("uuid", uuid);
        sitter.addProperty("displayName", (text(member.profile, "firstName") + " " + text(member.profile, "lastName")).trim());
        sitter.addProperty("imageUrl", "");
        Integer saved = ProfileRoutes.of(state).hourlyRate(member.id);
        double rate = saved == null ? 0 : saved;
        for (JsonElement interest : member.profile.has("jobInterests") ? member.profile.getAsJsonArray("jobInterests") : new JsonArray()) {
            JsonObject preferences = interest.getAsJsonObject().getAsJsonObject("preferences");
            if (preferences != null && preferences.has("minRate")) {
                rate = preferences.get("minRate").getAsDouble();
                break;
            }
        }
        sitter.addProperty("hourlyRate", rate);
        return sitter;
    }

    /**
     * LeadPreviewViewModel.fetchBookingDetails, GET jobId: the sitters the request goes to, the one it names where it
     * names one (providerUUID), else every sitter kept.
     */
    private synchronized JsonObject leadMatches(ApiHandlers.Call call) {
        JsonObject lead = leads.get(String.valueOf(call.str("jobId")));
        if (lead == null) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "jobId", "No such request: " + call.str("jobId"));
        }
        JsonElement named = lead.get("providerUUID");
        JsonArray caregivers = new JsonArray();
        if (named != null && !named.isJsonNull()) {
            JsonObject sitter = sitter(named.getAsString());
            if (sitter != null) caregivers.add(sitter);
        } else {
            leadCaregivers.values().forEach(caregiver -> caregivers.add(caregiver.deepCopy()));
        }
        JsonObject data = new JsonObject();
        data.add("caregivers", caregivers);
        return ApiHandlers.ok(data);
    }

    /**
     * LeadPreviewViewModel.submitBooking: jobId, seekerId, message and the sitters' uuids; an OPEN request turns SENT
     * with the message and one invitation a sitter, and is answered. A request no longer open, or with no sitter, is refused.
     * Each invitation is kept by its id as the sitter and the family read it (invitation): the sitter (providerName,
     * and the profile, with their rate), the family (seekerName), the message, when and where and for whom (booking),
     * and the hours at the sitter's rate (order).
     */
    private synchronized JsonObject sendLead(ApiHandlers.Call call) {
        JsonObject lead = leads.get(String.valueOf(call.str("jobId")));
        if (lead == null) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "jobId", "No such request.");
        }
        if (!"OPEN".equals(lead.get("status").getAsString())) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "jobId", "This request can no longer be sent.");
        }
        JsonArray providers = call.json.has("providers") ? call.json.getAsJsonArray("providers") : new JsonArray();
        if (providers.isEmpty()) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "providers", "No sitter to send the request to.");
        }
        lead.add("message", call.json.get("message"));
        lead.add("seekerId", call.json.get("seekerId"));
        JsonArray invitations = new JsonArray();
        for (JsonElement uuid : providers) {
            JsonObject invitation = invitation(lead, uuid.getAsString());
            invitation.addProperty("id", lead.get("jobId").getAsString() + "-" + (invitations.size() + 1));
            invitations.add(invitation);
            this.invitations.put(invitation.get("id").getAsString(), invitation);
        }
        lead.add("invitations", invitations);
        lead.addProperty("status", "SENT");
        return ApiHandlers.ok(lead.deepCopy());
    }

    /** The sitter's invitation to a request, INVITED; the request's hours as one line (Sat, Mar 9, 6:00 PM - 10:00 PM). */
    private JsonObject invitation(JsonObject lead, String uuid) {
        JsonObject sitter = java.util.Objects.requireNonNullElseGet(sitter(uuid), JsonObject::new);
        JsonObject invitation = new JsonObject();
        invitation.add("jobId", lead.get("jobId"));
        invitation.addProperty("providerId", uuid);
        invitation.addProperty("providerUUID", uuid);
        invitation.addProperty("providerName", text(sitter, "displayName"));
        invitation.addProperty("status", "INVITED");
        invitation.add("message", lead.get("message"));
        BackendState.Member family = lead.get("seekerId").isJsonNull() ? null : state.member(lead.get("seekerId").getAsInt());
        invitation.addProperty("seekerName", family == null ? "" : text(family.profile, "firstName"));
        JsonObject profile = new JsonObject();
        profile.addProperty("displayName", text(sitter, "displayName"));
        profile.addProperty("imageUrl", text(sitter, "imageUrl"));
        invitation.add("profile", profile);
        LocalDateTime start = LocalDateTime.parse(lead.get("startTime").getAsString());
        LocalDateTime end = LocalDateTime.parse(lead.get("endTime").getAsString());
        java.time.format.DateTimeFormatter day = java.time.format.DateTimeFormatter.ofPattern("EEE, MMM d, ", java.util.Locale.US);
        java.time.format.DateTimeFormatter hour = java.time.format.DateTimeFormatter.ofPattern("h:mm a", java.util.Locale.US);
        int children = lead.has("children") ? lead.getAsJsonArray("children").size() : 0;
        JsonObject booking = new JsonObject();
        booking.addProperty("address", String.join(", ", java.util.stream.Stream.of(text(lead, "city"), text(lead, "zip"))
            .filter(part -> !part.isEmpty()).toList()));
        booking.addProperty("schedule", start.format(day) + start.format(hour) + " - " + end.format(hour));
        booking.addProperty("careFor", children + (children == 1 ? " child" : " children"));
        invitation.add("booking", booking);
        JsonObject order = new JsonObject();
        order.addProperty("hourlyRate", sitter.has("hourlyRate") ? sitter.get("hourlyRate").getAsDouble() : 0);
        order.addProperty("hours", Duration.between(start, end).toMinutes() / 60.0);
        invitation.add("order", order);
        return invitation;
    }

    /** A sitter request as kept, or null. */
    public synchronized JsonObject storedLeadRequest(String jobId) {
        JsonObject lead = leads.get(jobId);
        return lead == null ? null : lead.deepCopy();
    }

    /** LivingLandingViewModel.loadRequestState, GET jobId: the job's sitter request. */
    private synchronized JsonObject leadRequest(ApiHandlers.Call call) {
        JsonObject lead = leads.get(String.valueOf(call.str("jobId")));
        return lead == null ? ApiHandlers.error(ApiHandlers.NOT_FOUND, "jobId", "No such request: " + call.str("jobId"))
            : ApiHandlers.ok(lead.deepCopy());
    }

    /** LivingLandingViewModel.cancelRequest: jobId; the request turns CANCELED and is answered. */
    private synchronized JsonObject cancelLeadRequest(ApiHandlers.Call call) {
        JsonObject lead = leads.get(String.valueOf(call.str("jobId")));
        if (lead == null) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "jobId", "No such request: " + call.str("jobId"));
        }
        lead.addProperty("status", "CANCELED");
        return ApiHandlers.ok(lead.deepCopy());
    }

    /** An invitation as kept, or null. */
    public synchronized JsonObject storedLeadInvitation(String id) {
        JsonObject invitation = invitations.get(id);
        return invitation == null ? null : invitation.deepCopy();
    }

    /** SeekerAcceptInvitationViewModel.loadInvitation and the sitter's invitation modal, GET invitationId: the invitation. */
    private synchronized JsonObject invitation(ApiHandlers.Call call) {
        JsonObject invitation = invitations.get(String.valueOf(call.str("invitationId")));
        return invitation == null
            ? ApiHandlers.error(ApiHandlers.NOT_FOUND, "invitationId", "No such invitation: " + call.str("invitationId"))
            : ApiHandlers.ok(invitation.deepCopy());
    }

    /**
     * The sitter's invitation modal's accept: invitationId and the care type; an INVITED invitation turns AVAILABLE (the
     * sitter can take the job, and the family may book them), with the care type kept. An invitation answered before, or
     * to a request no longer SENT, is refused.
     */
    private synchronized JsonObject respondToInvitation(ApiHandlers.Call call) {
        JsonObject invitation = invitations.get(String.valueOf(call.str("invitationId")));
        if (invitation == null) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "invitationId", "No such invitation: " + call.str("invitationId"));
        }
        JsonObject lead = invitation.has("jobId") ? leads.get(invitation.get("jobId").getAsString()) : null;
        if (!"INVITED".equals(invitation.get("status").getAsString()) || lead == null || !"SENT".equals(lead.get("status").getAsString())) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "invitationId", "This request can no longer be accepted.");
        }
        invitation.addProperty("status", "AVAILABLE");
        invitation.addProperty("careType", call.str("careType"));
        return ApiHandlers.ok(invitation.deepCopy());
    }

    /**
     * SeekerAcceptInvitationViewModel.accept: invitationId, seekerUUID; an invitation its sitter accepted (AVAILABLE)
     * turns ACCEPTED and its booking (the caregiver, the family, the job and when) is kept BOOKED; one the sitter has not
     * accepted, or accepted before, is refused.
     */
    private synchronized JsonObject acceptInvitation(ApiHandlers.Call call) {
        JsonObject invitation = invitations.get(String.valueOf(call.str("invitationId")));
        if (invitation == null) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "invitationId", "No such invitation: " + call.str("invitationId"));
        }
        if ("INVITED".equals(invitation.get("status").getAsString())) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "invitationId", "The sitter has not accepted yet.");
        }
        if (!"AVAILABLE".equals(invitation.get("status").getAsString())) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "invitationId", "This invitation was answered already.");
        }
        JsonObject booking = new JsonObject();
        booking.addProperty("providerId", invitation.get("providerId").getAsString());
        booking.addProperty("seekerUUID", call.str("seekerUUID"));
        if (invitation.has("jobId")) booking.add("jobId", invitation.get("jobId"));
        if (invitation.has("booking")) booking.add("booking", invitation.get("booking"));
        String bookingId = add(booking).get("bookingId").getAsString();
        bookings.get(bookingId).addProperty("status", "BOOKED");
        invitation.addProperty("status", "ACCEPTED");
        invitation.addProperty("bookingId", bookingId);
        return ApiHandlers.ok(invitation.deepCopy());
    }

    /** bookingIds or bookingContractId, reason, notes, decline; every booking named must be known. */
    private synchronized JsonObject cancel(ApiHandlers.Call call) {
        List<JsonObject> found = new ArrayList<>();
        if (call.json.has("bookingContractId")) {
            String contract = call.json.get("bookingContractId").getAsString();
            for (JsonObject booking : bookings.values()) {
                if (booking.has("bookingContractId") && contract.equals(booking.get("bookingContractId").getAsString())) {
                    found.add(booking);
                }
            }
        } else if (call.json.has("bookingIds")) {
            for (JsonElement id : call.json.getAsJsonArray("bookingIds")) {
                JsonObject booking = bookings.get(id.getAsString());
                if (booking == null) {
                    return ApiHandlers.error(ApiHandlers.NOT_FOUND, "bookingId", "No such booking: " + id.getAsString());
                }
                found.add(booking);
            }
        }
        if (found.isEmpty()) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "bookingId", "Name the booking to cancel.");
        }
        boolean decline = call.json.has("decline") && call.json.get("decline").getAsBoolean();
        JsonArray answered = new JsonArray();
        for (JsonObject booking : found) {
            booking.addProperty("status", decline ? "DECLINED" : "CANCELED");
            if (decline) booking.addProperty("answeredAt", System.currentTimeMillis());
            booking.addProperty("cancelReason", call.str("reason"));
            booking.addProperty("cancelNotes", call.str("notes"));
            answered.add(booking);
        }
        JsonObject data = new JsonObject();
        data.add("bookings", answered);
        return ApiHandlers.ok(data);
    }

    /**
     * The caregiver's booking details (bookingId): the booking as kept, its caregiver with their response time: the
     * average hours from a request to their answer (confirmed or declined), or to now while it waits, over their requests.
     */
    private synchronized JsonObject details(ApiHandlers.Call call) {
        JsonObject booking = bookings.get(String.valueOf(call.str("bookingId")));
        if (booking == null) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "bookingId", "No such booking: " + call.str("bookingId"));
        }
        JsonObject answer = booking.deepCopy();
        double waited = 0;
        int requests = 0;
        for (JsonObject other : bookings.values()) {
            boolean waiting = other.has("status") && "REQUESTED".equals(other.get("status").getAsString());
            if ((waiting || other.has("answeredAt")) && other.has("requestedAt")
                    && String.valueOf(other.get("providerId")).equals(String.valueOf(booking.get("providerId")))) {
                long answeredAt = waiting ? System.currentTimeMillis() : other.get("answeredAt").getAsLong();
                waited += answeredAt - other.get("requestedAt").getAsLong();
                requests++;
            }
        }
        if (requests > 0) {
            JsonObject caregiver = answer.has("caregiver") ? answer.getAsJsonObject("caregiver") : new JsonObject();
            caregiver.addProperty("responseTime", waited / requests / 3_600_000.0);
            answer.add("caregiver", caregiver);
        }
        return ApiHandlers.ok(answer);
    }

    /** The caregiver's job confirmation (bookingId): a REQUESTED booking turns CONFIRMED; answers it as kept. */
    private synchronized JsonObject confirm(ApiHandlers.Call call) {
        JsonObject booking = bookings.get(String.valueOf(call.str("bookingId")));
        if (booking == null) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "bookingId", "No such booking: " + call.str("bookingId"));
        }
        if (!"REQUESTED".equals(booking.get("status").getAsString())) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "bookingId", "This booking is " + booking.get("status").getAsString() + " already.");
        }
        booking.addProperty("status", "CONFIRMED");
        booking.addProperty("answeredAt", System.currentTimeMillis());
        return ApiHandlers.ok(booking.deepCopy());
    }

    /** bookingContractId: the bookings of that instant-book series, in the order they were requested. */
    private synchronized JsonObject series(ApiHandlers.Call call) {
        String contract = call.str("bookingContractId");
        if (contract == null || contract.isEmpty()) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "bookingContractId", "Name the series.");
        }
        JsonArray found = new JsonArray();
        for (JsonObject booking : bookings.values()) {
            if (booking.has("bookingContractId") && contract.equals(booking.get("bookingContractId").getAsString())) {
                found.add(booking.deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.add("bookings", found);
        return ApiHandlers.ok(data);
    }

    /** A time sheet as sent (memberId names the caregiver); kept with the id the server gives it. */
    public synchronized JsonObject addTimeSheet(JsonObject sheet) {
        JsonObject kept = sheet.deepCopy();
        String id = String.valueOf(timeSheets.size() + 1);
        kept.addProperty("id", id);
        timeSheets.put(id, kept);
        return kept.deepCopy();
    }

    /** A time sheet as kept, or null. */
    public synchronized JsonObject storedTimeSheet(String id) {
        JsonObject sheet = timeSheets.get(id);
        return sheet == null ? null : sheet.deepCopy();
    }

    /** ScheduleRepository.getTimeSheet, GET: timesheetId, or with 0 the member's latest time sheet (memberId). */
    private synchronized JsonObject timeSheet(ApiHandlers.Call call) {
        String id = call.str("timesheetId");
        JsonObject found = null;
        if (id != null && !id.equals("0")) {
            found = timeSheets.get(id);
        } else {
            String member = call.str("memberId");
            for (JsonObject sheet : timeSheets.values()) {
                if (sheet.has("memberId") && sheet.get("memberId").getAsString().equals(member)) {
                    found = sheet;
                }
            }
        }
        if (found == null) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "timesheetId", "No such time sheet.");
        }
        return ApiHandlers.ok(found.deepCopy());
    }

    /**
     * ScheduleRepository.updateTimeSheet, POST: the time sheet details' button on a kept sheet (timesheetId). APPROVE
     * turns it APPROVED, keeping the additional pay and note given; PAY turns an approved sheet
     * PAID, its charges then holding the additional pay; SUBMIT turns a new sheet SUBMITTED, dated today; REMIND counts a reminder. Answers the sheet as kept.
     */
    private synchronized JsonObject updateTimeSheet(ApiHandlers.Call call) {
        JsonObject sheet = timeSheets.get(call.str("timesheetId"));
        if (sheet == null) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "timesheetId", "No such time sheet.");
        }
        String status = sheet.has("status") ? sheet.get("status").getAsString() : "NEW";
        String action = String.valueOf(call.str("action"));
        if (action.equals("APPROVE") && (status.equals("NEW") || status.equals("SUBMITTED"))) {
            double extra = Double.parseDouble(call.str("additionalPay"));
            sheet.addProperty("status", "APPROVED");
            sheet.addProperty("additionalPay", extra);
            sheet.addProperty("note", call.str("note"));
        } else if (action.equals("PAY") && status.equals("APPROVED")) {
            sheet.addProperty("status", "PAID");
            sheet.addProperty("totalCharges", number(sheet, "totalCharges") + number(sheet, "additionalPay"));
        } else if (action.equals("SUBMIT") && status.equals("NEW")) {
            sheet.addProperty("status", "SUBMITTED");
            sheet.addProperty("submittedDate", java.time.LocalDate.now().toString());
        } else if (action.equals("REMIND") && status.equals("SUBMITTED")) {
            sheet.addProperty("reminders", (sheet.has("reminders") ? sheet.get("reminders").getAsInt() : 0) + 1);
        } else {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "action", "A " + status + " time sheet can't take " + action + ".");
        }
        return ApiHandlers.ok(sheet.deepCopy());
    }

    private static double number(JsonObject sheet, String name) {
        return sheet.has(name) ? sheet.get(name).getAsDouble() : 0;
    }

    /** A match as made: primaryStatus, secondaryStatus and the schedule (with the caregiver's memberId). */
    public synchronized void addMatch(JsonObject match) {
        matches.put(match.getAsJsonObject("schedule").get("memberId").getAsString(), match.deepCopy());
    }

    /** A match as the server keeps it, or null. */
    public synchronized JsonObject match(String memberId) {
        JsonObject match = matches.get(memberId);
        return match == null ? null : match.deepCopy();
    }

    /** ScheduleRepository.loadSchedule, GET: memberId; the match with its schedule. */
    private synchronized JsonObject schedule(ApiHandlers.Call call) {
        JsonObject match = matches.get(call.str("memberId"));
        if (match == null) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "memberId", "No schedule with this member.");
        }
        return ApiHandlers.ok(match.deepCopy());
    }

    /** ScheduleRepository.saveSchedule, JSON POST: the schedule replaces the stored one of its member's match. */
    private synchronized JsonObject saveSchedule(ApiHandlers.Call call) {
        JsonObject match = matches.get(call.str("memberId"));
        if (match == null) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "memberId", "No schedule with this member.");
        }
        match.add("schedule", call.json.deepCopy());
        return ApiHandlers.ok(match.deepCopy());
    }

    /** The bookings the server keeps, in the order they were made. */
    public synchronized List<JsonObject> bookings() {
        return bookings.values().stream().map(JsonObject::deepCopy).toList();
    }

    /** A booking as the server keeps it, or null. */
    public synchronized JsonObject booking(String id) {
        JsonObject booking = bookings.get(id);
        return booking == null ? null : booking.deepCopy();
    }
}
