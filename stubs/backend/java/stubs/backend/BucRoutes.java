// Stand-in for the app's backend, which cannot be had here: the member's backup-care plan
// (enterprise/buc/plan, the stand-in's own name), the care centers near a ZIP code (enterprise/buc/centers) and the
// caregivers who can be booked at once (enterprise/buc/instantBook/providers); a booking's co-pay quote
// (enterprise/buc/booking/summary) and the bookings made (enterprise/buc/booking/book); the member's emergency
// contacts (enterprise/buc/emergencyContacts, .../update); the member's address and in-home details
// (enterprise/buc/inHome, .../update).
package stubs.backend;

import com.google.gson.JsonObject;

import com.google.gson.JsonArray;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;

/**
 * The employer's backup-care plan as it was given to the server (its days left, co-pays and their units); without one
 * the server has no plan to answer with. The care centers and instant-book caregivers near a ZIP code are those given.
 */
public final class BucRoutes {
    private static final Map<BackendState, BucRoutes> BY_STATE = new WeakHashMap<>();

    /** The plan's days of backup care left, or null while no plan was given. */
    public Integer daysRemaining;

    /** The plan's co-pays at a center and at home, each with its unit (DAILY or HOURLY), and a day's most hours at home. */
    public String inCenterFee = "", inHomeFee = "", inCenterUnit = "DAILY", inHomeUnit = "HOURLY";
    public int inHomeMaxHours;

    /**
     * The care centers the server knows, by the ZIP code they serve, each with the fields it was given (name, logoUrl,
     * distance, addressLine1, addressLine2, city, state, openingTime, closingTime, minAgeServed, maxAgeServed, ...).
     */
    public final Map<String, List<JsonObject>> centers = new HashMap<>();

    /**
     * The caregivers who can be booked at once, by the ZIP code they serve, each with the fields it was given
     * (firstName, lastName, lastInitials, city, state, experience, familiesCaredFor, bio, ageGroupExperience, ...).
     */
    public final Map<String, List<JsonObject>> instantBookProviders = new HashMap<>();

    /** The member's card on file (its last four digits and billing ZIP code), or null while there is none. */
    public String cardLastFour, cardZip;

    /** The bookings made, as they were sent, each with its id. */
    public final List<JsonObject> bookings = new ArrayList<>();

    /** The member's emergency contacts as last kept (first and last name, phone, relationship), their own phone and relationship. */
    public final JsonArray emergencyContacts = new JsonArray();
    public String memberPhone = "", memberRelationship = "";

    /** The member's address (addressLine1, addressLine2, city, state, zip) and in-home details as last kept. */
    public final JsonObject inHomeAddress = new JsonObject();
    public JsonObject inHomeDetails = new JsonObject();

    public static synchronized BucRoutes of(BackendState state) {
        return BY_STATE.computeIfAbsent(state, s -> new BucRoutes());
    }

    void register(Map<String, Function<ApiHandlers.Call, JsonObject>> routes) {
        routes.put("enterprise/buc/plan", this::plan);
        routes.put("enterprise/buc/centers", this::centers);
        routes.put("enterprise/buc/instantBook/providers", this::instantBookProviders);
        routes.put("enterprise/buc/booking/summary", this::summary);
        routes.put("enterprise/buc/booking/book", this::book);
        routes.put("enterprise/buc/emergencyContacts", call -> emergencyContacts());
        routes.put("enterprise/buc/emergencyContacts/update", this::updateEmergencyContacts);
        routes.put("enterprise/buc/inHome", call -> inHome());
        routes.put("enterprise/buc/inHome/update", this::updateInHome);
    }

    private synchronized JsonObject emergencyContacts() {
        JsonObject data = new JsonObject();
        data.add("contacts", emergencyContacts.deepCopy());
        data.addProperty("phoneNumber", memberPhone);
        data.addProperty("relationship", memberRelationship);
        return ApiHandlers.ok(data);
    }

    /** The address and in-home details kept, and whether the member has a backup-care plan. */
    private synchronized JsonObject inHome() {
        JsonObject data = inHomeDetails.deepCopy();
        data.add("address", inHomeAddress.deepCopy());
        data.addProperty("isMember", daysRemaining != null);
        return ApiHandlers.ok(data);
    }

    /** Keeps the address, which needs its first line and a 5-digit ZIP code, and the in-home details sent with it. */
    private synchronized JsonObject updateInHome(ApiHandlers.Call call) {
        JsonObject address = call.json.has("address") ? call.json.getAsJsonObject("address") : new JsonObject();
        String line1 = address.has("addressLine1") ? address.get("addressLine1").getAsString() : "";
        String zip = address.has("zip") ? address.get("zip").getAsString() : "";
        if (line1.isBlank() || !zip.matches("\\d{5}")) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "address", "The address needs its first line and a 5-digit ZIP code.");
        }
        for (String field : new String[] {"addressLine1", "addressLine2", "city", "state", "zip"}) {
            inHomeAddress.addProperty(field, address.has(field) ? address.get(field).getAsString() : "");
        }
        inHomeDetails = call.json.deepCopy();
        inHomeDetails.remove("address");
        return inHome();
    }

    /** Keeps two contacts, each with both names, a 10-digit phone and a relationship, and the member's 10-digit phone. */
    private synchronized JsonObject updateEmergencyContacts(ApiHandlers.Call call) {
        JsonArray contacts = call.json.has("contacts") ? call.json.getAsJsonArray("contacts") : new JsonArray();
        boolean complete = contacts.size() == 2;
        for (int i = 0; i < contacts.size(); i++) {
            JsonObject contact = contacts.get(i).getAsJsonObject();
            for (String field : new String[] {"firstName", "lastName", "relationship"}) {
                complete &= contact.has(field) && !contact.get(field).getAsString().isBlank();
            }
            complete &= contact.has("phoneNumber") && contact.get("phoneNumber").getAsString().matches("\\d{10}");
        }
        String phone = call.str("phoneNumber");
        if (!complete || phone == null || !phone.matches("\\d{10}")) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "contacts",
                    "Each emergency contact needs both names, a 10-digit phone number and a relationship.");
        }
        while (emergencyContacts.size() > 0) {
            emergencyContacts.remove(0);
        }
        emergencyContacts.addAll(contacts);
        memberPhone = phone;
        memberRelationship = call.str("relationship");
        return emergencyContacts();
    }

    /**
     * The booking's co-pay by the plan: the center's fee when centers are chosen, else the home's, per day, or per
     * hour of each day for an hourly unit; the days it holds; and the card on file.
     */
    private synchronized JsonObject summary(ApiHandlers.Call call) {
        if (daysRemaining == null) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "plan", "No backup-care plan was found.");
        }
        long days = days(call);
        if (days < 1) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "startDate", "Choose the days of care.");
        }
        if (days > daysRemaining) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "endDate", "Your plan has " + daysRemaining + " days left.");
        }
        boolean atCenter = call.json.has("centers") && call.json.getAsJsonArray("centers").size() > 0;
        String fee = atCenter ? inCenterFee : inHomeFee;
        long units = days;
        if ("HOURLY".equals(atCenter ? inCenterUnit : inHomeUnit)) {
            units = days * Duration.between(LocalTime.parse(call.str("startTime")), LocalTime.parse(call.str("endTime"))).toHours();
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", new BigDecimal(fee.isEmpty() ? "0" : fee).multiply(BigDecimal.valueOf(units)).setScale(2).toPlainString());
        data.addProperty("daysHeld", days);
        if (cardLastFour != null) {
            JsonObject card = new JsonObject();
            card.addProperty("id", "card-" + cardLastFour);
            card.addProperty("lastFour", cardLastFour);
            card.addProperty("zip", cardZip);
            data.add("card", card);
        }
        return ApiHandlers.ok(data);
    }

    /** Keeps the booking, paid by the card on file or a new card (which becomes the card on file), and takes its days. */
    private synchronized JsonObject book(ApiHandlers.Call call) {
        JsonObject quote = summary(call);
        if (quote.get("statusCode").getAsInt() != ApiHandlers.OK) {
            return quote;
        }
        String cardId = call.str("cardId"), number = call.str("cardNumber");
        if ((cardId == null || cardId.isEmpty()) && (number == null || number.length() < 13)) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "cardNumber", "Add a card to pay the co-pay.");
        }
        if (cardId == null || cardId.isEmpty()) {
            cardLastFour = number.substring(number.length() - 4);
            cardZip = call.str("billingZip");
        }
        JsonObject booking = call.json.deepCopy();
        booking.addProperty("bookingId", String.valueOf(bookings.size() + 1));
        bookings.add(booking);
        daysRemaining -= (int) days(call);
        JsonObject data = new JsonObject();
        data.addProperty("bookingId", booking.get("bookingId").getAsString());
        return ApiHandlers.ok(data);
    }

    /** The days from the booking's start date to its end date (MM/dd/yyyy), both counted; 0 when they can't be read. */
    private static long days(ApiHandlers.Call call) {
        try {
            DateTimeFormatter format = DateTimeFormatter.ofPattern("MM/dd/yyyy");
            return ChronoUnit.DAYS.between(LocalDate.parse(call.str("startDate"), format), LocalDate.parse(call.str("endDate"), format)) + 1;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private synchronized JsonObject plan(ApiHandlers.Call call) {
        if (daysRemaining == null) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "plan", "No backup-care plan was found.");
        }
        JsonObject plan = new JsonObject();
        plan.addProperty("daysRemaining", String.valueOf(daysRemaining));
        plan.addProperty("inCenterFee", inCenterFee);
        plan.addProperty("inHomeFee", inHomeFee);
        plan.addProperty("inCenterUnit", inCenterUnit);
        plan.addProperty("inHomeUnit", inHomeUnit);
        plan.addProperty("inHomeMaxHours", inHomeMaxHours);
        JsonObject data = new JsonObject();
        data.add("plan", plan);
        return ApiHandlers.ok(data);
    }

    /** The centers serving the ZIP code asked for (none for a ZIP code the server doesn't know). */
    private synchronized JsonObject centers(ApiHandlers.Call call) {
        return servingZip(call, centers, "centers");
    }

    /** The caregivers serving the ZIP code asked for (none for a ZIP code the server doesn't know). */
    private synchronized JsonObject instantBookProviders(ApiHandlers.Call call) {
        return servingZip(call, instantBookProviders, "providers");
    }

    /** Those kept for the ZIP code asked for, each as given, with an id and the ZIP code where it has none; listed under listName. */
    private static JsonObject servingZip(ApiHandlers.Call call, Map<String, List<JsonObject>> byZip, String listName) {
        String zip = call.str("zip");
        JsonArray list = new JsonArray();
        for (JsonObject given : byZip.getOrDefault(zip, List.of())) {
            JsonObject item = given.deepCopy();
            if (!item.has("id")) item.addProperty("id", String.valueOf(list.size() + 1));
            if (!item.has("zip")) item.addProperty("zip", zip);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add(listName, list);
        return ApiHandlers.ok(data);
    }
}
