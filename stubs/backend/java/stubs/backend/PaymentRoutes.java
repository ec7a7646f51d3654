// Stand-in for the app's backend, which cannot be had here: the payment, upgrade and safety-check routes.
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * The payment routes: what the app sends is kept here and the answers are made from it. No card is charged and no
 * payout is made; a purchase is answered as the server answers an unpaid member.
 */
public final class PaymentRoutes {
    private static final Map<BackendState, PaymentRoutes> BY_SERVER = new java.util.WeakHashMap<>();

    /** The routes' data of one server (its state), made on first use. */
    public static synchronized PaymentRoutes of(BackendState state) {
        return BY_SERVER.computeIfAbsent(state, PaymentRoutes::new);
    }

    private final BackendState state;
    /** Each caregiver's screening as sent, by member id: legal name, birth date, address, disclosures, SSN check. */
    public final Map<Integer, JsonObject> screenings = new java.util.HashMap<>();

    private PaymentRoutes(BackendState state) {
        this.state = state;
    }

    /** Schedules by the caregiver's display name, as postmatch/schedule/update saved them. */
    public final Map<String, JsonObject> schedules = new LinkedHashMap<>();
    /** Each member's payment set-up by member id, as the card and payout forms saved it (payment/pay/setup answers it). */
    public final Map<Integer, JsonObject> setups = new java.util.concurrent.ConcurrentHashMap<>();
    /** The card gateway's publishable key, as the server is configured; a test sets it up. */
    public volatile String publishableKey;

    /** The caregivers' payment requests as sent (payment/provider/request), in order, each with its id. */
    public final java.util.List<JsonObject> paymentRequests = new java.util.ArrayList<>();

    /** The events the safety and payment screens logged (logger/logEvent), in order. */
    public final java.util.List<JsonObject> events = new java.util.ArrayList<>();

    /** The families' payments to caregivers as sent (payment/pay), in order, each with who paid. */
    public final java.util.List<JsonObject> payments = new java.util.ArrayList<>();
    /** The recurring payments payment/pay started (those sent with a frequency), by id; payment/recurring/* change them. */
    public final Map<Long, JsonObject> recurringPayments = new LinkedHashMap<>();
    /** Each caregiver's benefits by member id (firstPaymentReward, the text of the first payment's reward); none until a test gives some. */
    public final Map<Integer, JsonObject> benefits = new java.util.HashMap<>();
    /** Each member's care credits by member id (availablePoints, availableAmount, toolTip); none until a test gives some. */
    public final Map<Integer, JsonObject> credits = new java.util.HashMap<>();

    /** The members' reports of other members as sent (member/reportAbuse), in order, each with who sent it. */
    public final java.util.List<JsonObject> abuseReports = new java.util.ArrayList<>();

    void register(Map<String, Function<ApiHandlers.Call, JsonObject>> routes) {
        routes.put("logger/logEvent", this::logEvent);
        routes.put("payment/pay/setup", this::paySetup);
        routes.put("postmatch/schedule/update", this::updateSchedule);
        routes.put("provider/account", this::providerAccount);
        routes.put("payment/oneTimeOffer/purchase", this::buyOneTimeOffer);
        routes.put("enroll/provider/disclosure", this::disclosure);
        routes.put("member/reportAbuse", this::reportAbuse);
        routes.put("credits/info", this::creditsInfo);
        routes.put("provider/benefits", this::providerBenefits);
        routes.put("payment/v2/computePayAmount", this::computePayAmount);
        routes.put("payment/creditCardProfiles", this::creditCardProfiles);
        routes.put("payment/pay", this::pay);
        routes.put("payment/recurring/update", this::updateRecurring);
        routes.put("payment/recurring/skip", this::skipRecurring);
        routes.put("payment/recurring/cancel", this::cancelRecurring);
        routes.put("payment/recurring/list", this::recurringList);
        routes.put("provider/continuousMonitoring/consent", this::continuousMonitoringConsent);
        routes.put("provider/screening/step", this::screeningStep);
        routes.put("provider/ssnCheck/updateAccount", this::ssnCheck);
        routes.put("provider/ssnCheck/result", this::ssnCheckResult);
        routes.put("provider/careCheck/create", this::createCareCheck);
        routes.put("provider/showStateBGCDisclosure", this::stateDisclosure);
        routes.put("backgroundcheck/sitter/options", this::sitterOptions);
        routes.put("orderSummary/details/display", this::orderSummary);
        routes.put("creditCard/subscription/profile", this::subscriptionProfile);
        routes.put("backgroundcheck/submit", this::submitBackgroundCheck);
        routes.put("backgroundcheck/reports", this::reports);
        routes.put("backgroundcheck/identity/knowledgeQuestions", this::knowledgeQuestions);
        routes.put("backgroundcheck/unlimPrefPlusBGC/options", this::unlimitedChecksOptions);
        routes.put("backgroundcheck/options", this::seekerPlans);
        routes.put("provider/paidBasic/plan", this::paidBasicPlan);
        routes.put("upgrade/billingInformation", this::billingInformation);
        routes.put("provider/upgrade/subscription", this::providerSubscription);
        routes.put("seeker/upgrade/subscription", this::providerSubscription);
        routes.put("provider/upgrade/pricingPlans", this::pricingPlans);
        routes.put("seeker/upgrade/pricingPlans", this::seekerPricingPlans);
        routes.put("creditCard/token", this::cardToken);
        routes.put("provider/payout/debitCard", this::payoutCard);
        routes.put("payment/provider/request/decline", this::declineRequest);
        routes.put("payment/provider/request", this::paymentRequest);
        routes.put("seeker/smsOptIn", this::smsOptIn);
        routes.put("paymentCenter/contactedSeekers", call -> contacted(call, true));
        routes.put("paymentCenter/contactedProviders", call -> contacted(call, false));
    }

    /**
     * SelectContactActivity, GET with start and max: the families (or caregivers) the caller has a message thread with,
     * in the order the threads began.
     */
    private JsonObject contacted(ApiHandlers.Call call, boolean seekers) {
        BackendState.Member me = member(call);
        if (me == null) return noSession();
        int start = blank(call.str("start")) ? 0 : Integer.parseInt(call.str("start"));
        int max = blank(call.str("max")) ? 100 : Integer.parseInt(call.str("max"));
        java.util.Set<Integer> ids = new java.util.LinkedHashSet<>();
        MessageRoutes messages = MessageRoutes.of(state);
        synchronized (messages) {
            for (JsonObject thread : messages.threads) {
                int sender = thread.get("senderId").getAsInt();
                int recipient = Integer.parseInt(thread.get("recipientId").getAsString());
                if (sender == me.id) ids.add(recipient);
                else if (recipient == me.id) ids.add(sender);
            }
        }
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (int id : ids) {
            BackendState.Member other = state.member(id);
            if (other == null || "SEEKER".equals(other.memberType) != seekers) continue;
            JsonObject contact = new JsonObject();
            contact.addProperty("customName", SeekerRoutes.displayName(other));
            contact.addProperty("cityAndState", (SeekerRoutes.field(other, "city") + ", " + SeekerRoutes.field(other, "state")).replaceAll("^, |, $", ""));
            contact.addProperty("displayPhotoURL", "");
            contact.addProperty(seekers ? "seekerId" : "providerId", other.id);
            list.add(contact);
        }
        com.google.gson.JsonArray page = new com.google.gson.JsonArray();
        for (int i = start; i < list.size() && i < start + max; i++) page.add(list.get(i));
        JsonObject data = new JsonObject();
        data.add(seekers ? "seekersList" : "providersList", page);
        data.addProperty(seekers ? "seekerCount" : "providerCount", list.size());
        return ApiHandlers.ok(data);
    }

    /** Each family's SMS consent by member id, as seeker/smsOptIn last kept it (primaryPhone, smsAllowed). */
    public final Map<Integer, JsonObject> smsOptIns = new java.util.HashMap<>();

    /**
     * SmsPaymentOptInActivity, POST: with a primaryPhone (ten digits) the family opts in on that number; without one it
     * opts out. A number that is not ten digits cannot take texts and is refused as the text service refuses it.
     */
    private JsonObject smsOptIn(ApiHandlers.Call call) {
        BackendState.Member member = member(call);
        if (member == null) return noSession();
        String phone = call.str("primaryPhone");
        if (!blank(phone) && !phone.matches("[0-9]{10}")) {
            return ApiHandlers.error(TWILIO_VALIDATION_FAILED, "primaryPhone", "This number cannot receive text messages.");
        }
        JsonObject consent = new JsonObject();
        consent.addProperty("primaryPhone", blank(phone) ? "" : phone);
        consent.addProperty("smsAllowed", !blank(phone));
        synchronized (this) {
            smsOptIns.put(member.id, consent);
        }
        return ApiHandlers.ok(consent.deepCopy());
    }

    /** ServerStatus.TWILIO_VALIDATION_FAILED: the text service would not take the number. */
    private static final int TWILIO_VALIDATION_FAILED = 1914;

    /**
     * PaymentInfoLoader, GET: what the caller has on file (nothing until a card or payout form has saved it) and the
     * gateway's key. With a providerId (the payment form) only whether that caregiver takes recurring payments: those
     * go to a payout card on file.
     */
    private JsonObject paySetup(ApiHandlers.Call call) {
        BackendState.Member member = member(call);
        if (member == null) return noSession();
        if (!blank(call.str("providerId"))) {
            JsonObject payee = setups.get((int) Long.parseLong(call.str("providerId")));
            JsonObject data = new JsonObject();
            data.addProperty("enableRecurringPayments", payee != null && payee.has("bankInfoCompleted"));
            return ApiHandlers.ok(data);
        }
        JsonObject kept = setups.get(member.id);
        JsonObject data = kept == null ? new JsonObject() : kept.deepCopy();
        if (publishableKey != null) data.addProperty("stripePublishableKey", publishableKey);
        if (!data.has("personalInfoCompleted")) data.addProperty("personalInfoCompleted", false);
        if (!data.has("bankInfoCompleted")) data.addProperty("bankInfoCompleted", false);
        return ApiHandlers.ok(data);
    }

    /** ScheduleRepository.update, JSON POST: keeps the schedule's pay settings under its display name. */
    private JsonObject updateSchedule(ApiHandlers.Call call) {
        String name = call.str("displayName");
        if (name == null || name.isEmpty()) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "displayName", "The schedule has no caregiver.");
        }
        schedules.put(name, call.json.deepCopy());
        return ApiHandlers.ok(call.json.deepCopy());
    }

    /** NonBookingProvider, JSON POST: keeps the event as sent. */
    private JsonObject logEvent(ApiHandlers.Call call) {
        synchronized (events) {
            events.add(call.json.deepCopy());
        }
        return ApiHandlers.ok(new JsonObject());
    }

    // ---- a caregiver's screening ----

    private BackendState.Member member(ApiHandlers.Call call) {
        BackendState.Session session = state.session(call.authToken());
        return session != null ? session.member : null;
    }

    private synchronized JsonObject screening(BackendState.Member member) {
        return screenings.computeIfAbsent(member.id, id -> new JsonObject());
    }

    private static JsonObject noSession() {
        return ApiHandlers.error(ApiHandlers.INVALID_AUTH_TOKEN, "authToken", "Please log in again.");
    }

    /**
     * ScreeningViewModel.loadAccount, GET: the name the member enrolled with and what the screening has kept. The
     * account form's POST (AccountDataSource) keeps the fields it sends and answers the account as now stored.
     */
    private JsonObject providerAccount(ApiHandlers.Call call) {
        BackendState.Member member = member(call);
        if (member == null) return noSession();
        JsonObject kept = screening(member);
        synchronized (this) {
            for (String field : call.json.keySet()) {
                if (!field.equals("confirmEmail")) kept.add(field, call.json.get(field));
            }
        }
        JsonObject data = new JsonObject();
        for (String field : new String[]{"firstName", "middleName", "lastName", "gender", "birthDate", "phone"}) {
            if (kept.has(field)) data.add(field, kept.get(field));
            else if (member.profile != null && member.profile.has(field)) data.add(field, member.profile.get(field));
        }
        JsonObject address = new JsonObject();
        for (String field : new String[]{"addressLine1", "addressLine2", "city", "state", "zip"}) {
            if (kept.has(field)) address.add(field, kept.get(field));
        }
        data.add("address", address);
        for (String field : new String[]{"smsOptedIn", "videoCallOptedIn"}) {
            if (kept.has(field)) data.addProperty(field, Boolean.parseBoolean(kept.get(field).getAsString()));
        }
        data.addProperty("email", kept.has("email") ? kept.get("email").getAsString() : member.email);
        data.addProperty("memberId", String.valueOf(member.id));
        JsonObject general = AccountRoutes.general(member, data);
        general.remove("seekerId");
        general.addProperty("providerId", member.id);
        general.addProperty("status", member.overallStatus == null ? "" : member.overallStatus);
        general.addProperty("isUnderAge", underAge(ReviewRoutes.text(data, "birthDate")));
        general.addProperty("smsOptedIn", data.has("smsOptedIn") && data.get("smsOptedIn").getAsBoolean());
        general.addProperty("videoCallOptedIn", data.has("videoCallOptedIn") && data.get("videoCallOptedIn").getAsBoolean());
        data.add("general", general);
        return ApiHandlers.ok(data);
    }

    /** Whether the birth date kept (MM/dd/yyyy) is less than 18 years ago; no date kept, no. */
    private static boolean underAge(String birthDate) {
        try {
            return java.time.LocalDate.parse(birthDate, java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy"))
                .plusYears(18).isAfter(java.time.LocalDate.now());
        } catch (java.time.format.DateTimeParseException notKept) {
            return false;
        }
    }

    /** EnrollmentManager.submitEnrollment, JSON POST: the signed disclosure; it must say when it was authorized. */
    private JsonObject disclosure(ApiHandlers.Call call) {
        BackendState.Member member = member(call);
        if (member == null) return noSession();
        String authorized = call.str("fcraDisclosure");
        if (authorized == null || authorized.isEmpty()) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "fcraDisclosure", "Please read and accept the disclosure.");
        }
        JsonObject disclosure = call.json.deepCopy();
        screening(member).add("disclosure", disclosure);
        return ApiHandlers.ok(disclosure);
    }

    /** RequestPaymentActivity, GET: the caregiver's benefits as kept, none when there are none. */
    private JsonObject providerBenefits(ApiHandlers.Call call) {
        BackendState.Member member = member(call);
        if (member == null) return noSession();
        JsonObject kept = benefits.get(member.id);
        return ApiHandlers.ok(kept == null ? new JsonObject() : kept.deepCopy());
    }

    /** RequestPaymentActivity.loadCreditsInfo, GET: the member's credits as kept, none when there are none. */
    private JsonObject creditsInfo(ApiHandlers.Call call) {
        BackendState.Member member = member(call);
        if (member == null) return noSession();
        JsonObject kept = credits.get(member.id);
        if (kept != null) return ApiHandlers.ok(kept.deepCopy());
        JsonObject none = new JsonObject();
        none.addProperty("availablePoints", 0);
        none.addProperty("availableAmount", 0.0);
        none.addProperty("toolTip", "");
        return ApiHandlers.ok(none);
    }

    /**
     * RequestPaymentActivity.fetchComputedPayAmount, GET: the charge of the amount, expenses and tip sent. The stand-in adds
     * no fees; the credits offered are used up to the total and at most as many as the member has.
     */
    private JsonObject computePayAmount(ApiHandlers.Call call) {
        BackendState.Member member = member(call);
        if (member == null) return noSession();
        double total = number(call.str("p2pAmount")) + number(call.str("reimbursementFees")) + number(call.str("tip"));
        JsonObject kept = credits.get(member.id);
        double available = kept == null ? 0.0 : kept.get("availableAmount").getAsDouble();
        double redeemed = Math.min(Math.min(number(call.str("usableCreditAmount")), available), total);
        JsonObject charge = new JsonObject();
        charge.addProperty("total", total);
        charge.addProperty("careFee", 0.0);
        charge.addProperty("serviceFee", 0.0);
        charge.addProperty("creditsRedeemed", redeemed);
        charge.addProperty("totalAfterUsingCredits", total - redeemed);
        return ApiHandlers.ok(charge);
    }

    /** RequestPaymentActivity, GET: the caller's card on file (creditCard/subscription/profile), by its last four digits. */
    private JsonObject creditCardProfiles(ApiHandlers.Call call) {
        BackendState.Member member = member(call);
        if (member == null) return noSession();
        JsonObject answer = new JsonObject();
        com.google.gson.JsonArray profiles = new com.google.gson.JsonArray();
        JsonObject card = cardProfiles.get(member.id);
        if (card != null) {
            JsonObject profile = card.deepCopy();
            profile.addProperty("lastFour", card.get("lastFourDigits").getAsString());
            profiles.add(profile);
        }
        answer.add("creditCardProfiles", profiles);
        return ApiHandlers.ok(answer);
    }

    /**
     * NextStepListener, form POST: a family's payment to a caregiver, kept as sent (no card is charged). The payee must
     * be a member, the payer must have a card on file and a recurring payment (one with a frequency) its start date.
     */
    private JsonObject pay(ApiHandlers.Call call) {
        BackendState.Member member = member(call);
        if (member == null) return noSession();
        if (blank(call.str("providerId")) || number(call.str("total")) <= 0) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "total", "Enter the amount to pay.");
        }
        if (state.member((int) Long.parseLong(call.str("providerId"))) == null) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "providerId", "We couldn't find this caregiver.");
        }
        if (!cardProfiles.containsKey(member.id)) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "creditCard", "Add a credit card to pay with.");
        }
        if (!blank(call.str("frequency")) && blank(call.str("nextPaymentDate"))) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "nextPaymentDate", "Choose the date the recurring payments start on.");
        }
        JsonObject payment = new JsonObject();
        payment.addProperty("paymentId", payments.size() + 1L);
        payment.addProperty("payerId", member.id);
        payment.addProperty("providerId", Long.parseLong(call.str("providerId")));
        for (String field : new String[]{"serviceId", "note", "frequency", "nextPaymentDate"}) {
            if (call.str(field) != null) payment.addProperty(field, call.str(field));
        }
        for (String field : new String[]{"p2pAmount", "reimbursementFees", "total", "usableCreditAmount"}) {
            payment.addProperty(field, number(call.str(field)));
        }
        if (!blank(call.str("frequency"))) {
            JsonObject recurring = new JsonObject();
            long id = recurringPayments.size() + 1L;
            recurring.addProperty("recurringPaymentId", id);
            recurring.addProperty("payerId", member.id);
            recurring.addProperty("payeeMemberId", payment.get("providerId").getAsLong());
            recurring.addProperty("frequency", call.str("frequency"));
            recurring.addProperty("nextPaymentDate", call.str("nextPaymentDate"));
            recurring.addProperty("serviceId", call.str("serviceId"));
            recurring.addProperty("note", call.str("note"));
            recurring.addProperty("p2pAmount", number(call.str("p2pAmount")));
            recurring.addProperty("reimbursementFee", number(call.str("reimbursementFees")));
            recurring.addProperty("total", number(call.str("total")));
            recurring.addProperty("status", "ACTIVE");
            recurringPayments.put(id, recurring);
            payment.addProperty("recurringPaymentId", id);
        }
        payments.add(payment);
        return ApiHandlers.ok(payment.deepCopy());
    }

    /**
     * RecurringPaymentsViewModel, GET (the stand-in's own name, as the code doesn't name the call): the caller's recurring
     * payments still active, each with its payee's name.
     */
    private JsonObject recurringList(ApiHandlers.Call call) {
        BackendState.Member member = member(call);
        if (member == null) return noSession();
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        synchronized (this) {
            for (JsonObject recurring : recurringPayments.values()) {
                if (recurring.get("payerId").getAsInt() != member.id || !"ACTIVE".equals(recurring.get("status").getAsString())) continue;
                JsonObject row = recurring.deepCopy();
                BackendState.Member payee = state.member(recurring.get("payeeMemberId").getAsInt());
                String name = payee == null ? "" : (SeekerRoutes.field(payee, "firstName") + " " + SeekerRoutes.field(payee, "lastName")).trim();
                row.addProperty("displayName", name);
                row.addProperty("profileImageUrl", "");
                list.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("recurringPayments", list);
        return ApiHandlers.ok(data);
    }

    /** The member's own recurring payment that the call names, or null. */
    private JsonObject recurring(ApiHandlers.Call call, BackendState.Member member) {
        JsonObject recurring = blank(call.str("recurringPaymentId")) ? null : recurringPayments.get(Long.parseLong(call.str("recurringPaymentId")));
        return recurring != null && recurring.get("payerId").getAsInt() == member.id ? recurring : null;
    }

    private static JsonObject noRecurring() {
        return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "recurringPaymentId", "This recurring payment no longer exists.");
    }

    /** ScheduleRequests, form POST: a recurring payment's frequency, next date and amounts as edited; its total follows. */
    private JsonObject updateRecurring(ApiHandlers.Call call) {
        BackendState.Member member = member(call);
        if (member == null) return noSession();
        JsonObject recurring = recurring(call, member);
        if (recurring == null) return noRecurring();
        for (String field : new String[]{"frequency", "nextPaymentDate"}) {
            if (!blank(call.str(field))) recurring.addProperty(field, call.str(field));
        }
        for (String field : new String[]{"p2pAmount", "reimbursementFee", "hourlyRate", "noOfHours"}) {
            recurring.addProperty(field, number(call.str(field)));
        }
        recurring.addProperty("total", recurring.get("p2pAmount").getAsDouble() + recurring.get("reimbursementFee").getAsDouble());
        return ApiHandlers.ok(recurring.deepCopy());
    }

    /** ScheduleRequests, form POST: the next payment is skipped, so the next date moves on by one period of its frequency. */
    private JsonObject skipRecurring(ApiHandlers.Call call) {
        BackendState.Member member = member(call);
        if (member == null) return noSession();
        JsonObject recurring = recurring(call, member);
        if (recurring == null) return noRecurring();
        java.time.LocalDate next = java.time.LocalDate.parse(recurring.get("nextPaymentDate").getAsString());
        String frequency = recurring.get("frequency").getAsString();
        next = frequency.equals("MONTHLY") ? next.plusMonths(1) : next.plusWeeks(frequency.equals("BIWEEKLY") ? 2 : 1);
        recurring.addProperty("nextPaymentDate", next.toString());
        return ApiHandlers.ok(recurring.deepCopy());
    }

    /** ScheduleRequests, form POST: all the recurring payment's payments to come are cancelled. */
    private JsonObject cancelRecurring(ApiHandlers.Call call) {
        BackendState.Member member = member(call);
        if (member == null) return noSession();
        JsonObject recurring = recurring(call, member);
        if (recurring == null) return noRecurring();
        recurring.addProperty("status", "CANCELLED");
        return ApiHandlers.ok(recurring.deepCopy());
    }

    private static double number(String s) {
        return blank(s) ? 0.0 : Double.parseDouble(s);
    }

    /** ConsentStore.recordConsent, JSON POST: the consent to continuous monitoring, its region and agency, kept in the caregiver's screening. */
    private JsonObject continuousMonitoringConsent(ApiHandlers.Call call) {
        BackendState.Member member = member(call);
        if (member == null) return noSession();
        JsonObject consent = call.json == null ? new JsonObject() : call.json.deepCopy();
        screening(member).add("continuousMonitoringConsent", consent);
        return ApiHandlers.ok(consent.deepCopy());
    }

    /** ReportAbuseDetailsViewModel.reportAbuse, form POST: what is reported, the member, the kind of report and its details. */
    private JsonObject reportAbuse(ApiHandlers.Call call) {
        BackendState.Member member = member(call);
        if (member == null) return noSession();
        if (blank(call.str("details")) || blank(call.str("reportedMemberId"))) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "details", "Tell us what happened.");
        }
        JsonObject report = new JsonObject();
        report.addProperty("reporterId", member.id);
        for (String field : new String[]{"contentType", "contentId", "abuseType", "abuseSubType", "details"}) report.addProperty(field, call.str(field));
        report.addProperty("reportedMemberId", Long.parseLong(call.str("reportedMemberId")));
        abuseReports.add(report);
        return ApiHandlers.ok(report.deepCopy());
    }

    /** ScreeningViewModel.submitStep, JSON POST: the name step needs a legal first and last name and an adult's birth date, the address step a ZIP. */
    private JsonObject screeningStep(ApiHandlers.Call call) {
        BackendState.Member member = member(call);
        if (member == null) return noSession();
        String step = call.str("step");
        String[] fields;
        if ("Name".equals(step)) {
            if (blank(call.str("firstName")) || blank(call.str("lastName"))) {
                return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "lastName", "Enter your legal first and last name.");
            }
            Integer age = age(call.str("birthDate"));
            if (age == null) return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "birthDate", "Enter your birth date as MM/DD/YYYY.");
            if (age < 18) return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "birthDate", "You must be 18 or older to be screened.");
            fields = new String[]{"firstName", "middleName", "lastName", "gender", "birthDate"};
        } else if ("Address".equals(step)) {
            if (blank(call.str("addressLine1")) || call.str("zip") == null || !call.str("zip").matches("[0-9]{5}")) {
                return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "zip", "Enter your street address and a 5-digit ZIP code.");
            }
            fields = new String[]{"addressLine1", "addressLine2", "city", "state", "zip"};
        } else {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "step", "Unknown screening step.");
        }
        JsonObject kept = screening(member);
        for (String field : fields) {
            if (call.str(field) != null) kept.addProperty(field, call.str(field));
        }
        return ApiHandlers.ok(new JsonObject());
    }

    /** ScreeningViewModel.submitSsn, JSON POST: the SSN trace is asked for once the earlier steps are kept; only the last four digits stay. */
    private JsonObject ssnCheck(ApiHandlers.Call call) {
        BackendState.Member member = member(call);
        if (member == null) return noSession();
        if (call.str("screenName") != null) return legalInfo(call, member);
        String ssn = call.str("ssn");
        if (ssn == null || !ssn.matches("[0-9]{9}")) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "ssn", "Enter a 9-digit Social Security number.");
        }
        JsonObject kept = screening(member);
        if (!kept.has("lastName") || !kept.has("zip")) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "ssn", "Finish your name and address first.");
        }
        JsonObject trace = new JsonObject();
        trace.addProperty("ssnLastFour", ssn.substring(5));
        trace.addProperty("status", "PENDING");
        kept.add("ssnTrace", trace);
        return ApiHandlers.ok(trace.deepCopy());
    }

    /**
     * CareCheckIntroductionActivity, GET: the caregiver's CareCheck as the screening keeps it: offered to caregivers,
     * the SSN trace's status once one was asked for (empty before), whether the address kept is in California,
     * whether a check was made (provider/careCheck/create), whether the FCRA disclosure must be signed again (the one
     * kept was signed over a year ago), and the paid-basic offer while plans are configured.
     */
    private JsonObject ssnCheckResult(ApiHandlers.Call call) {
        BackendState.Member member = member(call);
        if (member == null) return noSession();
        JsonObject kept = screening(member);
        JsonObject data = new JsonObject();
        data.addProperty("careCheckExists", kept.has("careCheck"));
        data.addProperty("enabled", "SITTER".equals(member.memberType) || "PROVIDER".equals(member.memberType));
        data.addProperty("isResponseEmpty", !kept.has("ssnTrace"));
        if (kept.has("ssnTrace")) data.add("ssnTraceStatus", kept.getAsJsonObject("ssnTrace").get("status"));
        data.addProperty("fromCalifornia", kept.has("state") && "CA".equalsIgnoreCase(kept.get("state").getAsString()));
        data.addProperty("featured", "PREMIUM".equals(member.subscriptionType));
        data.addProperty("showFederalAndStateDisclosure", disclosureExpired(kept));
        synchronized (this) {
            data.addProperty("paidBasic", subscriptions.containsKey(member.id));
            if ("SITTER".equals(member.memberType) && !paidBasicPlans.isEmpty()) {
                JsonObject details = new JsonObject();
                details.addProperty("paidBasicFeatureEnabled", true);
                details.addProperty("eligibleForPaidBasicPlan", !subscriptions.containsKey(member.id));
                details.addProperty("creditCardOnFile", cardProfiles.containsKey(member.id));
                details.add("pricingPlanFee", paidBasicPlans.get(0).get("pricingPlanFee"));
                data.add("paidBasicDetails", details);
            }
        }
        return ApiHandlers.ok(data);
    }

    /** Whether the kept disclosure (enroll/provider/disclosure) was signed more than a year ago; none kept, no. */
    private static boolean disclosureExpired(JsonObject kept) {
        if (!kept.has("disclosure") || !kept.getAsJsonObject("disclosure").has("fcraDisclosure")) return false;
        try {
            java.time.Instant signed = java.time.Instant.parse(kept.getAsJsonObject("disclosure").get("fcraDisclosure").getAsString());
            return signed.isBefore(java.time.Instant.now().minus(java.time.Duration.ofDays(365)));
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** CareCheckIntroViewModel.createCareCheck, POST: the check is made (and its time kept) once the SSN trace is verified (or awaits it). */
    private JsonObject createCareCheck(ApiHandlers.Call call) {
        BackendState.Member member = member(call);
        if (member == null) return noSession();
        JsonObject kept = screening(member);
        String status = kept.has("ssnTrace") ? kept.getAsJsonObject("ssnTrace").get("status").getAsString() : "";
        if (!"VERIFIED".equals(status) && !"CREATE".equals(status)) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "ssn", "Your Social Security number is not verified yet.");
        }
        kept.addProperty("careCheck", true);
        kept.addProperty("careCheckTLM", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm").format(new java.util.Date()));
        return ApiHandlers.ok(new JsonObject());
    }

    /**
     * CaptureLegalInfoAndSSNViewModel.updateAccount, JSON POST: one page of the SSN capture screen, told by its
     * screenName; "Name" needs a legal first and last name and an adult's birth date, any other the address with a ZIP.
     */
    private JsonObject legalInfo(ApiHandlers.Call call, BackendState.Member member) {
        String[] fields;
        if ("Name".equals(call.str("screenName"))) {
            if (blank(call.str("firstName")) || blank(call.str("lastName"))) {
                return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "lastName", "Enter your legal first and last name.");
            }
            Integer age = age(call.str("dateOfBirth"));
            if (age == null) return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "dateOfBirth", "Enter your birth date as MM/DD/YYYY.");
            if (age < 18) return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "dateOfBirth", "You must be 18 or older to be screened.");
            fields = new String[]{"firstName", "middleName", "lastName", "gender"};
        } else {
            if (blank(call.str("addressLine1")) || call.str("zip") == null || !call.str("zip").matches("[0-9]{5}")) {
                return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "zip", "Enter your street address and a 5-digit ZIP code.");
            }
            fields = new String[]{"addressLine1", "addressLine2", "city", "state", "zip"};
        }
        JsonObject kept = screening(member);
        for (String field : fields) {
            if (call.str(field) != null) kept.addProperty(field, call.str(field));
        }
        if (call.str("dateOfBirth") != null) kept.addProperty("birthDate", call.str("dateOfBirth"));
        return ApiHandlers.ok(new JsonObject());
    }

    /** The disclosure screens, GET: a caregiver whose state (as the screening or the profile keeps it) is California gets its disclosure too. */
    private JsonObject stateDisclosure(ApiHandlers.Call call) {
        BackendState.Member member = member(call);
        if (member == null) return noSession();
        JsonObject kept = screening(member);
        String memberState = kept.has("state") ? kept.get("state").getAsString()
                : member.profile != null && member.profile.has("state") ? member.profile.get("state").getAsString() : "";
        JsonObject data = new JsonObject();
        data.addProperty("state", memberState);
        data.addProperty("showStateBGCDisclosure", "CA".equalsIgnoreCase(memberState));
        return ApiHandlers.ok(data);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Years since an MM/dd/yyyy birth date; null when it is not one. */
    private static Integer age(String birthDate) {
        try {
            java.time.LocalDate born = java.time.LocalDate.parse(birthDate, java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy"));
            return java.time.Period.between(born, java.time.LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- purchases: nothing is charged, so every member stays unpaid unless a test marks it paid ----

    /** The offers each member has bought, by member id (only a member a test marked paid gets one). */
    public final Map<Integer, java.util.List<String>> offers = new java.util.HashMap<>();

    /** Marks a member paid, as the billing service would after a charge; only tests call this. */
    public synchronized void markPaid(BackendState.Member member) {
        member.subscriptionType = "PREMIUM";
    }

    /** c_2.purchaseOneTimeOffer, form POST: the one-time offer of the background check upsell; an unpaid member's card is refused. */
    private JsonObject buyOneTimeOffer(ApiHandlers.Call call) {
        BackendState.Member member = member(call);
        if (member == null) return noSession();
        String offer = call.str("oneTimeOffer");
        if (blank(offer)) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "oneTimeOffer", "Choose an offer first.");
        }
        if (!"PREMIUM".equals(member.subscriptionType)) {
            return ApiHandlers.error(1501, "payment", "Your payment could not be processed.");
        }
        synchronized (this) {
            offers.computeIfAbsent(member.id, id -> new java.util.ArrayList<>()).add(offer);
        }
        JsonObject data = new JsonObject();
        data.addProperty("oneTimeOffer", offer);
        return ApiHandlers.ok(data);
    }

    /** The unlimited background checks offer (type, price, quantity, texts, records), as the server is configured; a test sets it up. */
    public JsonObject unlimitedChecksOffer;
    /** The disclaimers of that offer's order summary (subscription, additional, whether a box must be ticked). */
    public JsonObject unlimitedChecksDisclaimer;

    /**
     * SeekerUpgradeOfferActivity, GET: the offer with the member's account and its order summary; an offer the member
     * has bought is no longer offered.
     */
    private JsonObject unlimitedChecksOptions(ApiHandlers.Call call) {
        BackendState.Member member = member(call);
        if (member == null) return noSession();
        synchronized (this) {
            JsonObject offer = unlimitedChecksOffer;
            if (offer == null || unlimitedChecksDisclaimer == null
                    || offers.getOrDefault(member.id, java.util.List.of()).contains(offer.get("type").getAsString())) {
                return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "offer", "There is no offer for you right now.");
            }
            JsonObject account = new JsonObject();
            account.addProperty("email", member.email);
            account.addProperty("memberId", String.valueOf(member.id));
            JsonObject summary = new JsonObject();
            summary.add("disclaimer", unlimitedChecksDisclaimer.deepCopy());
            JsonObject data = new JsonObject();
            data.add("offer", offer.deepCopy());
            data.add("account", account);
            data.add("orderSummary", summary);
            return ApiHandlers.ok(data);
        }
    }

    // ---- a declined payment request ----

    /** The payment requests each member declined (paymentRequestId, reason, comment), by member id. */
    public final Map<Integer, java.util.List<JsonObject>> declinedRequests = new java.util.HashMap<>();

    /**
     * RequestPaymentClickListener, POST: a caregiver asks a family for a payment; the family and an amount above 0 are
     * needed, and the request is kept with its id and the caregiver's. With a paymentRequestId (the family paying it)
     * the stored request is answered.
     */
    private JsonObject paymentRequest(ApiHandlers.Call call) {
        BackendState.Member member = member(call);
        if (member == null) return noSession();
        synchronized (this) {
            if (!blank(call.str("paymentRequestId"))) {
                long id = Long.parseLong(call.str("paymentRequestId"));
                for (JsonObject request : paymentRequests) {
                    if (request.get("paymentRequestId").getAsLong() == id) return ApiHandlers.ok(request.deepCopy());
                }
                return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "paymentRequestId", "This payment request no longer exists.");
            }
            if (blank(call.str("seekerId")) || blank(call.str("amount")) || Double.parseDouble(call.str("amount")) <= 0) {
                return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "amount", "Enter the amount to request.");
            }
            JsonObject request = new JsonObject();
            request.addProperty("paymentRequestId", paymentRequests.size() + 1L);
            request.addProperty("providerId", member.id);
            request.addProperty("seekerId", Long.parseLong(call.str("seekerId")));
            for (String field : new String[]{"serviceId", "note"}) request.addProperty(field, call.str(field));
            for (String field : new String[]{"amount", "p2pAmount", "reimbursementFees", "hourlyRate", "noOfHours"}) {
                request.addProperty(field, blank(call.str(field)) ? 0.0 : Double.parseDouble(call.str(field)));
            }
            paymentRequests.add(request);
            return ApiHandlers.ok(request.deepCopy());
        }
    }

    /** u90.FeatureFlagHolder.submitReason, form POST (this stand-in's own name): keeps the decline; a reason is needed. */
    private JsonObject declineRequest(ApiHandlers.Call call) {
        BackendState.Member member = member(call);
        if (member == null) return noSession();
        if (blank(call.str("paymentRequestId")) || blank(call.str("reason"))) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "reason", "Choose why you are declining this request.");
        }
        JsonObject decline = new JsonObject();
        decline.addProperty("paymentRequestId", Long.parseLong(call.str("paymentRequestId")));
        decline.addProperty("reason", call.str("reason"));
        decline.addProperty("comment", call.str("comment"));
        synchronized (this) {
            declinedRequests.computeIfAbsent(member.id, id -> new java.util.ArrayList<>()).add(decline);
        }
        return ApiHandlers.ok(decline.deepCopy());
    }

    // ---- the paid-basic plan a caregiver is offered ----

    /** The paid-basic plans offered to caregivers (PaidBasicPlan's fields), as the server is configured; a test sets them up. */
    public final java.util.List<JsonObject> paidBasicPlans = new java.util.ArrayList<>();

    /**
     * rj.PaidBasicViewModel, GET (this stand-in's own name, as the code doesn't name the call): the paid-basic plan on
     * offer, to a caregiver who has not paid; a paid member or a seeker is offered none.
     */
    private JsonObject paidBasicPlan(ApiHandlers.Call call) {
        BackendState.Member member = member(call);
        if (member == null) return noSession();
        synchronized (this) {
            if (!"SITTER".equals(member.memberType) || "PREMIUM".equals(member.subscriptionType) || paidBasicPlans.isEmpty()) {
                return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "plan", "There is no plan to buy for this account.");
            }
            return ApiHandlers.ok(paidBasicPlans.get(0).deepCopy());
        }
    }

    /** The premium plans offered to caregivers (id, name, price, numberOfMonths, billingMonths), as the server is configured; a test sets them up. */
    public final java.util.List<JsonObject> premiumPlans = new java.util.ArrayList<>();

    /** ProviderSelectPlan, GET: the premium plans, to a caregiver who is not premium yet; a premium member is offered none. */
    private JsonObject pricingPlans(ApiHandlers.Call call) {
        return plansOffered(call, premiumPlans, "pricingPlans");
    }

    /** The plans offered to the calling member who is not premium yet, under the key its screen reads; a premium member is offered none. */
    private JsonObject plansOffered(ApiHandlers.Call call, java.util.List<JsonObject> offered, String key) {
        BackendState.Member member = member(call);
        if (member == null) return noSession();
        if ("PREMIUM".equals(member.subscriptionType)) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "plan", "There is no plan to buy for this account.");
        }
        com.google.gson.JsonArray plans = new com.google.gson.JsonArray();
        synchronized (this) {
            for (JsonObject plan : offered) plans.add(plan.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add(key, plans);
        return ApiHandlers.ok(data);
    }

    /** A seeker's premium plans on offer (planId, price, duration, durationTag, rate, recommended), as the server is configured; a test sets them up. */
    public final java.util.List<JsonObject> seekerPremiumPlans = new java.util.ArrayList<>();

    /** PlanViewModel, GET: the seeker's premium plans, to a member who is not premium yet; a premium member is offered none. */
    private JsonObject seekerPricingPlans(ApiHandlers.Call call) {
        return plansOffered(call, seekerPremiumPlans, "plans");
    }

    /** The plans each member bought at checkout, by member id, as provider/ (or seeker/) upgrade/subscription kept them. */
    public final Map<Integer, java.util.List<JsonObject>> subscriptions = new java.util.HashMap<>();

    /**
     * The plan of that id among those offered (the paid-basic plans, the caregivers' and the families' premium plans,
     * whichever name their screens give the id), billed at its fee or price; a premium plan is billed as "Premium".
     */
    private synchronized JsonObject planOnOffer(String pricingPlanId) {
        java.util.List<JsonObject> offered = new java.util.ArrayList<>(paidBasicPlans);
        offered.addAll(premiumPlans);
        offered.addAll(seekerPremiumPlans);
        for (JsonObject plan : offered) {
            for (String key : new String[] {"pricingPlanId", "planId", "name"}) {
                if (plan.has(key) && plan.get(key).getAsString().equals(pricingPlanId)) {
                    JsonObject billed = plan.deepCopy();
                    if (!billed.has("pricingPlanFee")) billed.add("pricingPlanFee", plan.get("price"));
                    if (!paidBasicPlans.contains(plan) && !billed.has("packageTier")) billed.addProperty("packageTier", "Premium");
                    return billed;
                }
            }
        }
        return null;
    }

    private static com.google.gson.JsonArray planLines(String label, double fee) {
        JsonObject line = new JsonObject();
        line.addProperty("label", label);
        line.addProperty("value", String.format(java.util.Locale.US, "$%.2f", fee));
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        list.add(line);
        return list;
    }

    /** The promo codes the server takes at a caregiver's checkout, each with the amount it takes off; a test sets them up. */
    public final Map<String, Double> promoCodes = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * billing.BillingViewModel, GET (this stand-in's own name, as the code doesn't name the call): the member's account as
     * its profile holds it (names, birth date, ZIP) and the order summary of the plan asked for, at its fee less the
     * discount of the promo code sent with it; a code the server doesn't take is refused.
     */
    private JsonObject billingInformation(ApiHandlers.Call call) {
        BackendState.Member member = member(call);
        if (member == null) return noSession();
        JsonObject plan = planOnOffer(call.str("pricingPlanId"));
        if (plan == null) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "pricingPlanId", "There is no such plan.");
        }
        JsonObject account = new JsonObject();
        for (String name : new String[] {"firstName", "lastName", "birthDate", "billingZip"}) {
            if (member.profile.has(name)) account.add(name, member.profile.get(name));
        }
        double fee = plan.get("pricingPlanFee").getAsDouble();
        String label = plan.has("packageTier") ? plan.get("packageTier").getAsString() : "Plan";
        JsonObject summary = new JsonObject();
        summary.add("planList", planLines(label, fee));
        String promoCode = call.str("promoCode");
        if (!blank(promoCode)) {
            Double discount = promoCodes.get(promoCode);
            if (discount == null) return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "promoCode", "This promo code is not valid.");
            summary.add("discountList", planLines("Promo code " + promoCode, discount));
            fee = Math.max(0, fee - discount);
        }
        summary.add("totalList", planLines("Total", fee));
        summary.addProperty("autoRenew", plan.has("autoRenew") && plan.get("autoRenew").getAsBoolean());
        if (plan.has("footerText")) summary.add("footerText", plan.get("footerText"));
        JsonObject data = new JsonObject();
        data.add("account", account);
        data.add("orderSummary", summary);
        return ApiHandlers.ok(data);
    }

    /**
     * BillingInformation, form POST: a caregiver's (or family's) plan bought with the card on file (useCCOnFile), a card
     * token or the card typed.
     * Nothing is charged here, so an unpaid member is refused as a declined card is; a member a test marked paid gets
     * the plan kept and its order confirmation.
     */
    private JsonObject providerSubscription(ApiHandlers.Call call) {
        BackendState.Member member = member(call);
        if (member == null) return noSession();
        JsonObject plan = planOnOffer(call.str("pricingPlanId"));
        if (plan == null) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "pricingPlanId", "There is no such plan.");
        }
        if (!"PREMIUM".equals(member.subscriptionType)) {
            return ApiHandlers.error(1501, "payment", "Your payment could not be processed.");
        }
        JsonObject bought = new JsonObject();
        bought.addProperty("pricingPlanId", call.str("pricingPlanId"));
        bought.addProperty("pricingSchemeId", call.str("pricingSchemeId"));
        bought.addProperty("promoCode", call.str("promoCode"));
        bought.addProperty("useCCOnFile", "true".equals(call.str("useCCOnFile")));
        synchronized (this) {
            subscriptions.computeIfAbsent(member.id, id -> new java.util.ArrayList<>()).add(bought);
        }
        double fee = plan.get("pricingPlanFee").getAsDouble();
        JsonObject data = new JsonObject();
        data.add("itemList", planLines(plan.has("packageTier") ? plan.get("packageTier").getAsString() : "Plan", fee));
        data.add("totalList", planLines("Total", fee));
        data.add("paymentList", planLines(bought.get("useCCOnFile").getAsBoolean() ? "Card on file" : "Card", fee));
        if (plan.has("footerText")) data.add("footerText", plan.get("footerText"));
        return ApiHandlers.ok(data);
    }

    /** The cards the gateway has tokenized: each token with the last four digits of the card it stands for. */
    public final Map<String, String> cardTokens = new java.util.concurrent.ConcurrentHashMap<>();

    /** PaymentGateway, form POST (the stand-in's own name): a card number of 13 to 19 digits gets a new token. */
    private JsonObject cardToken(ApiHandlers.Call call) {
        String number = call.str("cardNumber");
        if (number == null || !number.matches("[0-9]{13,19}")) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "cardNumber", "The card number is not valid.");
        }
        String token = java.util.UUID.randomUUID().toString();
        cardTokens.put(token, number.substring(number.length() - 4));
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        return ApiHandlers.ok(data);
    }

    /**
     * PaymentDataSource.saveDebitCard, form POST (the stand-in's own name): a token the gateway gave becomes the
     * caregiver's payout card; the set-up then has the bank details, and the personal ones when they were sent.
     */
    private JsonObject payoutCard(ApiHandlers.Call call) {
        BackendState.Member member = member(call);
        if (member == null) return noSession();
        String lastFour = call.str("token") == null ? null : cardTokens.get(call.str("token"));
        if (lastFour == null) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "token", "The card could not be added.");
        }
        JsonObject setup = setups.computeIfAbsent(member.id, id -> new JsonObject());
        synchronized (setup) {
            for (Map.Entry<String, String> field : call.params.entrySet()) {
                if (!field.getKey().equals("token") && !field.getKey().equals("ssnLastFour")) setup.addProperty(field.getKey(), field.getValue());
            }
            if (call.params.containsKey("ssnLastFour")) setup.addProperty("personalInfoCompleted", true);
            setup.addProperty("bankInfoCompleted", true);
            setup.addProperty("lastFour", lastFour);
            return ApiHandlers.ok(setup.deepCopy());
        }
    }

    // ---- a caregiver's own background checks (the driving-record check) ----

    /** The checks a caregiver may order (type, fee, title), as the server is configured; a test sets them up. */
    public final java.util.List<JsonObject> sitterChecks = new java.util.ArrayList<>();
    /** The checks each caregiver ordered, by member id, as backgroundcheck/submit kept them (the SSN left out). */
    public final Map<Integer, java.util.List<JsonObject>> orderedChecks = new java.util.HashMap<>();

    /** ProviderMVRInfoActivity, GET: the checks the caregiver has not ordered yet. */
    private JsonObject sitterOptions(ApiHandlers.Call call) {
        BackendState.Member member = member(call);
        if (member == null) return noSession();
        com.google.gson.JsonArray options = new com.google.gson.JsonArray();
        synchronized (this) {
            java.util.List<JsonObject> ordered = orderedChecks.getOrDefault(member.id, java.util.List.of());
            for (JsonObject check : sitterChecks) {
                String type = check.get("type").getAsString();
                if (ordered.stream().noneMatch(o -> type.equals(o.get("bgcType").getAsString()))) options.add(check.deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.add("backgroundCheckOptions", options);
        return ApiHandlers.ok(data);
    }

    /** DateUtil.fetchOrderSummary, GET: the plan at the fee asked for; no sales tax is charged on a check. */
    private JsonObject orderSummary(ApiHandlers.Call call) {
        String fee = call.str("planFee");
        if (fee == null || !fee.matches("[0-9]+")) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "planFee", "The plan has no fee.");
        }
        int amount = Integer.parseInt(fee);
        JsonObject data = new JsonObject();
        data.add("planList", lines("Background check", amount));
        data.add("salesTaxList", lines("Sales tax", 0));
        data.add("totalList", lines("Total", amount));
        return ApiHandlers.ok(data);
    }

    private static com.google.gson.JsonArray lines(String label, int dollars) {
        JsonObject line = new JsonObject();
        line.addProperty("label", label);
        line.addProperty("value", String.format(java.util.Locale.US, "$%d.00", dollars));
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        list.add(line);
        return list;
    }

    /** Each member's card on file, by member id, as the add-card screen kept it. */
    public final Map<Integer, JsonObject> cardProfiles = new java.util.concurrent.ConcurrentHashMap<>();
    private final java.util.concurrent.atomic.AtomicInteger lastCardProfileId = new java.util.concurrent.atomic.AtomicInteger();

    /**
     * ProfileResponseHandler, GET: the card on file, none until one is kept. CreditCardViewModel's POST with a token
     * the gateway gave keeps the card it stands for (its type, last four digits, expiry) and answers it.
     */
    private JsonObject subscriptionProfile(ApiHandlers.Call call) {
        BackendState.Member member = member(call);
        if (member == null) return noSession();
        String token = call.str("token");
        if (token == null) {
            JsonObject kept = cardProfiles.get(member.id);
            return ApiHandlers.ok(kept == null ? new JsonObject() : kept.deepCopy());
        }
        String lastFour = cardTokens.remove(token);
        if (lastFour == null) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "token", "Your card could not be saved.");
        }
        JsonObject profile = new JsonObject();
        profile.addProperty("profileId", lastCardProfileId.incrementAndGet());
        profile.addProperty("cardType", call.str("cardType"));
        profile.addProperty("lastFourDigits", lastFour);
        profile.addProperty("expiry", call.str("expiry"));
        profile.addProperty("isExpired", false);
        cardProfiles.put(member.id, profile);
        return ApiHandlers.ok(profile.deepCopy());
    }

    /** DateUtil.submitBackgroundCheck, JSON POST: the order needs a 9-digit SSN confirmed and is charged, so an unpaid member is refused. */
    private JsonObject submitBackgroundCheck(ApiHandlers.Call call) {
        BackendState.Member member = member(call);
        if (member == null) return noSession();
        String ssn = call.str("ssn");
        if (ssn == null || !ssn.matches("[0-9]{9}") || !ssn.equals(call.str("confirmSsn"))) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "ssn", "Enter your Social Security number twice.");
        }
        if (!"PREMIUM".equals(member.subscriptionType)) {
            return ApiHandlers.error(1501, "payment", "Your payment could not be processed.");
        }
        JsonObject order = call.json.deepCopy();
        order.remove("ssn");
        order.remove("confirmSsn");
        order.addProperty("ssnLastFour", ssn.substring(5));
        order.addProperty("status", "PENDING");
        synchronized (this) {
            orderedChecks.computeIfAbsent(member.id, id -> new java.util.ArrayList<>()).add(order);
        }
        return ApiHandlers.ok(order.deepCopy());
    }

    /** The finished reports (reportId, providerId, title, url, gender), as the check vendor handed them back; a test sets them up. */
    public final java.util.List<JsonObject> reports = new java.util.ArrayList<>();

    /** BGCSterlingReportActivity, GET with providerId (a seeker's reports on the caregiver) or reportId (that report). */
    private JsonObject reports(ApiHandlers.Call call) {
        if (member(call) == null) return noSession();
        String key = call.str("providerId") != null ? "providerId" : "reportId";
        String value = call.str(key);
        com.google.gson.JsonArray found = new com.google.gson.JsonArray();
        synchronized (this) {
            for (JsonObject report : reports) {
                if (value != null && report.has(key) && report.get(key).getAsString().equals(value)) found.add(report.deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.add("reports", found);
        return ApiHandlers.ok(data);
    }

    /** The checks a seeker may order on a caregiver (id, title, amount, detail, label, status), as the server is configured; a test sets them up. */
    public final java.util.List<JsonObject> seekerPlans = new java.util.ArrayList<>();

    /**
     * HooplaBgcSelectPlanViewModel, GET with the caregiver's providerId: the plans, whether the seeker's identity is
     * on file, and the caregiver's first name.
     */
    private JsonObject seekerPlans(ApiHandlers.Call call) {
        BackendState.Member member = member(call);
        if (member == null) return noSession();
        BackendState.Member provider = call.str("providerId") == null ? null : state.member(Integer.parseInt(call.str("providerId")));
        if (provider == null) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "providerId", "We couldn't find this caregiver.");
        }
        com.google.gson.JsonArray plans = new com.google.gson.JsonArray();
        synchronized (this) {
            for (JsonObject plan : seekerPlans) plans.add(plan.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("backgroundCheckOptionsList", plans);
        data.addProperty("isIdentityExists", identities.containsKey(member.id));
        if (provider.profile != null && provider.profile.has("firstName")) data.add("providerFirstName", provider.profile.get("firstName"));
        return ApiHandlers.ok(data);
    }

    // ---- a seeker's identity questions (KBA) ----

    /** The ZIP code and city each seeker's identity was given with, by member id; the questions are asked from them. */
    public final Map<Integer, JsonObject> identities = new java.util.HashMap<>();

    /**
     * BGCCollectSeekerKBAActivity: GET asks about the identity on file (its ZIP code and city among others); a POST of
     * the chosen positions passes when each is the identity's own answer. BGCCollectSeekerIdentityActivity POSTs the
     * identity itself (a found ZIP code with its city), which is kept as the member's identity and asked about.
     */
    private JsonObject knowledgeQuestions(ApiHandlers.Call call) {
        BackendState.Member member = member(call);
        if (member == null) return noSession();
        if (call.json.has("firstName")) {
            if (!call.json.has("zip") || !call.json.has("city")) {
                return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "zip", "Please enter a valid ZIP code.");
            }
            identities.put(member.id, call.json.deepCopy());
        }
        JsonObject identity = identities.get(member.id);
        if (identity == null) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "identity", "We could not find your identity details.");
        }
        com.google.gson.JsonArray questions = new com.google.gson.JsonArray();
        java.util.List<Integer> right = new java.util.ArrayList<>();
        for (String[] asked : new String[][]{{"zip", "Which of these ZIP codes have you lived in?"}, {"city", "Which of these cities have you lived in?"}}) {
            String own = identity.get(asked[0]).getAsString();
            java.util.List<String> answers = new java.util.ArrayList<>(java.util.List.of(own, own + " North", "None of these"));
            if ("zip".equals(asked[0])) answers = new java.util.ArrayList<>(java.util.List.of(
                    String.format("%05d", (Integer.parseInt(own) + 11111) % 100000), own, "None of these"));
            right.add(answers.indexOf(own));
            JsonObject question = new JsonObject();
            question.addProperty("text", asked[1]);
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            answers.forEach(list::add);
            question.add("answers", list);
            questions.add(question);
        }
        if (!call.json.has("answers")) {
            JsonObject data = new JsonObject();
            data.add("questions", questions);
            return ApiHandlers.ok(data);
        }
        com.google.gson.JsonArray given = call.json.getAsJsonArray("answers");
        for (int i = 0; i < right.size(); i++) {
            if (i >= given.size() || given.get(i).getAsInt() != right.get(i)) {
                return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "answers", "Your answers don't match our records. Please try again.");
            }
        }
        identity.addProperty("verified", true);
        return ApiHandlers.ok(identity.deepCopy());
    }
}
