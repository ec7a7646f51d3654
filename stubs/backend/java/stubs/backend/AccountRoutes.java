// Stand-in for the app's backend, which cannot be had here: the seeker's account settings (seeker/account).
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * The seekers' account settings: name, address, phone, email, birth date and the Facebook choices. A call without
 * fields answers the account (what was saved, else the member's profile and login email); a call with fields
 * saves them, refusing an empty first name and an email that its confirmation does not repeat, and answers the
 * account as now stored, with the card on file (PaymentRoutes.cardProfiles). The kinds of care the member's plan
 * adds (backup care, pet care) come from its profile.
 */
final class AccountRoutes {
    private static final String[] FIELDS = {"firstName", "middleName", "lastName", "gender", "birthDate", "phone",
        "email", "facebookConnected", "showFacebookConnections"};
    private static final String[] ADDRESS = {"addressLine1", "addressLine2", "city", "state", "zip"};

    private final BackendState state;
    private final Map<Integer, Map<String, String>> saved = new LinkedHashMap<>();

    AccountRoutes(BackendState state) {
        this.state = state;
    }

    void register(Map<String, Function<ApiHandlers.Call, JsonObject>> routes) {
        routes.put("seeker/account", this::account);
    }

    private synchronized JsonObject account(ApiHandlers.Call call) {
        BackendState.Session session = state.session(call.authToken());
        if (session == null) {
            return ApiHandlers.error(ApiHandlers.INVALID_AUTH_TOKEN, "authToken", "The session is not valid; please log in again.");
        }
        BackendState.Member member = session.member;
        Map<String, String> values = saved.computeIfAbsent(member.id, id -> new LinkedHashMap<>());
        if (call.json.size() > 0) {
            String firstName = call.str("firstName");
            if (firstName != null && firstName.isBlank()) {
                return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "firstName", "Please enter your first name.");
            }
            String email = call.str("email");
            String confirm = call.str("confirmEmail");
            if (email != null && confirm != null && !email.equals(confirm)) {
                return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "confirmEmail", "The email addresses don't match.");
            }
            for (String field : call.json.keySet()) {
                if (!field.equals("confirmEmail")) values.put(field, call.str(field));
            }
            String gender = values.get("gender");
            if (gender != null && !gender.isEmpty()) {
                values.put("gender", gender.substring(0, 1).toLowerCase(java.util.Locale.ROOT)); // kept as "m" / "f"
            }
        }
        JsonObject data = answer(member, values);
        JsonObject card = PaymentRoutes.of(state).cardProfiles.get(member.id);
        if (card != null) {
            JsonObject onFile = new JsonObject();
            onFile.add("type", card.get("cardType"));
            onFile.add("lastFourDigits", card.get("lastFourDigits"));
            data.add("creditCard", onFile);
        }
        return ApiHandlers.ok(data);
    }

    private static JsonObject answer(BackendState.Member member, Map<String, String> values) {
        JsonObject data = new JsonObject();
        for (String field : FIELDS) {
            String value = values.get(field);
            if (value == null && member.profile != null && member.profile.has(field)) value = member.profile.get(field).getAsString();
            if (value == null && field.equals("email")) value = member.email;
            if (value == null) continue;
            if (field.equals("facebookConnected") || field.equals("showFacebookConnections")) {
                data.addProperty(field, Boolean.parseBoolean(value));
            } else {
                data.addProperty(field, value);
            }
        }
        JsonObject address = new JsonObject();
        for (String field : ADDRESS) {
            String value = values.get(field);
            if (value == null && member.profile != null && member.profile.has(field)) value = member.profile.get(field).getAsString();
            if (value != null) address.addProperty(field, value);
        }
        data.add("address", address);
        data.addProperty("membershipStatus", member.subscriptionType.toLowerCase(java.util.Locale.ROOT));
        data.addProperty("isPremium", "premium".equalsIgnoreCase(member.subscriptionType));
        for (String care : new String[] {"backupCareEnabled", "petCareEnabled"}) {
            if (member.profile != null && member.profile.has(care)) data.addProperty(care, member.profile.get(care).getAsBoolean());
        }
        data.add("general", general(member, data));
        return data;
    }

    /** The same account under "general", as the app's account sync reads it (MemberProfile), with the member's ids. */
    static JsonObject general(BackendState.Member member, JsonObject data) {
        JsonObject general = new JsonObject();
        for (String field : new String[] {"firstName", "lastName", "gender", "email"}) {
            general.addProperty(field, ReviewRoutes.text(data, field));
        }
        for (String field : ADDRESS) general.addProperty(field, ReviewRoutes.text(data.getAsJsonObject("address"), field));
        general.addProperty("primaryPhone", ReviewRoutes.text(data, "phone"));
        general.addProperty("dateOfBirth", ReviewRoutes.text(data, "birthDate"));
        general.addProperty("isFacebookConnected", data.has("facebookConnected") && data.get("facebookConnected").getAsBoolean());
        general.addProperty("MPixId", "");
        general.addProperty("memberType", member.memberType);
        general.addProperty("memberSubscriptionType", member.subscriptionType);
        general.addProperty("overallStatus", member.overallStatus == null ? "" : member.overallStatus);
        general.addProperty("seekerId", member.id);
        general.addProperty("userUUID", member.identifier);
        return general;
    }
}
