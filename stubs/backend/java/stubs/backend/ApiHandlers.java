// Stand-in for the app's backend, which cannot be had here: the legacy REST calls under platform/spi/.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Pattern;

/**
 * One handler per endpoint the app's code sends. Every answer has the shape ApiRequestTask reads:
 * {"statusCode":N,"status":..,"data":{..},"errors":[{"field":["message"]}]}, with N from ServerStatus.
 */
final class ApiHandlers {
    // Codes from app/attribute/result/ServerStatus.java.
    static final int OK = 200, BAD_REQUEST = 400, NOT_FOUND = 404, INVALID_AUTH_TOKEN = 1302,
            INVALID_CREDENTIALS = 1303, EMAIL_NOT_REGISTERED = 1307, EMAIL_UNAVAILABLE = 1310,
            INVALID_ACCESS_TOKEN = 1318;

    /** The e-mail check the app itself uses (ForgotPasswordActivity). */
    private static final Pattern EMAIL = Pattern.compile("[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,6}");
    /** The app enables its create-account buttons from 6 characters on. */
    private static final int MIN_PASSWORD = 6;

    private final BackendState state;
    private final Map<String, Function<Call, JsonObject>> routes = new HashMap<>();

    ApiHandlers(BackendState state) {
        this.state = state;
        routes.put("mobile/visitor/getVisitorID", this::visitorId);
        routes.put("mobile/refreshSession", this::refreshSession);
        routes.put("mobile/addDeviceToken", this::addDeviceToken);
        routes.put("memberCommon/reportingAttributes", this::reportingAttributes);
        routes.put("enroll/lite/minimal", this::enrollLiteMinimal);
        routes.put("enroll/seeker/validate/personal", this::validateSeekerPersonal);
        routes.put("auth/visitor/login", this::login);
        routes.put("auth/visitor/access", this::access);
        routes.put("auth/logout", this::logout);
        routes.put("auth/visitor/forgotPassword", this::forgotPassword);
        routes.put("auth/singleUseToken", this::singleUseToken);
        routes.put("", logs::upload);
        JobRoutes.of(state).register(routes);
        new CommunityRoutes(state).register(routes);
        ReviewRoutes.of(state).register(routes);
        PaymentRoutes.of(state).register(routes);
        BookingRoutes.of(state).register(routes);
        AvailabilityRoutes.of(state).register(routes);
        MediaRoutes.of(state).register(routes);
        PhotoRoutes.of(state).register(routes);
        new SeekerRoutes(state).register(routes);
        EnrollmentRoutes.of(state).register(routes);
        new AccountRoutes(state).register(routes);
        new ClaimRoutes().register(routes);
        SpecialistRoutes.of(state).register(routes);
        BucRoutes.of(state).register(routes);
        new LocationRoutes(state).register(routes);
        AlertRoutes.of(state).register(routes);
        MessageRoutes.of(state).register(routes);
        ProfileRoutes.of(state).register(routes);
        FavoriteRoutes.of(state).register(routes);
        DashboardRoutes.of(state).register(routes);
        PetCareRoutes.of(state).register(routes);
        AddProfileRoutes.of(state).register(routes);
        new JobMatchRoutes(state).register(routes);
        DayCareRoutes.of(state).register(routes);
        abTests.register(routes);
    }

    /** path is relative to platform/spi/, without leading or trailing slash. */
    JsonObject handle(String path, Call call) {
        Function<Call, JsonObject> route = routes.get(path);
        // A route registered as "prefix/" takes the paths under it that carry ids; it reads them as "path".
        for (int slash = path.lastIndexOf('/'); route == null && slash > 0; slash = path.lastIndexOf('/', slash - 1)) {
            route = routes.get(path.substring(0, slash + 1));
            call.params.put("path", path);
        }
        return route != null ? route.apply(call) : error(NOT_FOUND, "path", "No such endpoint: " + path);
    }

    // ---- session and device ----

    /** BaseActivity.clearVisitorSession, GET; ApiResponseHandler case 4 reads data.visitorId and data.sessionIdSeed. */
    private JsonObject visitorId(Call call) {
        String[] visitor = state.newVisitor();
        JsonObject data = new JsonObject();
        data.addProperty("visitorId", visitor[0]);
        data.addProperty("sessionIdSeed", visitor[1]);
        return ok(data);
    }

    /** BaseActivity.onRestart, GET with getMemberFromDB; answers the member's session as login does. */
    private JsonObject refreshSession(Call call) {
        BackendState.Session session = session(call);
        return session == null ? invalidToken() : ok(sessionData(session));
    }

    /** SessionState.registerDeviceToken, form POST; AppMonitoringSetup reads data.deviceAppId (long). */
    private JsonObject addDeviceToken(Call call) {
        BackendState.Session session = session(call);
        if (session == null) {
            return invalidToken();
        }
        String deviceToken = call.str("deviceToken");
        if (blank(deviceToken)) {
            return error(BAD_REQUEST, "deviceToken", "A device token is required.");
        }
        Map<String, String> fields = new LinkedHashMap<>();
        for (String name : List.of("osType", "appVersion", "osVersion", "deviceType")) {
            if (call.str(name) != null) {
                fields.put(name, call.str(name));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("deviceAppId", state.addDevice(deviceToken, session.member.id, fields).deviceAppId);
        return ok(data);
    }

    /** BaseActivity.onRestart, GET with category=a,b,c; one object per category, from what is kept. */
    private JsonObject reportingAttributes(Call call) {
        BackendState.Session session = session(call);
        if (session == null) {
            return invalidToken();
        }
        BackendState.Member m = session.member;
        JsonObject data = new JsonObject();
        for (String category : nonNull(call.str("category")).split(",")) {
            JsonObject attributes = new JsonObject();
            if (category.equals("seeker") || category.equals("provider")) {
                attributes.addProperty("memberId", m.id);
                attributes.addProperty("memberType", m.memberType);
                attributes.addProperty("memberInclination", m.memberInclination);
                attributes.addProperty("overallStatus", m.overallStatus);
                attributes.addProperty("memberSubscriptionType", m.subscriptionType);
            }
            if (!category.isBlank()) {
                data.add(category.trim(), attributes);
            }
        }
        return ok(data);
    }

    // ---- enrollment ----

    /**
     * ProviderSignUpPasswordActivity.createAccount, JSON POST: email, password, primaryPhone, dateOfBirth,
     * gender, howDidYouHearAboutUs (optional), legallyEligible, memberInclination. Creates a LITE member
     * and signs it in; the answer has the login fields.
     */
    private JsonObject enrollLiteMinimal(Call call) {
        JsonObject errors = new JsonObject();
        String email = call.str("email");
        String password = call.str("password");
        checkEmail(email, errors);
        checkPassword(password, errors);
        if (errors.size() > 0) {
            return errors(BAD_REQUEST, errors);
        }
        JsonObject profile = call.json.deepCopy();
        profile.remove("password");
        BackendState.Member member = state.addMember(email, password, profile);
        if (member == null) {
            return error(EMAIL_UNAVAILABLE, "email", "This email address is already registered.");
        }
        String inclination = call.str("memberInclination");
        member.memberType = "LITE";
        member.memberInclination = blank(inclination) ? "SITTER" : inclination;
        member.overallStatus = "ACTIVE_LITE";
        member.isEnrolling = true;
        return ok(sessionData(state.openSession(member)));
    }

    /** SeekerBasicInformationActivity, form POST firstName, lastName, email, password: checks them, creates nothing. */
    private JsonObject validateSeekerPersonal(Call call) {
        JsonObject errors = new JsonObject();
        for (String name : List.of("firstName", "lastName")) {
            String value = call.str(name);
            if (blank(value) || value.length() > 25) {
                addError(errors, name, "Enter 1 to 25 characters.");
            }
        }
        String email = call.str("email");
        checkEmail(email, errors);
        checkPassword(call.str("password"), errors);
        if (errors.size() > 0) {
            return errors(BAD_REQUEST, errors);
        }
        if (state.findMember(email) != null) {
            return error(EMAIL_UNAVAILABLE, "email", "This email address is already registered.");
        }
        JsonObject data = new JsonObject();
        data.addProperty("firstName", call.str("firstName"));
        data.addProperty("lastName", call.str("lastName"));
        data.addProperty("email", email.trim());
        return ok(data);
    }

    // ---- login and logout ----

    /** LoginActivity.LoginFragment.login, form POST username, password. */
    private JsonObject login(Call call) {
        String username = call.str("username");
        String password = call.str("password");
        if (blank(username) || blank(password)) {
            return error(BAD_REQUEST, blank(username) ? "username" : "password", "Enter your email and password.");
        }
        BackendState.Member member = state.findMember(username);
        if (member == null) {
            return error(EMAIL_NOT_REGISTERED, "username", "This email address is not registered.");
        }
        if (!state.passwordMatches(member, password)) {
            return error(INVALID_CREDENTIALS, "password", "The email or password is incorrect.");
        }
        return ok(sessionData(state.openSession(member)));
    }

    /** SeekerVisitorHomeActivity after OAuth, POST with the access token header; answers as login does. */
    private JsonObject access(Call call) {
        BackendState.Session session = state.session(call.accessToken());
        return session == null ? error(INVALID_ACCESS_TOKEN, "accessToken", "The access token is not valid.")
                : ok(sessionData(session));
    }

    /** MemberSessionHandler.logout, POST with no params; the token comes from the auth header. */
    private JsonObject logout(Call call) {
        String token = call.authToken() != null ? call.authToken() : call.accessToken();
        return state.closeSession(token) ? ok(new JsonObject()) : invalidToken();
    }

    /**
     * RoadblockScreen on each resume; PostResumeCallback reads data.token, which the roadblock hands to the other app:
     * a new session of the signed-in member, which that app takes up as its access token (auth/visitor/access).
     */
    private JsonObject singleUseToken(Call call) {
        BackendState.Session session = session(call);
        if (session == null) {
            return invalidToken();
        }
        JsonObject data = new JsonObject();
        data.addProperty("token", state.openSession(session.member).token);
        return ok(data);
    }

    /** ForgotPasswordActivity, form POST email. */
    private JsonObject forgotPassword(Call call) {
        String email = call.str("email");
        JsonObject errors = new JsonObject();
        checkEmail(email, errors);
        if (errors.size() > 0) {
            return errors(BAD_REQUEST, errors);
        }
        BackendState.Member member = state.findMember(email);
        if (member == null) {
            return error(EMAIL_NOT_REGISTERED, "email", "This email address is not registered.");
        }
        state.recordPasswordReset(member);
        JsonObject data = new JsonObject();
        data.addProperty("email", member.email);
        return ok(data);
    }

    // ---- helpers ----

    /** The fields MemberSessionHandler.handleEnrollmentResponse and IncrementalValueListener read. */
    static JsonObject sessionData(BackendState.Session session) {
        BackendState.Member m = session.member;
        JsonObject data = new JsonObject();
        data.addProperty("username", m.email);
        data.addProperty("memberId", m.id);
        data.addProperty("memberIdentifier", m.identifier);
        data.addProperty("memberType", m.memberType);
        data.addProperty("memberSubscriptionType", m.subscriptionType);
        data.addProperty("overallStatus", m.overallStatus);
        data.addProperty("memberInclination", m.memberInclination);
        data.addProperty("authToken", session.token);
        data.addProperty("isEnrolling", m.isEnrolling);
        data.addProperty("isWebEnrollment", false);
        data.add("wpsEnrollmentStatus", null);
        return data;
    }

    private BackendState.Session session(Call call) {
        BackendState.Session session = state.session(call.authToken());
        return session != null ? session : state.session(call.accessToken());
    }

    private static void checkEmail(String email, JsonObject errors) {
        if (blank(email) || !EMAIL.matcher(email.trim()).matches()) {
            addError(errors, "email", "Please enter a valid Email Address.");
        }
    }

    private static void checkPassword(String password, JsonObject errors) {
        if (password == null || password.length() < MIN_PASSWORD) {
            addError(errors, "password", "The password needs at least " + MIN_PASSWORD + " characters.");
        }
    }

    private static void addError(JsonObject errors, String field, String message) {
        JsonArray messages = new JsonArray();
        messages.add(message);
        errors.add(field, messages);
    }

    static JsonObject ok(JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("statusCode", OK);
        reply.addProperty("status", "SUCCESS");
        reply.add("data", data);
        reply.add("errors", new JsonArray());
        return reply;
    }

    static JsonObject error(int statusCode, String field, String message) {
        JsonObject errors = new JsonObject();
        addError(errors, field, message);
        return errors(statusCode, errors);
    }

    private static JsonObject errors(int statusCode, JsonObject fieldErrors) {
        JsonObject reply = new JsonObject();
        reply.addProperty("statusCode", statusCode);
        reply.addProperty("status", "ERROR");
        reply.add("data", new JsonObject());
        JsonArray errors = new JsonArray();
        errors.add(fieldErrors);
        reply.add("errors", errors);
        return reply;
    }

    static JsonObject invalidToken() {
        return error(INVALID_AUTH_TOKEN, "authToken", "The session is not valid; please log in again.");
    }

    private static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /** One request as the handlers see it: query and form params, a JSON body, the headers. */
    static final class Call {
        final Map<String, String> params = new LinkedHashMap<>();
        final JsonObject json;
        final Headers headers;
        final String body;

        /** A body that starts with '{' is JSON (the app sends two Content-Type headers); anything else but a file is a form. */
        Call(String rawQuery, String body, Headers headers) {
            this.headers = headers;
            this.body = body;
            parseForm(rawQuery, params);
            String trimmed = body.trim();
            if (trimmed.startsWith("{")) {
                JsonElement parsed = JsonParser.parseString(trimmed);
                json = parsed.getAsJsonObject();
            } else {
                json = new JsonObject();
                String type = headers.getFirst("Content-Type");
                // A multipart body, or a file (a photo's or a video's bytes), is left to its route.
                if (!trimmed.startsWith("--") && (type == null || !type.matches("(?i)(image|video|audio)/.*"))) {
                    parseForm(trimmed, params);
                }
            }
        }

        /** A JSON body field, else a query or form param; null when absent. */
        String str(String name) {
            JsonElement value = json.get(name);
            if (value != null && value.isJsonPrimitive()) {
                return value.getAsString();
            }
            return params.get(name);
        }

        /** X-<app>-AuthToken (AuthInterceptor); matched by suffix so the app's prefix need not be spelled here. */
        String authToken() {
            return appHeader("-authtoken");
        }

        /** X-<app>-AccessToken (TokenRefreshCallback), else an Authorization: Bearer token. */
        String accessToken() {
            String token = appHeader("-accesstoken");
            String authorization = headers.getFirst("Authorization");
            if (token == null && authorization != null && authorization.regionMatches(true, 0, "Bearer ", 0, 7)) {
                token = authorization.substring(7).trim();
            }
            return token;
        }

        String appHeader(String suffix) {
            for (Map.Entry<String, List<String>> header : headers.entrySet()) {
                String name = header.getKey().toLowerCase(Locale.ROOT);
                if (name.startsWith("x-") && name.endsWith(suffix) && !header.getValue().isEmpty()) {
                    String value = header.getValue().get(0);
                    return value == null || value.isBlank() ? null : value.trim();
                }
            }
            return null;
        }

        static void parseForm(String form, Map<String, String> into) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                if (!name.isEmpty()) {
                    into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
                }
            }
        }
    }

    /** The event logs the app uploads (LogRoutes). */
    final LogRoutes logs = new LogRoutes();

    /** The A/B tests the server runs (AbTestRoutes). */
    final AbTestRoutes abTests = new AbTestRoutes();
}
