// Stand-in for the app's backend, which cannot be had here: the enrollment and CareChat set-up calls
// (util/feature/ssnCheck, careChat/sendCode, careChat/verifyCode, provider/profile/update/bio, ebureau/additionalDetails,
// ebureau/personalInfo, ebureau/kba/questions, ebureau/kba/answers, enrollment/provider/count, enroll/seeker/upgrade,
// enroll/upgrade/seeker, enroll/upgrade/provider, member/reopenedAccountAcceptTOU).
package stubs.backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;

/**
 * The enrollment screens' calls. util/feature/ssnCheck, GET: whether the SSN check applies to the signed-in member,
 * which it does for a caregiver. The CareChat set-up (careChat/sendCode and careChat/verifyCode are this stand-in's
 * own names, as the code doesn't name them): sendCode keeps the member's number and a new four-digit code, which a
 * real server would text to it; verifyCode checks the code sent against it and keeps the number as verified.
 * provider/profile/update/bio keeps a caregiver's bio title and summary, refusing a bio without a title.
 * The identity check's two steps (ebureau/additionalDetails and ebureau/personalInfo, the stand-in's own names) keep
 * what they are sent; the additional details are taken from a signed-in member, and the personal information is
 * verified when its e-mail address is the member's own. The knowledge questions (ebureau/kba/questions and
 * ebureau/kba/answers, the stand-in's own names) ask about that personal information (its ZIP code and address), and
 * the answers pass when each is the member's own. enrollment/provider/count counts the caregivers on file whose
 * profile gives the ZIP code asked ("zip") and the kind of care asked ("serviceId"); enrollment/seeker/count counts the
 * families (seekers) on file in the ZIP code asked, and enrollment/provider/parameters answers the hourly rate the
 * caregivers of that care in that ZIP code ask on average ("hourlyRate" of their profiles; 0 with none).
 * enrollment/provider/setup/KIND and enrollment/seeker/setup/KIND/VERSION answer the enrollment's attribute pages for a
 * kind of care, as kept in providerPages and seekerPages (a real server's form definitions, which the tests put there),
 * and refuse a kind of care with none; the pages' values sent back ("attributes", to enrollment/provider/setup/KIND
 * and enrollment/seeker/setup) are kept in setupValues, each with its path. enroll/seeker/upgrade (the stand-in's own
 * name, as the code doesn't name it) makes a member's account a Backup Care one: the member whose e-mail and password
 * are sent gets the address and plan sent ("address", "plan"), and anyone else is refused.
 * member/reopenedAccountAcceptTOU keeps that the signed-in member of a reopened account accepted the terms again, and
 * answers where the app goes on ("careAndroidId"): a caregiver to the profile, a family to the account tab.
 */
public final class EnrollmentRoutes {
    private static final Map<BackendState, EnrollmentRoutes> BY_SERVER = new WeakHashMap<>();

    /** The routes' data of one server (its state), made on first use. */
    public static synchronized EnrollmentRoutes of(BackendState state) {
        return BY_SERVER.computeIfAbsent(state, EnrollmentRoutes::new);
    }

    private final BackendState state;
    private final SecureRandom random = new SecureRandom();
    /** Each member's CareChat number as sent, with its code and whether it was verified, by member id. */
    public final Map<Integer, JsonObject> careChatNumbers = new HashMap<>();
    /** Each caregiver's bio as last sent (title and summary), by member id. */
    public final Map<Integer, JsonObject> bios = new HashMap<>();

    /** The additional details each member last sent to the identity check, by member id. */
    public final Map<Integer, JsonObject> identityDetails = new HashMap<>();
    /** The personal information each member last sent to the identity check, by member id. */
    public final Map<Integer, JsonObject> identityChecks = new HashMap<>();

    private EnrollmentRoutes(BackendState state) {
        this.state = state;
    }

    void register(Map<String, Function<ApiHandlers.Call, JsonObject>> routes) {
        routes.put("util/feature/ssnCheck", this::ssnCheck);
        routes.put("careChat/sendCode", this::sendCode);
        routes.put("careChat/verifyCode", this::verifyCode);
        routes.put("provider/profile/update/bio", this::updateBio);
        routes.put("ebureau/additionalDetails", this::takeAdditionalDetails);
        routes.put("ebureau/personalInfo", this::verifyPersonalInfo);
        routes.put("enrollment/provider/count", this::providerCount);
        routes.put("ebureau/kba/questions", this::knowledgeQuestions);
        routes.put("ebureau/kba/answers", this::knowledgeAnswers);
        routes.put("enrollment/seeker/count", this::familyCount);
        routes.put("enrollment/provider/parameters", this::providerParameters);
        routes.put("enrollment/provider/setup/", call -> setup(call, providerPages));
        routes.put("enrollment/seeker/setup/", call -> setup(call, seekerPages));
        routes.put("enrollment/seeker/setup", call -> setup(call, seekerPages));
        routes.put("enroll/seeker/upgrade", this::upgradeAccount);
        routes.put("enroll/upgrade/seeker", call -> upgradeAddress(call, false));
        routes.put("enroll/upgrade/provider", call -> upgradeAddress(call, true));
        routes.put("member/reopenedAccountAcceptTOU", this::acceptTermsAgain);
    }

    /** The members of reopened accounts who accepted the terms again, by member id. */
    public final java.util.Set<Integer> termsAcceptedAgain = new java.util.HashSet<>();

    private synchronized JsonObject acceptTermsAgain(ApiHandlers.Call call) {
        BackendState.Member member = member(call);
        if (member == null) return noSession();
        termsAcceptedAgain.add(member.id);
        boolean caregiver = "SITTER".equals(member.memberType) || "PROVIDER".equals(member.memberType);
        JsonObject data = new JsonObject();
        data.addProperty("careAndroidId", caregiver ? "profile" : "myAccount");
        return ApiHandlers.ok(data);
    }

    private JsonObject upgradeAccount(ApiHandlers.Call call) {
        String email = call.str("email");
        BackendState.Member member = email == null ? null : state.findMember(email);
        if (member == null || !state.passwordMatches(member, call.str("password"))) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "email", "Sign in with the account to upgrade.");
        }
        member.profile.addProperty("address", call.str("address"));
        member.subscriptionType = call.str("plan");
        JsonObject data = new JsonObject();
        data.addProperty("plan", member.subscriptionType);
        return ApiHandlers.ok(data);
    }

    /**
     * The enrollment's address step (CollectLocationActivity): addressLine1, addressLine2 (the seeker's), city, state
     * and zip, with serviceId and subServiceId for a caregiver, kept on the signed-in member's profile; the ZIP code has
     * five digits. Answers the address as kept.
     */
    private JsonObject upgradeAddress(ApiHandlers.Call call, boolean caregiver) {
        BackendState.Member member = member(call);
        if (member == null) return noSession();
        String zip = call.str("zip");
        if (zip == null || !zip.matches("\\d{5}")) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "zip", "Please enter a valid ZIP code.");
        }
        JsonObject data = new JsonObject();
        for (String name : caregiver ? new String[]{"addressLine1", "city", "state", "zip", "serviceId", "subServiceId"}
                : new String[]{"addressLine1", "addressLine2", "city", "state", "zip"}) {
            String value = call.str(name);
            member.profile.addProperty(name, value == null ? "" : value);
            data.addProperty(name, value == null ? "" : value);
        }
        return ApiHandlers.ok(data);
    }

    /** The attribute pages of each kind of care ({"attributePages": [...]}), by its service id. */
    public final Map<String, JsonObject> providerPages = new HashMap<>();
    public final Map<String, JsonObject> seekerPages = new HashMap<>();
    /** The pages' values as sent back, each with the path it was sent to ("path"). */
    public final java.util.List<JsonObject> setupValues = new java.util.ArrayList<>();

    private JsonObject setup(ApiHandlers.Call call, Map<String, JsonObject> pages) {
        String path = call.params.getOrDefault("path", "enrollment/seeker/setup");
        String attributes = call.str("attributes");
        if (attributes != null) {
            JsonObject values = com.google.gson.JsonParser.parseString(attributes).getAsJsonObject();
            values.addProperty("path", path);
            setupValues.add(values);
            return ApiHandlers.ok(new JsonObject());
        }
        String[] parts = path.split("/");
        JsonObject kept = parts.length > 3 ? pages.get(parts[3]) : null;
        if (kept == null) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "serviceId", "This kind of care is not offered here.");
        }
        return ApiHandlers.ok(kept.deepCopy());
    }

    /** The matching screen: zipCode; answers data.count, the families on file in that ZIP code. */
    private JsonObject familyCount(ApiHandlers.Call call) {
        int count = 0;
        for (BackendState.Member member : state.members()) {
            boolean seeker = "SEEKER".equals(member.memberInclination) || "SEEKER".equals(member.memberType);
            if (seeker && profileHas(member, "zip", call.str("zipCode"))) {
                count++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", count);
        return ApiHandlers.ok(data);
    }

    /** The experience pages: zipCode and serviceId; answers data.rate, the caregivers' average hourly rate there. */
    private JsonObject providerParameters(ApiHandlers.Call call) {
        int total = 0;
        int count = 0;
        for (BackendState.Member member : state.members()) {
            if (profileHas(member, "zip", call.str("zipCode")) && profileHas(member, "serviceId", call.str("serviceId"))
                    && member.profile.has("hourlyRate")) {
                total += member.profile.get("hourlyRate").getAsInt();
                count++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("rate", count == 0 ? 0 : total / count);
        return ApiHandlers.ok(data);
    }

    private BackendState.Member member(ApiHandlers.Call call) {
        BackendState.Session session = state.session(call.authToken());
        return session != null ? session.member : null;
    }

    /** The sign-up map: serviceId and zipCode; answers data.count, the caregivers who give that care in that ZIP code. */
    private JsonObject providerCount(ApiHandlers.Call call) {
        int count = 0;
        for (BackendState.Member member : state.members()) {
            boolean caregiver = "SITTER".equals(member.memberInclination) || "SITTER".equals(member.memberType)
                    || "PROVIDER".equals(member.memberType);
            if (caregiver && profileHas(member, "zip", call.str("zipCode")) && profileHas(member, "serviceId", call.str("serviceId"))) {
                count++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", count);
        return ApiHandlers.ok(data);
    }

    /** The member's own answer to each knowledge question, from the personal information last sent, by question. */
    private static final String[][] KBA = {{"zipCode", "Which of these ZIP codes is yours?"}, {"mailingAddress", "Which of these addresses is yours?"}};

    private JsonObject knowledgeQuestions(ApiHandlers.Call call) {
        BackendState.Member member = member(call);
        if (member == null) return noSession();
        JsonObject info = identityChecks.get(member.id);
        if (info == null) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "identity", "We could not find your identity details.");
        }
        com.google.gson.JsonArray questions = new com.google.gson.JsonArray();
        for (String[] asked : KBA) {
            String own = info.get(asked[0]).getAsString();
            JsonObject question = new JsonObject();
            question.addProperty("text", asked[1]);
            com.google.gson.JsonArray answers = new com.google.gson.JsonArray();
            answers.add("None of these");
            answers.add(own);
            answers.add("1 " + own);
            question.add("answers", answers);
            questions.add(question);
        }
        JsonObject data = new JsonObject();
        data.add("questions", questions);
        return ApiHandlers.ok(data);
    }

    private synchronized JsonObject knowledgeAnswers(ApiHandlers.Call call) {
        BackendState.Member member = member(call);
        if (member == null) return noSession();
        JsonObject info = identityChecks.get(member.id);
        com.google.gson.JsonArray given = call.json.has("answers") ? call.json.getAsJsonArray("answers") : new com.google.gson.JsonArray();
        for (int i = 0; i < KBA.length; i++) {
            if (info == null || i >= given.size() || !info.get(KBA[i][0]).getAsString().equals(given.get(i).getAsString())) {
                return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "answers", "Your answers don't match our records.");
            }
        }
        info.addProperty("knowledgeVerified", true);
        return ApiHandlers.ok(info.deepCopy());
    }

    private static boolean profileHas(BackendState.Member member, String name, String value) {
        return value != null && member.profile != null && member.profile.has(name)
                && value.equals(member.profile.get(name).getAsString());
    }

    private static JsonObject noSession() {
        return ApiHandlers.error(ApiHandlers.INVALID_AUTH_TOKEN, "authToken", "Please log in again.");
    }

    private JsonObject ssnCheck(ApiHandlers.Call call) {
        BackendState.Member member = member(call);
        if (member == null) return noSession();
        JsonObject data = new JsonObject();
        data.addProperty("ssnCheck", "SITTER".equals(member.memberType) || "PROVIDER".equals(member.memberType));
        return ApiHandlers.ok(data);
    }

    private synchronized JsonObject sendCode(ApiHandlers.Call call) {
        BackendState.Member member = member(call);
        if (member == null) return noSession();
        String number = call.str("phoneNumber");
        number = number == null ? "" : number.replaceAll("[^0-9]", "");
        if (number.length() != 10) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "phoneNumber", "Enter a 10-digit phone number.");
        }
        JsonObject kept = new JsonObject();
        kept.addProperty("phoneNumber", number);
        kept.addProperty("verificationType", call.str("verificationType"));
        kept.addProperty("code", String.format("%04d", random.nextInt(10000)));
        kept.addProperty("verified", false);
        careChatNumbers.put(member.id, kept);
        JsonObject data = new JsonObject();
        data.addProperty("phoneNumber", number);
        return ApiHandlers.ok(data);
    }

    private synchronized JsonObject verifyCode(ApiHandlers.Call call) {
        BackendState.Member member = member(call);
        if (member == null) return noSession();
        JsonObject kept = careChatNumbers.get(member.id);
        if (kept == null) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "code", "Ask for a code first.");
        }
        if (!kept.get("code").getAsString().equals(call.str("code"))) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "code", "That code doesn't match the one we sent.");
        }
        kept.addProperty("verified", true);
        JsonObject data = new JsonObject();
        data.addProperty("phoneNumber", kept.get("phoneNumber").getAsString());
        data.addProperty("verified", true);
        return ApiHandlers.ok(data);
    }

    private synchronized JsonObject updateBio(ApiHandlers.Call call) {
        BackendState.Member member = member(call);
        if (member == null) return noSession();
        String title = call.str("title");
        if (title == null || title.trim().isEmpty()) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "title", "Give your profile a title.");
        }
        JsonObject bio = new JsonObject();
        bio.addProperty("title", title);
        bio.addProperty("summary", call.str("summary") == null ? "" : call.str("summary"));
        bios.put(member.id, bio);
        return ApiHandlers.ok(bio);
    }

    private synchronized JsonObject takeAdditionalDetails(ApiHandlers.Call call) {
        BackendState.Member member = member(call);
        if (member == null) return noSession();
        JsonObject details = new JsonObject();
        for (String field : new String[]{"mailingAddress", "dateOfBirth", "phoneNumber"}) {
            details.addProperty(field, call.str(field) == null ? "" : call.str(field));
        }
        identityDetails.put(member.id, details);
        return ApiHandlers.ok(details);
    }

    private synchronized JsonObject verifyPersonalInfo(ApiHandlers.Call call) {
        BackendState.Member member = member(call);
        if (member == null) return noSession();
        JsonObject info = new JsonObject();
        for (String field : new String[]{"firstName", "lastName", "mailingAddress", "zipCode", "dateOfBirth", "phoneNumber", "emailAddress"}) {
            info.addProperty(field, call.str(field) == null ? "" : call.str(field));
        }
        identityChecks.put(member.id, info);
        if (!member.email.equalsIgnoreCase(info.get("emailAddress").getAsString().trim())) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "emailAddress", "We couldn't verify your identity with this information.");
        }
        JsonObject data = new JsonObject();
        data.addProperty("verified", true);
        return ApiHandlers.ok(data);
    }
}
