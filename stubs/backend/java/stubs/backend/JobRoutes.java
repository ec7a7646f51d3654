// Stand-in for the app's backend, which cannot be had here: the job, matching and hiring calls under platform/spi/.
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * The routes of the jobs, matching and hiring screens. What a member tells the server is kept by member (or by
 * visitor, without a session) and answered from there.
 */
public final class JobRoutes {
    /** One per server, so that a test reads what its own server was sent. */
    private static final Map<BackendState, JobRoutes> BY_STATE = new java.util.WeakHashMap<>();

    private final BackendState state;
    /** Member settings the screens set by name (a seeker's "seeker.matchingOverlay.displayed"), by member. */
    private final Map<String, Map<String, String>> settings = new HashMap<>();

    /** Jobs by id, as posted; each one's applications by the applying member. */
    private final Map<Long, JsonObject> jobs = new HashMap<>();
    private final Map<Long, Map<String, JsonObject>> applications = new HashMap<>();

    private JobRoutes(BackendState state) {
        this.state = state;
    }

    public static synchronized JobRoutes of(BackendState state) {
        return BY_STATE.computeIfAbsent(state, JobRoutes::new);
    }

    void register(Map<String, Function<ApiHandlers.Call, JsonObject>> routes) {
        routes.put("member/seeker.matchingOverlay.displayed", call -> setting(call, "seeker.matchingOverlay.displayed"));
        routes.put("job/post/setup/", this::postSetup);
        routes.put("job/post/", this::post);
        routes.put("job/view", this::viewJob);
        routes.put("job/update", this::updateJob);
        routes.put("job/apply", this::apply);
        routes.put("job/search", this::search);
        registerPostMatch(routes);
        routes.put("job/applicants", this::applicants);
        routes.put("job/application/bucket", this::buckets);
        routes.put("job/markHired", this::markHired);
        routes.put("hire/provider", this::hireProvider);
        routes.put("job/recommended", this::recommended);
        routes.put("job/externalApply", this::externalApply);
    }

    /** The status of an application that needs more credits than the member holds. */
    private static final int INSUFFICIENT_CREDITS = 1404;

    /** The recommended jobs' page size. */
    private static final int RECOMMENDED_PAGE = 10;

    /**
     * job/recommended (jobId, page): after an application to a job, the other open jobs of its care type that the member
     * has not applied to, a page of ten at a time, in the recommended list's names (with the seeker's first name); the job's cover letter template.
     */
    private synchronized JsonObject recommended(ApiHandlers.Call call) {
        JsonObject applied = jobs.get(jobId(call));
        if (applied == null) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "jobId", "No such job.");
        }
        int page = count(call.str("page"), 0);
        String member = memberKey(call);
        com.google.gson.JsonArray found = new com.google.gson.JsonArray();
        int skipped = 0;
        for (long id = 1; id <= jobs.size() && found.size() < RECOMMENDED_PAGE; id++) {
            JsonObject job = jobs.get(id);
            if (id == applied.get("jobId").getAsLong() || !"OPEN".equals(job.get("status").getAsString())
                    || !matches(job, "serviceType", text(applied, "serviceType")) || applications.get(id).containsKey(member)) {
                continue;
            }
            if (skipped++ < page * RECOMMENDED_PAGE) {
                continue;
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("seekerJobId", id);
            entry.addProperty("jobTitle", java.util.Objects.toString(text(job, "title"), ""));
            entry.addProperty("city", java.util.Objects.toString(text(job, "city"), ""));
            entry.addProperty("jobDescription", java.util.Objects.toString(text(job, "description"), ""));
            entry.addProperty("serviceId", java.util.Objects.toString(text(job, "serviceType"), ""));
            entry.addProperty("jobCategory", java.util.Objects.toString(text(job, "jobCategory"), ""));
            entry.addProperty("seekerFirstName", java.util.Objects.toString(text(job, "seekerFirstName"), ""));
            entry.addProperty("useCareForRouting", !job.has("externalSiteURL"));
            for (String rate : new String[] { "fromRate", "rateTo" }) {
                if (job.has(rate)) {
                    entry.add(rate, job.get(rate));
                }
            }
            found.add(entry);
        }
        JsonObject data = new JsonObject();
        data.addProperty("coverLetterTemplate", java.util.Objects.toString(text(applied, "coverLetterTemplate"), ""));
        data.add("jobs", found);
        return ApiHandlers.ok(data);
    }

    /**
     * job/externalApply (jobId): a company's job applied to on its own site answers the site ("externalSiteURL"); one
     * without a site is applied to here, as job/apply keeps it (with no message).
     */
    private synchronized JsonObject externalApply(ApiHandlers.Call call) {
        JsonObject job = jobs.get(jobId(call));
        if (job == null) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "jobId", "No such job.");
        }
        JsonObject data = new JsonObject();
        if (job.has("externalSiteURL")) {
            data.addProperty("externalSiteURL", job.get("externalSiteURL").getAsString());
            return ApiHandlers.ok(data);
        }
        applications.get(job.get("jobId").getAsLong()).put(memberKey(call), newApplication("", false));
        return ApiHandlers.ok(data);
    }

    /** The setting's value as the member sent it ("value"); a later call overwrites it. */
    public synchronized String setting(String member, String name) {
        Map<String, String> values = settings.get(member);
        return values == null ? null : values.get(name);
    }

    /** The member a call speaks for: its session's member id, else "visitor". */
    String memberKey(ApiHandlers.Call call) {
        BackendState.Session session = state.session(call.authToken());
        return session == null ? "visitor" : String.valueOf(session.member.id);
    }

    private synchronized JsonObject setting(ApiHandlers.Call call, String name) {
        String value = call.str("value");
        if (value == null) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "value", "A value is needed.");
        }
        settings.computeIfAbsent(memberKey(call), k -> new HashMap<>()).put(name, value);
        JsonObject data = new JsonObject();
        data.addProperty(name, value);
        return ApiHandlers.ok(data);
    }

    /** Keeps a seeker's job under a new id (its "jobId"), open, with no applications yet. */
    public synchronized long postJob(JsonObject job) {
        long id = jobs.size() + 1;
        JsonObject stored = job.deepCopy();
        keepViewNames(stored);
        stored.addProperty("jobId", id);
        stored.addProperty("status", "OPEN");
        stored.addProperty("active", true);
        stored.addProperty("whenCreated", System.currentTimeMillis());
        jobs.put(id, stored);
        applications.put(id, new HashMap<>());
        return id;
    }

    /** The job form's field names, each with the name the job views and the job search read it under. */
    private static final String[][] FORM_FIELDS = { { "jobDescription", "description" }, { "jobStartDate", "startDate" },
        { "jobEndDate", "endDate" }, { "jobType", "scheduleType" }, { "jobZip", "zip" }, { "jobTitle", "title" },
        { "jobType", "jobTypeCode" }, { "hourlyRateFrom", "minRate" }, { "hourlyRateTo", "maxRate" },
        { "hourlyRateFrom", "minPay" }, { "hourlyRateTo", "maxPay" }, { "hourlyRateFrom", "rateFrom" }, { "hourlyRateTo", "rateTo" } };

    /** A job's form fields, kept under the views' names too. */
    private static void keepViewNames(JsonObject job) {
        for (String[] field : FORM_FIELDS) {
            if (job.has(field[0])) {
                job.add(field[1], job.get(field[0]));
            }
        }
    }

    /**
     * The post-a-job setup of each care type, by its service id; tests put them: the Hoopla steps read its pages
     * ({"attributePages": [...]}), the classic form its ZIP code and sections ({"zip", "attributeGroups": [...]}).
     */
    public final Map<String, JsonObject> postPages = new HashMap<>();

    /** job/post/setup/KIND/2.0 (the classic form: KIND/MEMBER): the care type's setup; a type with none is refused. */
    private synchronized JsonObject postSetup(ApiHandlers.Call call) {
        String[] parts = call.params.getOrDefault("path", "").split("/");
        JsonObject kept = parts.length > 3 ? postPages.get(parts[3]) : null;
        return kept == null ? ApiHandlers.error(ApiHandlers.NOT_FOUND, "serviceId", "This kind of care is not offered here.")
                : ApiHandlers.ok(kept.deepCopy());
    }

    /**
     * job/post/KIND/MEMBER: a signed-in seeker's job of that care type ("serviceType"), kept with the values of its pages
     * ("attributes") or its fields; answers its "jobId".
     */
    private JsonObject post(ApiHandlers.Call call) {
        BackendState.Session session = state.session(call.authToken());
        String[] parts = call.params.getOrDefault("path", "").split("/");
        if (session == null || parts.length < 3) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "memberId", "Sign in to post a job.");
        }
        String attributes = call.str("attributes");
        JsonObject job = attributes != null ? com.google.gson.JsonParser.parseString(attributes).getAsJsonObject() : new JsonObject();
        if (attributes == null) {
            call.params.forEach((name, value) -> job.addProperty(name, value));
            job.remove("path");
        }
        job.addProperty("memberId", session.member.id);
        job.addProperty("serviceType", parts[2]);
        describe(job);
        JsonObject data = new JsonObject();
        data.addProperty("jobId", postJob(job));
        return ApiHandlers.ok(data);
    }

    /**
     * A job as posted, with what the job screens read beside its fields: its category (a general job, unless the post
     * named one), the posting family's first name (seekerFirstName), its ZIP code's city and state (as util/cityStateZipByZip answers them), and its care type's setup
     * (postPages): the credits applying takes ("creditsRequired") and the post-a-job pages, each attribute with the
     * value posted under its id.
     */
    private synchronized void describe(JsonObject job) {
        if (!job.has("jobCategory")) {
            job.addProperty("jobCategory", "GENERAL");
        }
        BackendState.Member poster = job.has("memberId") ? state.member(job.get("memberId").getAsInt()) : null;
        if (poster != null && poster.profile.has("firstName")) {
            job.add("seekerFirstName", poster.profile.get("firstName"));
        }
        JsonObject place = LocationRoutes.place(state, text(job, job.has("jobZip") ? "jobZip" : "zip"));
        for (String field : new String[] { "city", "state" }) {
            if (place != null) {
                job.add(field, place.get(field));
            }
        }
        JsonObject setup = postPages.get(text(job, "serviceType"));
        if (setup != null && setup.has("creditsRequired")) {
            job.add("creditsRequired", setup.get("creditsRequired"));
        }
        if (setup != null && setup.has("attributePages")) {
            com.google.gson.JsonArray pages = setup.getAsJsonArray("attributePages").deepCopy();
            fillValues(pages, job);
            job.add("attributePages", pages);
        }
    }

    /**
     * Gives each attribute in the pages (an object with an "id" and a "type") the job's value under its id: a set of
     * segments its picked segment ("segmentValue"), any other attribute its value.
     */
    private static void fillValues(com.google.gson.JsonElement element, JsonObject job) {
        if (element.isJsonArray()) {
            for (com.google.gson.JsonElement item : element.getAsJsonArray()) {
                fillValues(item, job);
            }
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            String id = text(object, "id");
            JsonObject segments = object.has("value") && object.get("value").isJsonObject() ? object.getAsJsonObject("value") : null;
            if (object.has("type") && id != null && job.has(id) && !"attributePages".equals(id)) {
                if (segments != null && segments.has("segmentValue")) {
                    segments.add("segmentValue", job.get(id).deepCopy());
                } else {
                    object.add("value", job.get(id).deepCopy());
                }
            }
            for (Map.Entry<String, com.google.gson.JsonElement> entry : object.entrySet()) {
                fillValues(entry.getValue(), job);
            }
        }
    }

    /** The jobs a member posted (those kept with its "memberId"), in the order of their ids. */
    public synchronized java.util.List<JsonObject> postedBy(int memberId) {
        java.util.List<JsonObject> posted = new java.util.ArrayList<>();
        for (long id = 1; id <= jobs.size(); id++) {
            JsonObject job = jobs.get(id);
            if (job.has("memberId") && job.get("memberId").getAsInt() == memberId) {
                posted.add(job.deepCopy());
            }
        }
        return posted;
    }

    /** The applications to a job, by member; each holds its "message", "boosted" and "applicationDate". */
    public synchronized Map<String, JsonObject> applications(long jobId) {
        return applications.get(jobId);
    }

    private static long jobId(ApiHandlers.Call call) {
        try {
            return Long.parseLong(call.str("jobId"));
        } catch (NumberFormatException | NullPointerException e) {
            return 0L;
        }
    }

    /** The job as stored, with the applicant count and the calling member's own application, if any. */
    private synchronized JsonObject viewJob(ApiHandlers.Call call) {
        JsonObject job = jobs.get(jobId(call));
        if (job == null) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "jobId", "No such job.");
        }
        JsonObject data = job.deepCopy();
        Map<String, JsonObject> applied = applications.get(job.get("jobId").getAsLong());
        data.addProperty("applicantCount", applied.size());
        JsonObject own = applied.get(memberKey(call));
        if (own != null) {
            data.add("application", own);
            data.addProperty("applicationDate", own.get("applicationDate").getAsString());
        }
        return ApiHandlers.ok(data);
    }

    /** The open jobs of the asked care type ("serviceId", a job's "serviceType") in the asked ZIP (a job's "zip"). */
    private synchronized JsonObject search(ApiHandlers.Call call) {
        String serviceId = call.str("serviceId"), zip = call.str("zip");
        com.google.gson.JsonArray found = new com.google.gson.JsonArray();
        for (JsonObject job : jobs.values()) {
            if ("OPEN".equals(job.get("status").getAsString()) && matches(job, "serviceType", serviceId)
                    && matches(job, "zip", zip)) {
                found.add(job.deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.add("jobList", found);
        data.addProperty("jobsCount", found.size());
        return ApiHandlers.ok(data);
    }

    /** A job matches a search field that is not asked for (empty), or that it holds with the same value. */
    private static boolean matches(JsonObject job, String field, String asked) {
        return asked == null || asked.isEmpty() || (job.has(field) && asked.equals(job.get(field).getAsString()));
    }

    /** The seeker's changes, attribute by attribute, kept on the job. */
    private synchronized JsonObject updateJob(ApiHandlers.Call call) {
        JsonObject job = jobs.get(jobId(call));
        if (job == null) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "jobId", "No such job.");
        }
        for (Map.Entry<String, String> param : call.params.entrySet()) {
            if (!param.getKey().equals("jobId")) {
                job.addProperty(param.getKey(), param.getValue());
            }
        }
        keepViewNames(job);
        describe(job);
        return ApiHandlers.ok(job.deepCopy());
    }

    /** A member's application with its message; a second one to the same job is refused, and a basic member's to a job that takes credits. */
    private synchronized JsonObject apply(ApiHandlers.Call call) {
        JsonObject job = jobs.get(jobId(call));
        if (job == null) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "jobId", "No such job.");
        }
        Map<String, JsonObject> applied = applications.get(job.get("jobId").getAsLong());
        String member = memberKey(call);
        if (applied.containsKey(member)) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "jobId", "You have already applied to this job.");
        }
        String message = call.str("message");
        if (message == null || message.trim().isEmpty()) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "message", "A message is needed.");
        }
        // A job that takes credits ("creditsRequired") is refused to a basic member, who holds none.
        BackendState.Session session = state.session(call.authToken());
        if (job.has("creditsRequired") && job.get("creditsRequired").getAsInt() > 0
                && (session == null || "BASIC".equals(session.member.subscriptionType))) {
            return ApiHandlers.error(INSUFFICIENT_CREDITS, "jobId", "Not enough credits to apply to this job.");
        }
        JsonObject application = newApplication(message, Boolean.parseBoolean(call.str("boosted")));
        applied.put(member, application);
        return ApiHandlers.ok(application.deepCopy());
    }

    /** Each member's match (the other member's id, as last asked for) and the post-match step the member is at. */
    private final Map<String, String> matches = new HashMap<>();
    private final Map<String, String> steps = new HashMap<>();

    void registerPostMatch(Map<String, Function<ApiHandlers.Call, JsonObject>> routes) {
        routes.put("postmatch/onBoardData", this::onBoardData);
        routes.put("postmatch/schedule/steps", this::scheduleSteps);
        routes.put("postmatch/guideStatus", this::guideStatus);
        routes.put("quizlet/preHireQuizlet", this::preHireQuizlet);
        routes.put("quizlet/summary", this::quizletSummary);
        routes.put("quizlet/summary/acceptTerms", this::acceptQuizletTerms);
        routes.put("quizlet/sendSummary", this::sendQuizletSummary);
        routes.put("quizlet/getQuizletId", this::quizletId);
        routes.put("quizlet/group", this::quizletGroup);
        routes.put("quizlet/answer", this::answerQuizletQuestion);
        routes.put("notelist/note", this::saveNote);
        routes.put("notelist", this::noteListFor);
        routes.put("notelist/seenTutorialScreen", this::seenNotesTutorial);
        routes.put("notelist/note/delete", this::deleteNote);
        this.routes = routes;
    }

    /** The routes, so that each kept guide's overview (quizlet/detail/{id}) is answered. */
    private Map<String, Function<ApiHandlers.Call, JsonObject>> routes;

    /** What each member did with each post-match guide ("status" by "entryPoint"). */
    private final Map<String, Map<String, String>> guides = new HashMap<>();

    public synchronized String guideStatus(String member, String entryPoint) {
        Map<String, String> statuses = guides.get(member);
        return statuses == null ? null : statuses.get(entryPoint);
    }

    private synchronized JsonObject guideStatus(ApiHandlers.Call call) {
        String entryPoint = call.str("entryPoint"), status = call.str("status");
        if (entryPoint == null || status == null) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "status", "An entry point and a status are needed.");
        }
        guides.computeIfAbsent(memberKey(call), k -> new HashMap<>()).put(entryPoint, status);
        JsonObject data = new JsonObject();
        data.addProperty(entryPoint, status);
        return ApiHandlers.ok(data);
    }

    /** The other member of the caller's match: name and photo from their enrollment, with the caller's step. */
    private synchronized JsonObject onBoardData(ApiHandlers.Call call) {
        matches.put(memberKey(call), call.str("otherMemberId"));
        return onBoardAnswer(call);
    }

    /** Keeps the step the caller has reached ("action") and answers the onboarding data of the caller's match. */
    private synchronized JsonObject scheduleSteps(ApiHandlers.Call call) {
        String action = call.str("action");
        if (action != null) {
            steps.put(memberKey(call), action);
        }
        return onBoardAnswer(call);
    }

    private JsonObject onBoardAnswer(ApiHandlers.Call call) {
        String other = matches.get(memberKey(call));
        BackendState.Member member = null;
        try {
            member = other == null ? null : state.member(Integer.parseInt(other));
        } catch (NumberFormatException e) {
            member = null;
        }
        if (member == null) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "otherMemberId", "No such member.");
        }
        JsonObject data = new JsonObject();
        data.addProperty("otherMemberId", member.id);
        data.addProperty("name", text(member.profile, "firstName"));
        data.addProperty("imageUrl", text(member.profile, "photoUrl"));
        data.addProperty("jobType", steps.get(memberKey(call)));
        return ApiHandlers.ok(data);
    }

    private static String text(JsonObject object, String name) {
        return object != null && object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    /**
     * The members who applied to a job, each with the first name they enrolled with: of the asked "applicantType"
     * ("declined": those whose application is kept as declined; any other, or none: the rest), newest first, from
     * "start", at most "max", with how many the type holds in all ("total").
     */
    private synchronized JsonObject applicants(ApiHandlers.Call call) {
        Map<String, JsonObject> applied = applications.get(jobId(call));
        if (applied == null) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "jobId", "No such job.");
        }
        boolean declined = "declined".equals(call.str("applicantType"));
        java.util.List<String> kept = new java.util.ArrayList<>();
        for (Map.Entry<String, JsonObject> entry : applied.entrySet()) {
            JsonObject application = entry.getValue();
            if ((application.has("declined") && application.get("declined").getAsBoolean()) == declined) {
                kept.add(entry.getKey());
            }
        }
        kept.sort(java.util.Comparator.comparing((String member) -> String.valueOf(text(applied.get(member), "applicationDate")))
                .reversed().thenComparing(java.util.Comparator.naturalOrder()));
        int start = count(call.str("start"), 0), max = count(call.str("max"), kept.size());
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (String member : kept.subList(Math.min(start, kept.size()), Math.min(start + max, kept.size()))) {
            BackendState.Member applicant = member.equals("visitor") ? null : state.member(Integer.parseInt(member));
            JsonObject item = new JsonObject();
            item.addProperty("memberId", applicant == null ? 0 : applicant.id);
            item.addProperty("name", applicant == null ? null : text(applicant.profile, "firstName"));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("applicants", list);
        data.addProperty("total", kept.size());
        return ApiHandlers.ok(data);
    }

    /**
     * job/application/bucket: a job's applications counted by bucket, each with its "total" and "unread" (those the
     * seeker has not read): "all" (the ones not declined) and "favorites" (those marked "favorite").
     */
    private synchronized JsonObject buckets(ApiHandlers.Call call) {
        Map<String, JsonObject> applied = applications.get(jobId(call));
        if (applied == null) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "jobId", "No such job.");
        }
        JsonObject all = new JsonObject(), favorites = new JsonObject();
        for (JsonObject bucket : new JsonObject[] { all, favorites }) {
            bucket.addProperty("total", 0);
            bucket.addProperty("unread", 0);
        }
        for (JsonObject application : applied.values()) {
            if (flag(application, "declined")) {
                continue;
            }
            for (JsonObject bucket : flag(application, "favorite") ? new JsonObject[] { all, favorites } : new JsonObject[] { all }) {
                bucket.addProperty("total", bucket.get("total").getAsInt() + 1);
                bucket.addProperty("unread", bucket.get("unread").getAsInt() + (flag(application, "read") ? 0 : 1));
            }
        }
        JsonObject data = new JsonObject();
        data.add("all", all);
        data.add("favorites", favorites);
        return ApiHandlers.ok(data);
    }

    /** An application as it is kept: the message, whether it was boosted, and when it was sent. */
    private static JsonObject newApplication(String message, boolean boosted) {
        JsonObject application = new JsonObject();
        application.addProperty("message", message);
        application.addProperty("boosted", boosted);
        application.addProperty("applicationDate",
                new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.US).format(new java.util.Date()));
        return application;
    }

    static boolean flag(JsonObject object, String name) {
        return object.has(name) && object.get(name).getAsBoolean();
    }

    private static int count(String value, int otherwise) {
        try {
            return value == null ? otherwise : Math.max(0, Integer.parseInt(value));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** Keeps whom the seeker hired for a job ("memberIds", comma separated); each must have applied to it. */
    private synchronized JsonObject markHired(ApiHandlers.Call call) {
        JsonObject job = jobs.get(jobId(call));
        if (job == null) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "jobId", "No such job.");
        }
        String ids = call.str("memberIds");
        if (ids == null || ids.trim().isEmpty()) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "memberIds", "Pick whom you hired.");
        }
        com.google.gson.JsonArray hired = new com.google.gson.JsonArray();
        for (String id : ids.split(",")) {
            if (!applications.get(job.get("jobId").getAsLong()).containsKey(id.trim())) {
                return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "memberIds", "Member " + id.trim() + " did not apply to this job.");
            }
            hired.add(Long.parseLong(id.trim()));
        }
        job.add("hiredMemberIds", hired);
        return ApiHandlers.ok(job.deepCopy());
    }

    /** The member ids a job's seeker marked as hired, or null while none is. */
    public synchronized com.google.gson.JsonArray hired(long jobId) {
        JsonObject job = jobs.get(jobId);
        return job == null || !job.has("hiredMemberIds") ? null : job.getAsJsonArray("hiredMemberIds");
    }

    /** The caregiver to hire, by service profile (here the member's id): name, phone and e-mail as enrolled. */
    private JsonObject hireProvider(ApiHandlers.Call call) {
        BackendState.Member member;
        try {
            member = state.member(Integer.parseInt(call.str("serviceProfileId")));
        } catch (NumberFormatException | NullPointerException e) {
            member = null;
        }
        if (member == null) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "serviceProfileId", "No such caregiver.");
        }
        JsonObject data = new JsonObject();
        data.addProperty("memberId", member.id);
        String first = text(member.profile, "firstName"), last = text(member.profile, "lastName");
        data.addProperty("name", ((first == null ? "" : first) + " " + (last == null ? "" : last)).trim());
        data.addProperty("phone", text(member.profile, "phone"));
        data.addProperty("email", member.email);
        return ApiHandlers.ok(data);
    }

    /** Each member's pre-hire quizlet by service ("serviceId"): made on the first ask, the same one after. */
    private final Map<String, Long> preHireQuizlets = new HashMap<>();

    private synchronized JsonObject preHireQuizlet(ApiHandlers.Call call) {
        String service = call.str("serviceId");
        if (service == null) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "serviceId", "A service is needed.");
        }
        long id = preHireQuizlets.computeIfAbsent(memberKey(call) + "/" + service, k -> 500L + preHireQuizlets.size());
        JsonObject data = new JsonObject();
        data.addProperty("memberQuizletId", id);
        data.addProperty("serviceId", service);
        return ApiHandlers.ok(data);
    }

    public synchronized Long preHireQuizlet(String member, String service) {
        return preHireQuizlets.get(member + "/" + service);
    }

    /**
     * The job guides (member quizlets) by id, as answered: summaryTitle, summarySubTitle, providerName and the
     * questionGroup list, each group's questions with the answer given ("isAnswered", "textValue", "choices", ...);
     * with whether the seeker accepted the terms and sent it.
     */
    private final Map<Long, JsonObject> quizlets = new HashMap<>();

    /** Each member's guides, the newest last. */
    private final Map<String, java.util.List<Long>> memberQuizlets = new HashMap<>();

    /** Keeps a member's job guide as its questions were answered (the question screens' answers). */
    public synchronized void putQuizlet(long memberQuizletId, String member, JsonObject quizlet) {
        quizlets.put(memberQuizletId, quizlet.deepCopy());
        java.util.List<Long> ids = memberQuizlets.computeIfAbsent(member, k -> new java.util.ArrayList<>());
        ids.remove(memberQuizletId);
        ids.add(memberQuizletId);
        routes.put("quizlet/detail/" + memberQuizletId, this::quizletDetail);
    }

    /** The caller's newest guide, or with "preHire" its pre-hire guide. */
    private synchronized JsonObject quizletId(ApiHandlers.Call call) {
        String member = memberKey(call);
        Long id = null;
        if (Boolean.parseBoolean(call.str("preHire"))) {
            for (Map.Entry<String, Long> entry : preHireQuizlets.entrySet()) {
                id = entry.getKey().startsWith(member + "/") ? entry.getValue() : id;
            }
        } else if (memberQuizlets.containsKey(member)) {
            java.util.List<Long> ids = memberQuizlets.get(member);
            id = ids.get(ids.size() - 1);
        }
        if (id == null) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "memberQuizletId", "No job guide yet.");
        }
        JsonObject data = new JsonObject();
        data.addProperty("memberQuizletId", id);
        return ApiHandlers.ok(data);
    }

    /** A guide's overview: its title and, per group, the questions answered of all ("2/3"). */
    private synchronized JsonObject quizletDetail(ApiHandlers.Call call) {
        JsonObject quizlet = quizlet(call);
        if (quizlet == null) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "memberQuizletId", "No such job guide.");
        }
        JsonObject data = new JsonObject();
        data.addProperty("quizletId", call.str("memberQuizletId"));
        data.addProperty("groupSummaryTitle", text(quizlet, "summaryTitle"));
        data.addProperty("groupSummarySubTitle", text(quizlet, "summarySubTitle"));
        data.addProperty("groupSummaryStatus", quizlet.has("status") ? text(quizlet, "status") : "IN_PROGRESS");
        com.google.gson.JsonArray categories = new com.google.gson.JsonArray();
        for (com.google.gson.JsonElement item : quizlet.getAsJsonArray("questionGroup")) {
            JsonObject group = item.getAsJsonObject();
            int answered = 0, total = 0;
            for (com.google.gson.JsonElement question : group.getAsJsonArray("questions")) {
                answered += "true".equalsIgnoreCase(text(question.getAsJsonObject(), "isAnswered")) ? 1 : 0;
                total++;
            }
            JsonObject category = new JsonObject();
            category.addProperty("groupId", text(group, "groupId"));
            category.addProperty("groupTitle", text(group, "title"));
            category.addProperty("groupProgress", answered + "/" + total);
            categories.add(category);
        }
        data.add("questionGroup", categories);
        return ApiHandlers.ok(data);
    }

    public synchronized JsonObject quizlet(long memberQuizletId) {
        JsonObject quizlet = quizlets.get(memberQuizletId);
        return quizlet == null ? null : quizlet.deepCopy();
    }

    private JsonObject quizlet(ApiHandlers.Call call) {
        try {
            return quizlets.get(Long.parseLong(call.str("memberQuizletId")));
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    /** Too few answers to send: a required question is unanswered, or none is answered at all. */
    private static boolean notEnoughAnswers(JsonObject quizlet) {
        int answered = 0;
        for (com.google.gson.JsonElement group : quizlet.getAsJsonArray("questionGroup")) {
            for (com.google.gson.JsonElement item : group.getAsJsonObject().getAsJsonArray("questions")) {
                JsonObject question = item.getAsJsonObject();
                boolean done = "true".equalsIgnoreCase(text(question, "isAnswered"));
                if (!done && "true".equalsIgnoreCase(text(question, "isRequired"))) {
                    return true;
                }
                answered += done ? 1 : 0;
            }
        }
        return answered == 0;
    }

    private static JsonObject summary(JsonObject quizlet) {
        JsonObject data = quizlet.deepCopy();
        data.addProperty("notEnoughAnswers", notEnoughAnswers(quizlet));
        return data;
    }

    private synchronized JsonObject quizletSummary(ApiHandlers.Call call) {
        JsonObject quizlet = quizlet(call);
        return quizlet == null ? ApiHandlers.error(ApiHandlers.NOT_FOUND, "memberQuizletId", "No such job guide.")
                : ApiHandlers.ok(summary(quizlet));
    }

    private synchronized JsonObject acceptQuizletTerms(ApiHandlers.Call call) {
        JsonObject quizlet = quizlet(call);
        if (quizlet == null) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "memberQuizletId", "No such job guide.");
        }
        quizlet.addProperty("hasMemberAcceptedTerms", true);
        return ApiHandlers.ok(summary(quizlet));
    }

    /** Sends the guide to the caregiver, unless it has too few answers: then it stays unsent and the answer says so. */
    private synchronized JsonObject sendQuizletSummary(ApiHandlers.Call call) {
        JsonObject quizlet = quizlet(call);
        if (quizlet == null) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "memberQuizletId", "No such job guide.");
        }
        if (!notEnoughAnswers(quizlet)) {
            quizlet.addProperty("status", "SENT");
        }
        return ApiHandlers.ok(summary(quizlet));
    }

    /** The kept guide's group by "groupId" (the first group when none is named), with its question count as total. */
    private synchronized JsonObject quizletGroup(ApiHandlers.Call call) {
        JsonObject quizlet = quizlet(call);
        JsonObject group = quizlet == null ? null : group(quizlet, call.str("groupId"));
        if (group == null) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "groupId", "No such question group.");
        }
        JsonObject data = group.deepCopy();
        data.addProperty("total", group.getAsJsonArray("questions").size());
        return ApiHandlers.ok(data);
    }

    private static JsonObject group(JsonObject quizlet, String groupId) {
        for (com.google.gson.JsonElement item : quizlet.getAsJsonArray("questionGroup")) {
            JsonObject group = item.getAsJsonObject();
            if (groupId == null || groupId.isEmpty() || groupId.equals(text(group, "groupId"))) {
                return group;
            }
        }
        return null;
    }

    /**
     * Keeps a member's answer to one question of the guide: its text ("textValue") or the ids of the choices picked
     * ("choiceIds", comma separated); the question is answered from then on.
     */
    private synchronized JsonObject answerQuizletQuestion(ApiHandlers.Call call) {
        JsonObject quizlet = quizlet(call);
        JsonObject group = quizlet == null ? null : group(quizlet, call.str("groupId"));
        JsonObject question = null;
        for (com.google.gson.JsonElement item : group == null ? new com.google.gson.JsonArray() : group.getAsJsonArray("questions")) {
            if (item.getAsJsonObject().has("id") && text(item.getAsJsonObject(), "id").equals(call.str("questionId"))) {
                question = item.getAsJsonObject();
            }
        }
        if (question == null) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "questionId", "No such question.");
        }
        if (call.str("textValue") != null) {
            question.addProperty("textValue", call.str("textValue"));
        }
        if (call.str("choiceIds") != null && question.has("choices")) {
            java.util.List<String> picked = java.util.Arrays.asList(call.str("choiceIds").split(","));
            for (com.google.gson.JsonElement choice : question.getAsJsonArray("choices")) {
                choice.getAsJsonObject().addProperty("isSelected", picked.contains(text(choice.getAsJsonObject(), "id")));
            }
        }
        question.addProperty("isAnswered", "true");
        return ApiHandlers.ok(question.deepCopy());
    }

    /** The drop-off notes by id; each member's note list for each recipient ("member/recipient"), by list id. */
    private final Map<Long, JsonObject> notes = new java.util.LinkedHashMap<>();
    private final Map<String, Long> noteLists = new HashMap<>();

    /**
     * Keeps a daily note for the recipient ("recipientId"): a new one, or the changes to one of the member's own
     * ("noteId"); its day, times, place and text as sent.
     */
    private synchronized JsonObject saveNote(ApiHandlers.Call call) {
        String member = memberKey(call);
        String message = call.str("message");
        if (message == null || message.trim().isEmpty()) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "message", "Please write a note.");
        }
        JsonObject note;
        if (call.str("noteId") != null) {
            note = notes.get(Long.parseLong(call.str("noteId")));
            if (note == null || !member.equals(text(note, "authorMemberId"))) {
                return ApiHandlers.error(ApiHandlers.NOT_FOUND, "noteId", "No such note.");
            }
        } else {
            long listId = noteList(member, call.str("recipientId"));
            note = new JsonObject();
            note.addProperty("id", 900L + notes.size());
            note.addProperty("noteListId", listId);
            note.addProperty("recipientId", call.str("recipientId"));
            note.addProperty("authorMemberId", member);
            notes.put(note.get("id").getAsLong(), note);
        }
        for (String field : new String[]{"date", "startTime", "endTime", "location", "message"}) {
            if (call.str(field) != null) {
                note.addProperty(field, call.str(field));
            }
        }
        return ApiHandlers.ok(note.deepCopy());
    }

    private synchronized JsonObject deleteNote(ApiHandlers.Call call) {
        JsonObject note = call.str("noteId") == null ? null : notes.get(Long.parseLong(call.str("noteId")));
        if (note == null || !memberKey(call).equals(text(note, "authorMemberId"))) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "noteId", "No such note.");
        }
        notes.remove(note.get("id").getAsLong());
        return ApiHandlers.ok(new JsonObject());
    }

    /** The member's notes, as kept. */
    public synchronized java.util.List<JsonObject> notes() {
        java.util.List<JsonObject> all = new java.util.ArrayList<>();
        for (JsonObject note : notes.values()) {
            all.add(note.deepCopy());
        }
        return all;
    }

    /** The members who have seen the notes' tutorial. */
    private final java.util.Set<String> notesTutorialSeen = new java.util.HashSet<>();

    /** The member's note list for the recipient, made on first use; its own route answers it by id. */
    private long noteList(String member, String recipient) {
        String key = member + "/" + recipient;
        Long id = noteLists.get(key);
        if (id == null) {
            long listId = 700L + noteLists.size();
            noteLists.put(key, listId);
            routes.put("notelist/" + listId, call -> noteListById(listId));
            routes.put("notelist/" + listId + "/seen", call -> ApiHandlers.ok(new JsonObject()));
            id = listId;
        }
        return id;
    }

    private synchronized JsonObject seenNotesTutorial(ApiHandlers.Call call) {
        notesTutorialSeen.add(memberKey(call));
        return ApiHandlers.ok(new JsonObject());
    }

    /** The seeker's notes for the recipient ("recipientId") over the week from "startDate" (today when not sent). */
    private synchronized JsonObject noteListFor(ApiHandlers.Call call) {
        String member = memberKey(call);
        String recipient = call.str("recipientId");
        Long id = noteLists.get(member + "/" + recipient);
        java.time.LocalDate start = call.str("startDate") == null ? java.time.LocalDate.now()
                : java.time.LocalDate.parse(call.str("startDate").substring(0, 10));
        JsonObject data = noteListData(id == null ? 0 : id, recipient, start);
        data.addProperty("showTutorial", !notesTutorialSeen.contains(member));
        return ApiHandlers.ok(data);
    }

    private synchronized JsonObject noteListById(long listId) {
        for (Map.Entry<String, Long> entry : noteLists.entrySet()) {
            if (entry.getValue() == listId) {
                return ApiHandlers.ok(noteListData(listId, entry.getKey().split("/")[1], java.time.LocalDate.now()));
            }
        }
        return ApiHandlers.error(ApiHandlers.NOT_FOUND, "noteListId", "No such note list.");
    }

    /**
     * A note list as kept: the week's days, each with the notes of its date (written as yyyy-MM-dd or as the day's
     * "MMM d" label), and the notes without a date as general notes.
     */
    private JsonObject noteListData(long listId, String recipient, java.time.LocalDate start) {
        JsonObject data = new JsonObject();
        data.addProperty("id", listId);
        data.addProperty("startDate", start.toString());
        data.addProperty("endDate", start.plusDays(6).toString());
        BackendState.Member other = null;
        try {
            other = state.member(Integer.parseInt(recipient));
        } catch (NumberFormatException | NullPointerException e) {
            // no such member: the list has no name
        }
        if (other != null && other.profile.has("firstName")) {
            data.addProperty("recipientName", other.profile.get("firstName").getAsString());
        }
        com.google.gson.JsonArray general = new com.google.gson.JsonArray();
        com.google.gson.JsonArray days = new com.google.gson.JsonArray();
        java.time.format.DateTimeFormatter label = java.time.format.DateTimeFormatter.ofPattern("MMM d", java.util.Locale.getDefault());
        for (int i = 0; i < 7; i++) {
            java.time.LocalDate date = start.plusDays(i);
            JsonObject day = new JsonObject();
            day.addProperty("title", date.getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.US));
            day.addProperty("date", date.toString());
            day.add("notes", new com.google.gson.JsonArray());
            days.add(day);
        }
        for (JsonObject note : notes.values()) {
            if (note.get("noteListId").getAsLong() != listId) {
                continue;
            }
            String date = note.has("date") ? note.get("date").getAsString() : "";
            boolean placed = false;
            for (com.google.gson.JsonElement item : days) {
                java.time.LocalDate day = java.time.LocalDate.parse(item.getAsJsonObject().get("date").getAsString());
                if (date.equals(day.toString()) || date.equals(day.format(label))) {
                    item.getAsJsonObject().getAsJsonArray("notes").add(note.deepCopy());
                    placed = true;
                }
            }
            if (!placed && date.isEmpty()) {
                general.add(note.deepCopy());
            }
        }
        data.add("generalNotes", general);
        data.add("days", days);
        return data;
    }
}
