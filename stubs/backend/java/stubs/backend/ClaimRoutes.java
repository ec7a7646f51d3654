// Stand-in for the app's backend, which cannot be had here: the enterprise reimbursement claims under enterprise/claims
// and the member's children and pets under enterprise/children and enterprise/pets.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * A member's reimbursement claims, in the server's claim form (ClaimDTO): a submitted claim is kept as sent, with
 * the id and the status the server gives it; the list, one claim, and the member's word on whether the care took
 * place are answered from what is kept.
 */
final class ClaimRoutes {
    private final Map<String, JsonObject> claims = new LinkedHashMap<>();
    private JsonArray children = new JsonArray();
    private JsonArray pets = new JsonArray();

    void register(Map<String, Function<ApiHandlers.Call, JsonObject>> routes) {
        routes.put("enterprise/claims", this::list);
        routes.put("enterprise/claims/submit", this::submit);
        routes.put("enterprise/claims/detail", this::detail);
        routes.put("enterprise/claims/confirm", this::confirm);
        routes.put("enterprise/children", this::children);
        routes.put("enterprise/children/update", this::updateChildren);
        routes.put("enterprise/pets", this::pets);
        routes.put("enterprise/pets/update", this::updatePets);
    }

    private synchronized JsonObject list(ApiHandlers.Call call) {
        JsonArray list = new JsonArray();
        claims.values().forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("claims", list);
        return ApiHandlers.ok(data);
    }

    /** A claim as the reimbursement flow sends it; a claim without an amount is refused. */
    private synchronized JsonObject submit(ApiHandlers.Call call) {
        String rate = call.str("rate");
        if (rate == null || rate.isBlank()) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "rate", "Please enter the amount you paid.");
        }
        JsonObject claim = call.json.deepCopy();
        if (!claim.has("careProvider") && claim.has("providerName")) { // the app's confirm request (ConfirmRequestDTO) names the caregiver providerName
            claim.add("careProvider", claim.get("providerName"));
            claim.add("careProviderPhoneNumber", claim.get("phoneNumber"));
            claim.add("providerRelationshipToClaimant", claim.get("relationship"));
        }
        String id = String.valueOf(claims.size() + 1);
        claim.addProperty("id", id);
        claim.add("status", status("NEW", "Submitted"));
        claims.put(id, claim);
        return answer(claim);
    }

    private synchronized JsonObject detail(ApiHandlers.Call call) {
        JsonObject claim = claims.get(call.str("id"));
        return claim == null ? noSuchClaim() : answer(claim);
    }

    private synchronized JsonObject confirm(ApiHandlers.Call call) {
        JsonObject claim = claims.get(call.str("id"));
        if (claim == null) {
            return noSuchClaim();
        }
        boolean done = Boolean.parseBoolean(call.str("done"));
        claim.add("status", done ? status("CONFIRMED", "Care confirmed") : status("DISPUTED", "Care did not take place"));
        return answer(claim);
    }

    /** The member's children, as last sent to enterprise/children/update. */
    private synchronized JsonObject children(ApiHandlers.Call call) {
        JsonObject data = new JsonObject();
        data.add("children", children.deepCopy());
        return ApiHandlers.ok(data);
    }

    /** Keeps the member's children as sent (the children array); a child without an id gets the next one. */
    private synchronized JsonObject updateChildren(ApiHandlers.Call call) {
        JsonArray sent = call.json.has("children") ? call.json.getAsJsonArray("children").deepCopy() : new JsonArray();
        for (int i = 0; i < sent.size(); i++) {
            JsonObject child = sent.get(i).getAsJsonObject();
            if (!child.has("id")) {
                child.addProperty("id", String.valueOf(i + 1));
            }
        }
        children = sent;
        return children(call);
    }

    /** The member's pets (petId, petType, name), as last sent to enterprise/pets/update. */
    private synchronized JsonObject pets(ApiHandlers.Call call) {
        JsonObject data = new JsonObject();
        data.add("pets", pets.deepCopy());
        return ApiHandlers.ok(data);
    }

    /** Keeps the member's pets as sent (the pets array); a pet without a petId gets the next one. */
    private synchronized JsonObject updatePets(ApiHandlers.Call call) {
        JsonArray sent = call.json.has("pets") ? call.json.getAsJsonArray("pets").deepCopy() : new JsonArray();
        for (int i = 0; i < sent.size(); i++) {
            JsonObject pet = sent.get(i).getAsJsonObject();
            if (!pet.has("petId")) {
                pet.addProperty("petId", i + 1);
            }
        }
        pets = sent;
        return pets(call);
    }

    private static JsonObject status(String value, String label) {
        JsonObject status = new JsonObject();
        status.addProperty("clickable", false);
        status.addProperty("label", label);
        status.addProperty("value", value);
        return status;
    }

    private static JsonObject answer(JsonObject claim) {
        JsonObject data = new JsonObject();
        data.add("claim", claim);
        return ApiHandlers.ok(data);
    }

    private static JsonObject noSuchClaim() {
        return ApiHandlers.error(ApiHandlers.NOT_FOUND, "id", "No such claim.");
    }
}
