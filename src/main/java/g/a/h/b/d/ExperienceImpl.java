package g.a.h.b.d;

import g.a.c.p.CommunityModule;

/**
 * The app's experience: the feature modules this build provides. With the community module the
 * bottom bar opens the post composer and keeps the community tabs' fragments; without it
 * getCommunityModule() answers null.
 */
public class ExperienceImpl {
    public final CommunityModule communityModule;

    public ExperienceImpl(CommunityModule communityModule) {
        this.communityModule = communityModule;
    }

    public CommunityModule getCommunityModule() {
        return communityModule;
    }

    /** The booking details' view model; like community, a module this build's experience does not hold, so null. */
    public Object bookingDetailViewModel() {
        return null;
    }

    /** The application's navigator. */
    public navigation.Navigator navigation() {
        return app.resources.CareBaseApplication.singleton().getNavigator();
    }

    /** Opens the member's experience (the home shell): the application's navigator. */
    private final com.drarivia.providers.navigation.HooplaEnrollmentNavigator enrollmentNavigator = new com.drarivia.providers.navigation.HooplaEnrollmentNavigator();

    /** Where a caregiver's sign-up goes from the choice of care (the screens name it navigator and router). */
    public com.drarivia.providers.navigation.HooplaEnrollmentNavigator getEnrollmentNavigator() {
        return enrollmentNavigator;
    }

    public com.drarivia.providers.navigation.HooplaEnrollmentNavigator getEnrollmentRouter() {
        return enrollmentNavigator;
    }

    /** The message a seeker sees once the sign-up is done. */
    public app.base.messaging.display.MessageDisplay getMessageDisplay() {
        return new app.base.messaging.display.MessageDisplay();
    }

    /** The navigator the upgrade offers go on with when one is skipped during sign-up. */
    public app.main.common.navigation.Navigator getNavigator() {
        return new app.main.experience.impl.core.NavigatorImpl();
    }

    public navigation.Navigator getRouter() {
        return navigation();
    }

    private final com.drarivia.enrollment.SessionStore store = new com.drarivia.enrollment.SessionStore();

    /** Where the experience keeps the member's session. */
    public Object getStore() {
        return store;
    }

    private final com.drarivia.navigation.app.AppNavigator appNavigator = new com.drarivia.navigation.app.AppNavigator();

    /** Opens a member's profile (the debug dashboard's provider viewer). */
    public com.drarivia.navigation.app.ProfileLauncher getProfileLauncher() {
        return appNavigator;
    }

    public Object getAppNavigator() {
        return appNavigator;
    }

    private final app.core.feature.experience.module.ExperienceModule module = new app.core.feature.experience.module.ExperienceModule();

    /** The home shell, as the screens that open one of its tabs reach it. */
    public app.core.feature.experience.module.ExperienceModule getModule() {
        return module;
    }

    private final care.shared.payments.flow.PaymentFlow paymentProvider = new care.shared.payments.flow.PaymentFlow();
    private final care.shared.web.links.LinkProvider linkNavigator = new care.shared.web.links.LinkProvider();

    /** The payment screens, as the account settings open them. */
    public care.shared.payments.flow.PaymentFlow getPaymentProvider() {
        return paymentProvider;
    }

    /** The app's web pages, as the account settings open them. */
    public care.shared.web.links.LinkProvider getLinkNavigator() {
        return linkNavigator;
    }

    /** The app's web pages, home shell and profile screens, as the terms-of-use triage reaches them. */
    public care.shared.web.links.LinkProvider webNavigator() {
        return linkNavigator;
    }

    public app.core.feature.experience.module.ExperienceModule homeNavigator() {
        return module;
    }

    public com.drarivia.navigation.app.ProfileLauncher getProfile() {
        return appNavigator;
    }

    private final app.care.payments.navigation.PaymentNavigatorImpl paymentNavigator = new app.care.payments.navigation.PaymentNavigatorImpl();

    /** The payment screens, as the provider profile's pay button reaches them. */
    public app.care.payments.navigation.PaymentNavigatorImpl paymentNavigator() {
        return paymentNavigator;
    }

    /** Where a family invites a caregiver to a job, as the provider profile's invite reaches it. */
    public com.drarivia.member.navigation.ProfileNavigators.JobNavigator inviteNavigator() {
        return com.drarivia.android.careview.CareApplication.navigators().getJobNavigator();
    }

    /** The review form, as the booking details open it: the application's review navigator. */
    public app.care.reviews.navigation.ReviewNavigatorImpl reviewNavigator() {
        return (app.care.reviews.navigation.ReviewNavigatorImpl) app.resources.CareBaseApplication.singleton().component.reviewNavigator();
    }

    /** The report of a member, as the booking details open it: the application's report navigator. */
    public app.care.reports.navigation.ReportNavigatorImpl reportNavigator() {
        return (app.care.reports.navigation.ReportNavigatorImpl) app.resources.CareBaseApplication.singleton().component.reportNavigator();
    }

    /** The chat with a member, as the booking details open it. */
    public MessageNavigator messageNavigator() {
        return messageNavigator;
    }

    private final MessageNavigator messageNavigator = new MessageNavigator();

    /** Opens the conversation with a member (by member id). */
    public static class MessageNavigator {
        public void openConversation(android.app.Activity activity, String memberId, boolean fromPush) {
            android.content.Intent intent = new android.content.Intent(activity, com.drarivia.android.messaging.HooplaConversationActivity.class);
            intent.putExtra("launched_from_push_notification", fromPush);
            intent.putExtra("memberId", memberId == null || memberId.isEmpty() ? 0L : Long.parseLong(memberId));
            activity.startActivity(intent);
        }
    }

    /** A seeker's job details, as the applicants screen opens them (the app's job navigator). */
    public navigation.JobDetailsNavigator getJobDetailsNavigator() {
        return app.AppComponent.instance.modules().jobNavigator;
    }

    /** The caregiver's reviews and the review form, as the provider profile's review links open them. */
    public com.drarivia.member.navigation.ProfileNavigators.ReviewNavigator providerNavigation() {
        return com.drarivia.android.careview.CareApplication.navigators().getReviewNavigator();
    }

    /** The caregiver's calendar, as the provider profile's availability link opens it. */
    public app.CalendarNavigator availabilityNavigation() {
        return app.CalendarNavigator.INSTANCE;
    }

    /** The app's web pages, as the provider profile's safety link opens them. */
    public com.drarivia.member.navigation.ProfileNavigators.SafetyNavigator webNavigation() {
        return com.drarivia.android.careview.CareApplication.navigators().getSafetyNavigator();
    }

    /** The booking request to a caregiver, as the provider profile opens it. */
    public com.drarivia.member.navigation.ProfileNavigators.JobNavigator requestNavigation() {
        return com.drarivia.android.careview.CareApplication.navigators().getJobNavigator();
    }

    /** Hiring a caregiver, or the contact of one hired, as the provider profile opens them. */
    public com.drarivia.member.navigation.ProfileNavigators.JobNavigator hireNavigation() {
        return com.drarivia.android.careview.CareApplication.navigators().getJobNavigator();
    }

    /** The caregiver's screenings (background checks), as the provider profile's safety links reach them. */
    public com.drarivia.member.navigation.ProfileNavigators.SafetyNavigator screeningNavigator() {
        return com.drarivia.android.careview.CareApplication.navigators().getSafetyNavigator();
    }
}
