package navigation;

import java.util.List;

import app.member.SessionState;

/**
 * The application's navigator, kept by the application.
 */
public final class Navigator implements payrate.PayRateSaver {

    /**
     * Whether the member is enrolling for more than one kind of care: an enrolling provider whose
     * service profiles list additional verticals beside the primary one.
     */
    public boolean isMultiVerticalEnrollment() {
        SessionState session = (SessionState) SessionState.getInstance();
        if (!session.isEnrolling() || session.serviceProfiles == null) {
            return false;
        }
        List additional = session.serviceProfiles.additionalProfiles;
        return additional != null && !additional.isEmpty();
    }

    /** Shows the caregiver that the profile is complete (the enrollment success screen), over the enrollment screens. */
    public void showProfileComplete(android.app.Activity activity) {
        android.content.Intent intent = new android.content.Intent().setClassName(activity,
                "com.drarivia.safety.carecheck.view.EnrolmentSuccessActivity");
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /** Opens the caregiver search for the service and ZIP code the member enrolled with, with the enrollment's search parameters. */
    public void openSearchResults(android.app.Activity activity, String serviceId, String zipCode,
            com.drarivia.sdk.models.SearchParameters parameters, boolean clearTop) {
        SearchNavigator.openSearch(activity, serviceId, zipCode, parameters, true);
    }

    /** The navigator that opens the home shell's tabs: this one. */
    public Navigator getRouter() {
        return this;
    }

    /** Opens the home shell over the screens above it, on the tab with the given tag. */
    public void goToBottomBarActivity(android.app.Activity activity, String tag) {
        com.drarivia.android.careview.ui.home.BottomBarHomeActivity.launch(0, activity, tag);
    }

    /** The navigation to a job and to posting one, as the contact list names them. */
    public final Navigator jobRouter = this;
    public final PostJobNavigator postJobRouter = new PostJobNavigator();

    /**
     * Opens the application form of the job with the extras of its startRecommended (its id is all the form needs; it
     * loads the rest). The form is started by its name.
     */
    public void applyToJob(android.app.Activity activity, long jobId, String jobTitle, boolean fromProfile) {
        android.content.Intent intent = new android.content.Intent().setClassName(activity, "com.drarivia.prematch.ui.ApplyForJobActivity");
        intent.putExtra("JobId", jobId);
        intent.putExtra("ProviderId", (long) ((SessionState) SessionState.getInstance()).getMemberId());
        intent.putExtra("isRecommendedJob", true);
        activity.startActivityForResult(intent, 0);
    }

    /** The navigation of a caregiver's and of a family's screens: both are this navigator. */
    public final Navigator providerNavigation = this;
    public final Navigator finderNavigation = this;

    /**
     * Opens the conversation of a message thread, with a message ready to send (none when empty); threadRead tells
     * the conversation that the thread is already read.
     */
    public void openMessageThread(android.app.Activity activity, String threadId, String message, boolean threadRead) {
        android.content.Intent intent = new android.content.Intent().setClassName(activity,
                "com.drarivia.android.inbox.ConversationActivity");
        intent.putExtra("ThreadId", threadId);
        if (message != null && !message.isEmpty()) {
            intent.putExtra("message_to_send", message);
        }
        intent.putExtra("ThreadIdRead", threadRead);
        activity.startActivity(intent);
    }

    /** Opens the home shell on its first tab, over the screens above it. */
    public void openHome(android.app.Activity activity) {
        goToBottomBarActivity(activity, "Home");
    }

    /**
     * Opens the member's experience after a sign-up: the home shell on the flow's tab, over the sign-up's screens
     * (the member and token are the session's own, which the app already holds).
     */
    public void openExperience(android.app.Activity activity, int requestCode, String userId, String authToken,
            com.drarivia.sdk.flow.AppFlow flow, boolean clearTop) {
        goToBottomBarActivity(activity, flow.getTab());
    }

    /**
     * Opens the step after the caregiver's current enrollment step. The availability steps are the enrollment's
     * last, so the step after them is the home.
     */
    public void openNextStep(android.app.Activity activity) {
        openHome(activity);
    }

    /** Opens the caregiver's enrollment step after the SSN check, as for a Californian caregiver: the next step. */
    public void startViewpagerActivityAfterSsn(android.app.Activity activity) {
        openNextStep(activity);
    }

    /** Opens the caregiver's identity questionnaire (the KBA screen); NONE names no source or step of its own. */
    public void launchQuestionnaire(android.app.Activity activity, questionnaire.QuestionnaireSource source,
            questionnaire.QuestionnaireStep step) {
        activity.startActivity(new android.content.Intent().setClassName(activity,
                "com.drarivia.visitor.ui.ebureau.KBAActivity"));
    }

    /**
     * Saves the hourly rate picked in the hourly-rate dialog as the caregiver's pay rate (provider/hourlyRate, the
     * stand-in's own name, as the code doesn't name the call) and hands onSaved the caregiver's profile, which now
     * holds it; a refusal shows the server's message over the dialog.
     */
    public void showPayRatesFragment(androidx.fragment.app.Fragment fragment, int rate,
            kotlin.jvm.functions.Function1<care.model.ProviderProfile, kotlin.Unit> onSaved) {
        app.attribute.result.ServerRequest request = new app.attribute.result.ServerRequest("provider/hourlyRate", 0);
        request.addStringParam("hourlyRate", String.valueOf(rate));
        request.send(new app.attribute.result.RequestQueue(), (json, status, code, message) -> {
            care.model.ProviderProfile profile = com.drarivia.sdk.caremodules.UserSession.getInstance().getProviderProfile();
            if (status != app.attribute.result.ServerStatus.OK || profile == null) {
                if (fragment.isAdded()) {
                    com.bumptech.glide.c_2.showAlert(fragment.requireActivity(), "Pay rates", message);
                }
                return;
            }
            profile.hourlyRateFrom = rate;
            onSaved.invoke(profile);
        });
    }

    /** Sends the pay rate the caregiver's profile holds, as the pay-rate step does, and posts the profile holding it. */
    @Override
    public void savePayRates(androidx.fragment.app.Fragment fragment, care.model.ProviderProfile profile,
            ii.LiveDataEvent<Object> result) {
        showPayRatesFragment(fragment, profile.getHourlyRate(), saved -> {
            result.setValue(saved);
            return kotlin.Unit.INSTANCE;
        });
    }

    /** A caregiver's job search for a service and ZIP code: the home shell's Jobs tab. */
    public void openJobSearch(android.app.Activity activity, String serviceId, String zipCode,
            com.drarivia.sdk.models.SearchParameters parameters, boolean clearTop) {
        com.drarivia.android.careview.ui.home.BottomBarHomeActivity.launch(3, activity, "Jobs");
    }

    /** A family's caregiver search, from the search defaults: the session's care type and ZIP code. */
    public void openProviderSearch(android.app.Activity activity, int index) {
        com.drarivia.sdk.models.SearchParameters parameters =
                com.drarivia.sdk.models.SearchParameters.Companion.getDefaultHooplaProviderSearchParams(null);
        SearchNavigator.openSearch(activity, parameters.getMServiceId(), parameters.getMZipCode(), parameters, false);
    }

    /** The caregivers of a service near a ZIP code, within a radius in miles. */
    public void openCaregiverSearch(android.app.Activity activity, String serviceId, String zipCode, String radius,
            int position, boolean clearTop) {
        com.drarivia.sdk.models.SearchParameters parameters =
                com.drarivia.sdk.models.SearchParameters.Companion.getDefaultHooplaProviderSearchParams(null);
        parameters.setMServiceId(serviceId);
        parameters.setMZipCode(zipCode);
        parameters.setMDist(radius);
        SearchNavigator.openSearch(activity, serviceId, zipCode, parameters, false);
    }

    /** Opens the home shell on the tab with the given tag. */
    public void openHomeTab(android.app.Activity activity, String tag) {
        goToBottomBarActivity(activity, tag);
    }

    /** The jobs of one kind of care near a ZIP code: the home shell's Jobs tab. */
    public void openJobsForService(android.app.Activity activity, String serviceId, String zipCode, boolean clearTop) {
        com.drarivia.android.careview.ui.home.BottomBarHomeActivity.launch(3, activity, "Jobs");
    }

    /** The member's promotions, in the app's web screen. */
    public void openPromotions(android.app.Activity activity) {
        com.drarivia.sdk.careui.views.WebViewActivity.start(activity, "promotions", "Promotions", false);
    }

    /** The feedback form, in the app's web screen. */
    public void openFeedback(android.app.Activity activity) {
        com.drarivia.sdk.careui.views.WebViewActivity.start(activity, "feedback", "Feedback", false);
    }
}
