/*
 * Catalogue of flag definitions as one enum: each constant carries the key used with the flag
 * client, a default kept as text, and its list of allowed variations. The getters derive from
 * these: defaultValue returns the stored value unchanged, and variationIndex looks it up in the
 * list. That lookup gives 0 for every entry except the force-upgrade flag, whose empty list gives
 * -1. No entry passes isEnabled or isHidden, so every flag keeps both at true. In every entry the
 * key is the constant's name in lower case with hyphens for underscores, though the code does not
 * derive one from the other.
 */
package app.featureflags

/**
 * The app's flags: each with its key, its default value (used until the flag client answers) and
 * its possible variations. Values are kept as text: boolean flags default to "false", string (experiment) flags to the
 * "control" variation; the force-upgrade flag's JSON default asks no upgrade.
 */
enum class FeatureFlag2(
    val key: String,
    val value: Any?,
    val variations: ArrayList<String>,
    val isEnabled: Boolean = true,
    val isHidden: Boolean = true,
) {
    /**
     * Boolean pattern: the default "false" sits at index 0 of ("false", "true"), so variationIndex
     * is 0; each boolean entry below has the same list.
     */
    RTB_INDIRECT_BOOKING_ENABLED("rtb-indirect-booking-enabled", "false", arrayListOf("false", "true")),
    /**
     * The default is a JSON object held as one string, and the variation list is empty, so this is
     * the only entry whose variationIndex is -1.
     */
    MOBILE_APP_FORCE_UPGRADE("mobile-app-force-upgrade", "{\"androidProvider\":\"0\",\"androidSeeker\":\"0\"}", arrayListOf()),
    PROVIDER_APP_NOTIFICATION_CENTER("provider-app-notification-center", "false", arrayListOf("false", "true")),
    MOBILE_APP_OPEN_TELEMETRY("mobile-app-open-telemetry", "false", arrayListOf("false", "true")),
    TRACE_LOGIN_ID("trace-login-id", "false", arrayListOf("false", "true")),
    PROVIDER_APP_HOOPLA_ACCOUNT("provider-app-hoopla-account", "false", arrayListOf("false", "true")),
    /**
     * ArrayList.indexOf compares with equals, so in this list "TEST" is index 1 while "test" would
     * give -1; the case must match exactly.
     */
    PROVIDER_APP_SHOW_FG_MY_JOBS_IN_NON_FG_WORLD("provider-app-show-fg-my-jobs-in-non-fg-world", "control", arrayListOf("control", "TEST")),
    MOBILE_ENTERPRISE_BENEFITS_SIGN_UP("mobile-enterprise-benefits-sign-up", "false", arrayListOf("false", "true")),
    MOBILE_ENTERPRISE_BENEFITS_INTEGRATION("mobile-enterprise-benefits-integration", "false", arrayListOf("false", "true")),
    MOBILE_ENTERPRISE_INSTANT_BOOK("mobile-enterprise-instant-book", "false", arrayListOf("false", "true")),
    MOBILE_ENTERPRISE_LC_INTAKE("mobile-enterprise-lc-intake", "false", arrayListOf("false", "true")),
    SEEKER_SMS_OPT_IN("seeker-sms-opt-in", "false", arrayListOf("false", "true")),
    SEEKER_OTC_LANDING_PAGE("seeker-otc-landing-page", "false", arrayListOf("false", "true")),
    PROVIDER_SMS_OPT_IN("provider-sms-opt-in", "false", arrayListOf("false", "true")),
    PROVIDER_AVAILABILITY_SMS_OPT_IN("provider-availability-sms-opt-in", "false", arrayListOf("false", "true")),
    MOBILE_APPS_AUTH0("mobile-apps-auth0", "false", arrayListOf("false", "true")),
    SEEKER_OTC_REDUCED_BOOKING_WINDOW("seeker-otc-reduced-booking-window", "false", arrayListOf("false", "true")),
    SEEKER_NEW_JOB_REDESIGN("seeker-new-job-redesign", "false", arrayListOf("false", "true")),
    SKR_ANDROID_OTC_EDIT_CARE_LOCATIONSKR("skr-android-otc-edit-care-locationskr", "false", arrayListOf("false", "true")),
    SKR_ANDROID_PRIMARY_SEARCH_V2("skr-android-primary-search-v2", "false", arrayListOf("false", "true")),
    SEEKER_IB4B("seeker-ib4b", "false", arrayListOf("false", "true")),
    /**
     * Experiment pattern: "control" is listed first and is the default, so variationIndex is 0,
     * with "test" at index 1.
     */
    SEEKER_NTH_DAY_IB4B("seeker-nth-day-ib4b", "control", arrayListOf("control", "test")),
    SEEKER_GUIDED_MHP("seeker-guided-mhp", "control", arrayListOf("control", "test")),
    SEEKER_GUIDED_MHP_WITH_JOB("seeker-guided-mhp-with-job", "control", arrayListOf("control", "test")),
    MOBILE_APP_GUIDED_MHP_CAROUSEL_PHASE_1("mobile-app-guided-mhp-carousel-phase-1", "control", arrayListOf("control", "test")),
    MOBILE_APP_GUIDED_MHP_CAROUSEL_PHASE_2("mobile-app-guided-mhp-carousel-phase-2", "control", arrayListOf("control", "test")),
    ENTERPRISE_GROUP_BENEFIT("enterprise-group-benefit", "false", arrayListOf("false", "true")),
    MOBILE_APP_RATE_CARD_REDESIGN("mobile-app-rate-card-redesign", "false", arrayListOf("false", "true")),
    MOBILE_APP_MONTHLY_PRICING_PLAN_REMOVAL("mobile-app-monthly-pricing-plan-removal", "false", arrayListOf("false", "true")),
    MOBILE_APPS_LD_ON("mobile-apps-ld-on", "false", arrayListOf("false", "true")),
    CENTER_CALL_AND_TEXT_POP_UP("center-call-and-text-pop-up", "false", arrayListOf("false", "true")),
    INSTANT_BOOK_NOW("instant-book-now", "control", arrayListOf("control", "test")),
    PAJ_REDESIGN("paj-redesign", "control", arrayListOf("control", "test")),
    ACCOUNT_REDESIGN("account-redesign", "false", arrayListOf("false", "true")),
    MOBILE_APP_ID_ME_CREDENTIALING_FLOW("mobile-app-id-me-credentialing-flow", "false", arrayListOf("false", "true")),
    SKR_BOOKING_OTC_REBOOK("skr-booking-otc-rebook", "control", arrayListOf("control", "test")),
    SKR_CONSOLIDATED_TAX_FEES("skr-consolidated-tax-fees", "control", arrayListOf("control", "test")),
    SKR_CAP_CARE_CREDIT_USAGE("skr-cap-care-credit-usage", "control", arrayListOf("control", "test")),
    SKR_ENABLE_IB_PET_CARE_FROM_SEARCH("skr-enable-ib-pet-care-from-search", "control", arrayListOf("control", "test")),
    SKR_REMOVE_PROVIDER_P2P("skr-remove-provider-p2p", "control", arrayListOf("control", "test")),
    SKR_ENABLE_NATIVE_LOGIN("skr-enable-native-login", "control", arrayListOf("control", "test")),
    PROVIDER_APP_MANDATORY_POST_SCREENING_PHOTO_UPLOAD("provider-app-mandatory-post-screening-photo-upload", "false", arrayListOf("false", "true")),
    /**
     * Here the second variation is "redesign"; "control" stays the default at index 0.
     */
    PROVIDER_PROFILE_UNIFICATION_REDESIGN("provider-profile-unification-redesign", "control", arrayListOf("control", "redesign")),
    PROVIDER_APP_SIFT_USER_JOURNEY("provider-app-sift-user-journey", "false", arrayListOf("false", "true")),
    /**
     * The semicolon ends the constant list, which the enum needs because members follow in the
     * body.
     */
    PROVIDER_APP_SHOW_BOOKING_DETAILS_IN_COMPOSE("provider-app-show-booking-details-in-compose", "control", arrayListOf("control", "TEST"));

    /** The default is the flag's value before the client answers. */
    val defaultValue: Any?
        get() = value

    /** Index of the default value among the variations (-1 when it is not one of them). */
    val variationIndex: Int
        get() = variations.indexOf(value)

    /**
     * The empty companion object gives the enum a FeatureFlag2.Companion on which extension
     * functions can be declared.
     */
    companion object
}
