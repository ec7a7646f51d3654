package app.member;

import android.content.SharedPreferences;

import app.resources.CareBaseApplication;

/**
 * Process-wide singleton whose state is restored from shared preferences when it is first created.
 */
public final class EnrollmentManager {
    public static volatile EnrollmentManager instance;
    public boolean checked = false;
    public MemberType enrollmentType;

    /**
     * Double-checked lazy creation: the instance is published only after enrollmentType has been
     * restored.
     */
    public static EnrollmentManager getInstance() {
        if (instance == null) {
            synchronized (EnrollmentManager.class) {
                if (instance == null) {
                    EnrollmentManager enrollmentManager = new EnrollmentManager();
                    CareBaseApplication.application.getClass();
                    SharedPreferences preferences = CareBaseApplication.getPreferences();
                    preferences.getString("EnrollmentManager.stashedServiceId", ServiceType.UNKNOWN.getValue());
                    // valueOf throws IllegalArgumentException if the stored name matches no
                    // MemberType constant. NONE is used when nothing is stored.
                    enrollmentManager.enrollmentType = MemberType.valueOf(preferences.getString("EnrollmentManager.enrollmentType", MemberType.NONE.name()));
                    instance = enrollmentManager;
                }
            }
        }
        return instance;
    }

    /**
     * Whether the member is enrolling, as the session keeps it (the photo screens ask either this or
     * SessionState.isEnrolling before the same enrollment event).
     */
    public static boolean isEnrolling() {
        return ((SessionState) SessionState.getInstance()).isEnrolling();
    }

    /** The caregiver's enrollment as the enrollment and screening screens report it to analytics. */
    public static final class ProviderEnrollment extends ProviderEnrollmentData {
        public String providerId = "";
        public String details = "";
        public String data = "";
        public String trackingSource = "";
        /** The enrollment's member type (SEEKER, PROVIDER), as the enrollment pages report it. */
        public String type = "";
        /** The number the caregiver gives at sign-up (ten digits), which the phone check texts a code to. */
        public String phoneNumber;
        public String email;
        public String firstName;
        public String lastName;
        public String password;
        public boolean isLegal = true;
        public java.util.Date dateOfBirth;
        public String howDidYouHearAboutUs;
        public boolean isFemale;
        /** Where the caregiver lives, as the ZIP code screen takes it. */
        public String zipCode;
        public String city;
        public String address;
        /** The new member's id, once the sign-up has made the account. */
        public String memberId;
        /** The value picked on the experience pages, handed on to the next step. */
        public String selectedValue;

        /** The ZIP code, under the name the screens after the ZIP code screen read it. */
        public String getZip() {
            return zipCode;
        }

        public String getSelectedValue() {
            return selectedValue;
        }

        /** The number, under the name the sign-up form gives it. */
        public String getPhone() {
            return phoneNumber;
        }

        public void setPhone(String phone) {
            this.phoneNumber = phone;
        }

        /** The date of birth, under the name the sign-up form gives it. */
        public java.util.Date getBirthDate() {
            return dateOfBirth;
        }

        public void setBirthDate(java.util.Date birthDate) {
            this.dateOfBirth = birthDate;
        }
    }

    /** The kinds of care under the name the sign-up screens give them: ServiceType's constants. */
    public static final class ServiceId {
        public static final ServiceType CHILD_CARE = ServiceType.CHILD_CARE;
        public static final ServiceType SENIOR_CARE = ServiceType.SENIOR_CARE;
        public static final ServiceType HOUSE_KEEPING = ServiceType.HOUSE_KEEPING;
        public static final ServiceType PET_CARE = ServiceType.PET_CARE;
        public static final ServiceType SPL_NEEDS = ServiceType.SPL_NEEDS;
        public static final ServiceType TUTORING = ServiceType.TUTORING;

        /** The kind of care whose identifier is value; UNKNOWN for any other. */
        public static ServiceType fromValue(String value) {
            for (ServiceType type : ServiceType.values()) {
                if (type.getValue().equals(value)) {
                    return type;
                }
            }
            return ServiceType.UNKNOWN;
        }

        /** The kind of care itself, as the ZIP code screen reports it. */
        public static ServiceType forServiceId(ServiceType serviceId) {
            return serviceId;
        }

        private ServiceId() {
        }
    }

    public ProviderEnrollment providerEnrollment = new ProviderEnrollment();
    public ProviderEnrollment enrollment = providerEnrollment;

    public static EnrollmentManager singleton() {
        return getInstance();
    }

    /** Hears whether the caregiver's signed disclosures were taken. */
    public interface EnrollmentListener {
        void onResult(boolean success, app.attribute.result.ServerStatus severity, String message);
    }

    /** As EnrollmentListener, for the state disclosures. */
    public interface ResultListener {
        void onResult(boolean success, app.attribute.result.ServerStatus severity, String message);
    }

    /**
     * Sends the caregiver's background check disclosure (enroll/provider/disclosure): when it was read and
     * authorized, whether a copy of the report is asked for, and whether it was the state form.
     */
    public static void submitEnrollment(String fcraDisclosure, String fcraAuthorization, boolean requestCopy, boolean stateDisclosure,
                                        network.CareRequestGroup group, EnrollmentListener listener) {
        app.attribute.result.ServerRequest request = new app.attribute.result.ServerRequest("enroll/provider/disclosure", 0);
        try {
            request.requestBody = new org.json.JSONObject().put("fcraDisclosure", fcraDisclosure).put("fcraAuthorization", fcraAuthorization)
                    .put("requestCopy", requestCopy).put("stateDisclosure", stateDisclosure).toString();
        } catch (org.json.JSONException e) {
            listener.onResult(false, app.attribute.result.ServerStatus.GENERAL_ERROR, e.getMessage());
            return;
        }
        request.send(new app.attribute.result.RequestQueue(), (json, status, field, message) -> {
            if (group.isCancelled()) {
                return;
            }
            listener.onResult(status == app.attribute.result.ServerStatus.OK, status, message);
        });
    }

    public static void submitRequest(String fcraDisclosure, String fcraAuthorization, boolean requestCopy, boolean stateDisclosure,
                                     network.CareRequestGroup group, ResultListener listener) {
        submitEnrollment(fcraDisclosure, fcraAuthorization, requestCopy, stateDisclosure, group, listener::onResult);
    }

    /** A seeker's enrollment begins: the type is kept, for the screens and starts that follow. */
    public void startSeekerEnrollment() {
        startEnrollment(MemberType.SEEKER);
    }

    /**
     * A seeker's basic information, checked by the server, starts the seeker's enrollment; the sign-up goes on
     * with it (name, e-mail, password, birth date as yyyy-MM-dd'T'HH:mm, and where they heard of the app).
     */
    public static void enrollSeeker(String firstName, String lastName, String email, String password, String dateOfBirth, String source) {
        EnrollmentManager manager = getInstance();
        manager.startSeekerEnrollment();
        ProviderEnrollment enrollment = manager.providerEnrollment;
        enrollment.firstName = firstName;
        enrollment.lastName = lastName;
        enrollment.email = email;
        enrollment.password = password;
        enrollment.dateOfBirth = app.core.util.DateUtil.parseDate(dateOfBirth, "yyyy-MM-dd'T'HH:mm");
        enrollment.howDidYouHearAboutUs = source;
    }

    /** A seeker's basic information as a later step sends it (the Backup Care form: name, e-mail, password). */
    public static void saveBasicInfo(String firstName, String lastName, String email, String password, String dateOfBirth, String source) {
        enrollSeeker(firstName, lastName, email, password, dateOfBirth, source);
    }

    /** Hears the server's answer to an account upgrade: its status and, on a refusal, its message. */
    public interface Callback {
        void onResult(app.attribute.result.ServerStatus severity, String error);
    }

    /**
     * Makes the member's account (e-mail and password) one of the given plan, at the address given
     * (enroll/seeker/upgrade, the stand-in's own name, as the code doesn't name the call); userName goes along.
     */
    public void upgradeAccount(String address, String email, String userName, String password, String plan,
                               network.CareRequestGroup group, Callback callback) {
        network.ApiRequest request = new network.ApiRequest("enroll/seeker/upgrade", 0);
        request.addParam("address", address);
        request.addParam("email", email);
        request.addParam("userName", userName);
        request.addParam("password", password);
        request.addParam("plan", plan);
        request.execute(group, (json, status, field, message) -> callback.onResult(status, message));
    }

    /** A caregiver's enrollment begins. */
    public void startProviderEnrollment() {
        startEnrollment(MemberType.PROVIDER);
    }

    private void startEnrollment(MemberType type) {
        enrollmentType = type;
        providerEnrollment.type = type.name();
        CareBaseApplication.getPreferences().edit().putString("EnrollmentManager.enrollmentType", type.name()).apply();
    }

    /** The same instance, as the disclosure screens reach it. */
    public static EnrollmentManager instance() {
        return getInstance();
    }

    /** A caregiver's sign-up as the background check screens keep it: which disclosures it needs and has signed. */
    public static class ProviderEnrollmentData {
        public boolean showStateDisclosure;
        public boolean showAdditionalDisclosure;
        public boolean federalDisclosureAccepted;
        public boolean ssnCheckPassed;
        public ServiceType serviceId = ServiceType.UNKNOWN;
        public String state = "";
        /** The caregiver's years of experience, as the experience pages take them. */
        public int yearsOfExperience;

        public int experienceYears() {
            return yearsOfExperience;
        }

        /** Whether the sign-up is in its availability flow, and its attribute pages (each marked once visited). */
        public boolean inAvailabilityFlow;
        public java.util.List<com.drarivia.sdk.models.AttributePage> attributePageList = new java.util.ArrayList<>();
    }

    /** The enrollment under way: a caregiver's data while a caregiver enrolls, else null. */
    public Object currentData;
    public ProviderEnrollmentData providerEnrollmentData;

    /** Whether a sign-up's data is kept (the photo step asks it before reading the enrollment's kind of care). */
    public boolean hasEnrollment() {
        return enrollment != null;
    }

    /** A caregiver's enrollment is under way (started, with its data). */
    public boolean isProviderEnrollment() {
        return enrollmentType == MemberType.PROVIDER && currentData instanceof ProviderEnrollmentData;
    }

    /** Whether the member is a caregiver: one signing up as a caregiver, or one signed in as a caregiver. */
    public boolean isProvider() {
        return enrollmentType == MemberType.PROVIDER || ((SessionState) SessionState.getInstance()).isSitter();
    }

    /** As isProviderEnrollment, as the state disclosure asks it. */
    public boolean isEnrolled() {
        return isProviderEnrollment() && providerEnrollmentData != null;
    }

    /** Whether the enrolling member's CareChat number has been verified. */
    public boolean phoneVerified;

    public void setVerified(boolean verified) {
        this.phoneVerified = verified;
    }

    /** Whether the caregiver's account is joined to the sign-in service's account. */
    public boolean oauthLinked;

    /** Keeps whether the account is joined to the sign-in service. */
    public void save() {
        app.resources.CareBaseApplication.getPreferences().edit().putBoolean("enrollment.oauthLinked", oauthLinked).apply();
    }

    /** Hears the server's answer to a sign-up step: its status and, on a refusal, its message. */
    public interface ResultCallback {
        void onResult(app.attribute.result.ServerStatus severity, String error);
    }

    /** Keeps the caregiver's bio, its title and summary, on the server (provider/profile/update/bio). */
    public void createBio(String summary, String title, network.CareRequestGroup group, ResultCallback callback) {
        app.attribute.result.ServerRequest request = new app.attribute.result.ServerRequest("provider/profile/update/bio", 0);
        request.addStringParam("title", title);
        request.addStringParam("summary", summary);
        request.send(new app.attribute.result.RequestQueue(), (json, status, field, message) -> callback.onResult(status, message));
    }

    /** The kind of care of the sign-up under way. */
    public ServiceType getServiceType() {
        return enrollment.serviceId;
    }

    /** A new enrollment starts, as the seeker's choice of care begins one. */
    public void resetEnrollment() {
        reset();
    }

    /** Starts a new sign-up: what an earlier one gave is dropped. */
    public void reset() {
        providerEnrollment = new ProviderEnrollment();
        enrollment = providerEnrollment;
        oauthLinked = false;
        phoneVerified = false;
    }

    /** Hears the answer of the address step's call (enroll/upgrade/...): its status and, on a refusal, the server's message. */
    public interface UpgradeCallback {
        void onResult(app.attribute.result.ServerStatus severity, String message);
    }

    /** The kind of care within the caregiver's service, which the address step sends along with the service. */
    public ServiceType subService = ServiceType.UNKNOWN;

    /**
     * Keeps the seeker's home address on the account (enroll/upgrade/seeker, the stand-in's name, as the code doesn't
     * name the call; a caregiver's address goes to enroll/upgrade/provider). The street comes with its apartment.
     */
    public void submitSeekerAddress(String addressLine1, String city, String state, String zip, String addressLine2,
                                    network.CareRequestGroup group, UpgradeCallback callback) {
        network.ApiRequest request = new network.ApiRequest("enroll/upgrade/seeker", 0);
        request.addParam("addressLine1", addressLine1);
        request.addParam("addressLine2", addressLine2);
        request.addParam("city", city);
        request.addParam("state", state);
        request.addParam("zip", zip);
        request.send(group, new app.main.common.account.UpgradeResponseHandler(this, callback));
    }
}
