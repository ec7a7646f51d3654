// Stand-in for the app's backend, which cannot be had here: the caregivers' availability (provider/availability).
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * The availability a caregiver saves while enrolling (AvailabilityViewModel: the job interests with their rates by
 * number of children, the status and the step; or the one-time calendar's events, each with its date and hours), kept
 * by the member id it is sent with and answered back as stored.
 * provider/availability is the stand-in's own name, as the code doesn't name the call; so is provider/smsOptIn, the
 * SMS opt-in that ends the availability onboarding (and provider/smsOptIn/state, which answers it back), and
 * provider/preferences, the pricing step's rates, fewest hours and distance, kept the same way.
 * The provider calendar reads the saved calendar back with provider/profile (its availability, availabilityOf) and
 * extends it with availability/extend (the stand-in's name for CalendarManager.extend's call); its boarding deletes
 * (availability/boarding/delete/{id}, the calendar's own name) are answered with the id.
 */
public final class AvailabilityRoutes {
    private static final Map<BackendState, AvailabilityRoutes> BY_SERVER = new java.util.WeakHashMap<>();

    /** The routes' data of one server (its state), made on first use. */
    public static synchronized AvailabilityRoutes of(BackendState state) {
        return BY_SERVER.computeIfAbsent(state, s -> new AvailabilityRoutes());
    }

    private final Map<String, JsonObject> byMember = new LinkedHashMap<>();

    void register(Map<String, Function<ApiHandlers.Call, JsonObject>> routes) {
        routes.put("provider/availability", this::save);
        routes.put("provider/smsOptIn", this::smsOptIn);
        routes.put("provider/smsOptIn/state", call -> {
            JsonObject kept = smsOptIn(String.valueOf(call.str("userId")));
            return ApiHandlers.ok(kept == null ? new JsonObject() : kept);
        });
        routes.put("provider/preferences", this::savePreferences);
        routes.put("availability/extend", this::extend);
        routes.put("availability/boarding/delete/", this::deleteBoarding);
    }

    /** The availability a member saved last, or null. */
    public synchronized JsonObject availability(String memberId) {
        JsonObject stored = byMember.get(memberId);
        return stored == null ? null : stored.deepCopy();
    }

    /** Each caregiver's SMS opt-in as last sent (smsOptIn, and the primaryPhone when one was given), by member id. */
    private final Map<String, JsonObject> optIns = new LinkedHashMap<>();

    public synchronized JsonObject smsOptIn(String memberId) {
        JsonObject stored = optIns.get(memberId);
        return stored == null ? null : stored.deepCopy();
    }

    /** Each caregiver's one-time-care preferences as last sent (rates by number of children, minHours, travelDistance). */
    private final Map<String, JsonObject> preferences = new LinkedHashMap<>();

    public synchronized JsonObject preferences(String memberId) {
        JsonObject stored = preferences.get(memberId);
        return stored == null ? null : stored.deepCopy();
    }

    /** The pricing step's save: every number of children up to the last needs its hourly rate. */
    private synchronized JsonObject savePreferences(ApiHandlers.Call call) {
        String memberId = call.str("userId");
        if (memberId == null || memberId.isBlank()) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "userId", "The member is not known.");
        }
        if (!call.json.has("rates") || call.json.getAsJsonArray("rates").isEmpty()) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "rates", "Pick an hourly rate.");
        }
        preferences.put(memberId, call.json.deepCopy());
        return ApiHandlers.ok(call.json.deepCopy());
    }

    /** The availability onboarding's last step: the caregiver opts in to texts, on the number given or their own. */
    private synchronized JsonObject smsOptIn(ApiHandlers.Call call) {
        String memberId = call.str("userId");
        if (memberId == null || memberId.isBlank()) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "userId", "The member is not known.");
        }
        optIns.put(memberId, call.json.deepCopy());
        return ApiHandlers.ok(call.json.deepCopy());
    }

    private synchronized JsonObject save(ApiHandlers.Call call) {
        String memberId = call.str("userId");
        if (memberId == null || memberId.isBlank()) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "userId", "The member is not known.");
        }
        JsonObject kept = call.json.deepCopy();
        if (!kept.has("toDate")) {
            kept.addProperty("toDate", serverTime(System.currentTimeMillis() + HOLDS));
        }
        kept.addProperty("lastUpdatedTimeStamp", serverTime(System.currentTimeMillis()));
        byMember.put(memberId, kept);
        return ApiHandlers.ok(call.json.deepCopy());
    }

    /** The stand-in's own rule: a saved schedule holds for four weeks, and each extension adds four more. */
    private static final long HOLDS = 28L * 24 * 60 * 60 * 1000;

    private static String serverTime(long time) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm").format(new java.util.Date(time));
    }

    /**
     * The caregiver's saved one-time calendar as provider/profile's availability, or null: each event (date
     * "yyyy/MM/dd", startTime and endTime "H:m") as an availableEvent from start to end, with the day it holds to.
     */
    public synchronized JsonObject availabilityOf(String memberId) {
        JsonObject stored = byMember.get(memberId);
        if (stored == null || !stored.has("events")) {
            return null;
        }
        com.google.gson.JsonArray events = new com.google.gson.JsonArray();
        int index = 0;
        for (com.google.gson.JsonElement element : stored.getAsJsonArray("events")) {
            JsonObject event = element.getAsJsonObject();
            String day = event.get("date").getAsString().replace('/', '-');
            JsonObject available = new JsonObject();
            available.addProperty("eventId", memberId + "-" + (++index));
            available.addProperty("start", day + "T" + hhmm(event.get("startTime").getAsString()));
            available.addProperty("end", day + "T" + hhmm(event.get("endTime").getAsString()));
            events.add(available);
        }
        JsonObject availability = new JsonObject();
        availability.addProperty("responseCommitmentDays", 0);
        availability.addProperty("toDate", stored.get("toDate").getAsString());
        availability.addProperty("fullTime", false);
        availability.addProperty("availableOnShortNotice", false);
        availability.addProperty("lastUpdatedTimeStamp", stored.get("lastUpdatedTimeStamp").getAsString());
        availability.add("availableEvents", events);
        return availability;
    }

    private static String hhmm(String time) {
        String[] parts = time.split(":");
        return String.format("%02d:%02d", Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
    }

    /** The calendar's extension of a caregiver's availability (providerId): it holds four weeks from its expiry or now. */
    private synchronized JsonObject extend(ApiHandlers.Call call) {
        String memberId = call.str("providerId");
        JsonObject stored = memberId == null ? null : byMember.get(memberId);
        if (stored == null) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "providerId", "There is no availability to extend.");
        }
        long from = System.currentTimeMillis();
        try {
            from = Math.max(from, new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm").parse(stored.get("toDate").getAsString()).getTime());
        } catch (java.text.ParseException e) {
            // a toDate the stand-in can't read counts from now
        }
        stored.addProperty("toDate", serverTime(from + HOLDS));
        stored.addProperty("lastUpdatedTimeStamp", serverTime(System.currentTimeMillis()));
        return ApiHandlers.ok(stored.deepCopy());
    }

    /** The calendar's delete of a boarding availability (availability/boarding/delete/{id}), answered with the id. */
    private JsonObject deleteBoarding(ApiHandlers.Call call) {
        String path = call.str("path");
        String id = path.substring(path.lastIndexOf('/') + 1);
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        return ApiHandlers.ok(data);
    }
}
