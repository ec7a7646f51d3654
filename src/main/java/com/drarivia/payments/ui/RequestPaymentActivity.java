/*
 * Runs the pay or request-payment form, in seeker or provider session mode, and the edit form for
 * an existing recurring payment. onCreate takes its starting state from the saved bundle if there
 * is one, otherwise from intent extras written by the static start helpers, then builds the form
 * and starts network requests. Their LiveData results come back through ResultObserver and
 * ResultForwarder instances picked by integer codes. Results from child screens are stored in
 * onActivityResult and applied in onPostResume by request code, and each applied result ends with
 * logScreenImpression. The public fields are shared state that the paymentflow listeners and
 * observers read and write.
 */
package com.drarivia.payments.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import analytics.AnalyticsEvents;

import api.ApiCall;
import api.PaymentApi;

import compat.BundleUtils;

import callbacks.ResponseCallbackAdapter;

import com.drarivia.common.ui.widgets.CareCreditsSegment;
import com.drarivia.patternlib.CareCheckBox;
import com.drarivia.patternlib.CareEditText;
import com.drarivia.patternlib.CustomTextView;
import com.drarivia.patternlib.DrawableIds;
import com.drarivia.patternlib.MessageDialog;
import com.drarivia.patternlib.NavigationItem;
import com.drarivia.sdk.caremodules.ResponseCallback;
import com.drarivia.sdk.caremodules.UserSession;
import com.drarivia.sdk.caremodules.provider.LeadsRequestTracker;
import care.model.ProviderProfile;
import com.drarivia.sdk.caremodules.provider.ServiceType;
import app.base.BaseActivity;
import com.drarivia.sdk.careui.views.CareProfileHeader;
import com.drarivia.sdk.general.logger.EventLogger;
import com.drarivia.sdk.general.logger.EventLoggerService;
import com.google.android.material.appbar.AppBarLayout;

import commonres.Strings;

import credits.CreditsData;

import java.math.BigDecimal;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import network.ApiRequest;
import network.CareRequestGroup;
import status.ResponseStatus;
import network.TrackingHelper;

import paymentflow.AppBarOffsetListener;
import paymentflow.CancelPaymentsListener;
import paymentflow.DelayedRequestRunnable;
import paymentflow.DialogClickListener;
import paymentflow.ExpandAnimationListener;
import paymentflow.HeightAnimation;
import paymentflow.InfoClickListener;
import paymentflow.NextStepListener;
import paymentflow.PaymentFrequency;
import paymentflow.RequestPaymentClickListener;
import paymentflow.ResultObserver;
import paymentflow.SaveScheduleListener;
import paymentflow.SkipPaymentListener;
import paymentflow.UiClickListener;

import paymentres.PaymentIds;
import paymentres.PaymentLayouts;

import profile.ProviderProfileRequestKt;

import recurring.RecurringPayment;

import repository.RequestRepository;

import format.MessageFormatter;

import utils.CommonUtils;

import viewmodel.PaymentViewModel;
import viewmodel.PaymentViewModelFactory;
import viewmodel.RecipientObserver;
import viewmodel.ResultForwarder;

public class RequestPaymentActivity extends BaseActivity {

    public static final int DEFAULT_INT = 0;
    /**
     * Set from the "edit" extra or saved key. When true, onCreate builds the schedule-edit layout
     * with a Save button, updateTitle shows "Recurring Payment", and the start-date row reads
     * "Next payment on".
     */
    public boolean editing;
    /**
     * Forced to true in edit mode. While true, logScreenImpression needs a nextPaymentDate before
     * the seeker's button is enabled, and onCreate expands the recurring section.
     */
    public boolean recurringPaymentSelected;
    public CareCreditsSegment creditsSegment;
    /**
     * Starts at the current time in onCreate. A request-400 result overwrites it with the chosen
     * start date, which is then formatted into the row text and into nextPaymentDate.
     */
    public Calendar calendar;
    public CareCheckBox recurringCheckBox;
    public View noticeContainer;
    public CustomTextView noticeText;
    public ScrollView scrollView;
    public LinearLayout redeemCreditLayout;
    public View recurringPaymentView;
    public View frequencySelectLayout;
    public View recurringExpandedView;
    public View weeklySelect;
    public View biWeeklySelect;
    public View monthlySelect;
    public boolean formDeeplinking;
    /**
     * Built in onCreate around the toolbar. onResume adds it to the app bar and onPause removes
     * it, so it listens only while the activity is resumed.
     */
    public AppBarOffsetListener appBarListener;
    public String seekerUrl;
    /**
     * This class only ever sets it to true, once for each touch passed through dispatchTouchEvent.
     */
    public boolean userTouched;
    public String providerUrl;
    public int counter;
    /**
     * Set to true just before each credits request this class starts. While it is true,
     * logScreenImpression keeps the seeker's submit button disabled.
     */
    public boolean audioCreditsRequested;
    public String seekerName;
    public String providerName;
    public LeadsRequestTracker leadsRequestTracker;
    public ProviderProfile providerProfile;
    public NavigationItem firstPaymentReward;
    public RelativeLayout careCreditsLayout;
    public CustomTextView freeTimeCredit;
    public CustomTextView serviceFeesLabel;
    public String creditToolTip;
    public CareEditText optionalNote;
    public String serviceFeeToolTip;
    public CustomTextView requestPaymentButton;
    public String groupName;
    public CustomTextView declinePaymentButton;
    public LinearLayout serviceFeesLayout;
    public NavigationItem careTypeItem;
    public NavigationItem paymentItem;
    public String note;
    public long recurringPaymentId;
    /**
     * Hours and rate come from a request-200 result in hourly view and are reset to 0 for a flat
     * amount. In edit mode they come from the schedule extras.
     */
    public double noOfHours;
    public double hourlyRate;
    public boolean hourlyView;
    /**
     * Starts as "" so the length checks in logScreenImpression can run before a service is chosen.
     * When not editing, onCreate derives it again from serviceType.
     */
    public String serviceId = "";
    public int tabPosition = 0;
    public String serviceType = "";
    /**
     * The seeker's enable check in logScreenImpression tests total, while the provider's check
     * tests amountValue.
     */
    public double total = 0.0;
    public double totalAfterUsingCredits = 0.0;
    public double careFee = 0.0;
    public double serviceFee = 0.0;
    public double creditsRedeemed = 0.0;
    public int creditPointsApplied = 0;
    public double maxContribution = 0.0;
    /**
     * Picks which pair of figures updateCreditsSection shows: applied points and creditsRedeemed
     * when true, available points and amount when false. It also decides whether
     * fetchComputedPayAmount sends availableCreditAmount or 0.
     */
    public boolean careRewardsApplied = false;
    /**
     * The amount before reimbursement. Request-200 results keep amountValue equal to p2pAmount
     * plus reimbursementFee.
     */
    public double p2pAmount = 0.0;
    public int availableCreditPoints = 0;
    public double availableCreditAmount = 0.0;
    public double amountValue = 0.0;
    public double reimbursementFee = 0.0;
    /**
     * Holds a yyyy-MM-dd string. onCreate parses it in edit mode, a request-400 result writes it,
     * and buildRecurringNotice puts it into the notice as it stands.
     */
    public String nextPaymentDate = "";
    public long recipientId = 0L;
    public long profileId = 0L;
    /**
     * If the intent has no "payee_member_id" extra, onCreate falls back to recipientId for this
     * value.
     */
    public long payeeMemberId = 0L;
    public boolean providerInitiated = false;
    public long paymentRequestId = 0L;
    /**
     * Kept in step with frequencyLabel by the three set...Frequency methods. The label is the form
     * that gets saved in the bundle and compared in onCreate.
     */
    public PaymentFrequency frequency = PaymentFrequency.WEEKLY;
    public boolean enableRecurringPayments = false;
    public String frequencyLabel = "WEEKLY";
    public LinearLayout pendingLayout = null;
    /**
     * Place of the schedule in the caller's list. It is -1 when the extra or saved key is missing,
     * and finishWithEditResult passes it back.
     */
    public int editingPaymentIndex = 0;
    /**
     * Becomes the Save button's click listener in edit mode.
     */
    public final SaveScheduleListener saveScheduleListener = new SaveScheduleListener(this);
    /**
     * Together with the three fields below, this holds the last child-screen result until
     * onPostResume applies it. If a second result arrives before resume, it overwrites the first.
     */
    public int activityRequestCode = 0;
    public int activityResultCode = 0;
    public Intent resultIntent = null;
    public boolean hasPendingResult = false;

    /**
     * Rebuilds the notice text before measuring, so the target height includes the new wording.
     * Unlike expandView, it does not pin the height to 1 or change visibility first, so the
     * animation runs from whatever height the view has at that point.
     */
    public static void showNoticeAnimated(RequestPaymentActivity activity, View view) {
        activity.noticeText.setText(activity.buildRecurringNotice());
        measureNaturalHeight(view);
        final int targetHeight = view.getMeasuredHeight();
        final Animation anim = new HeightAnimation(activity, view, targetHeight, 1);
        // Duration in milliseconds equals the target height in dp. For example, 240 px at density
        // 2.0 gives 120 ms.
        int duration = (int) (targetHeight / view.getContext().getResources().getDisplayMetrics().density);
        anim.setDuration(duration);
        view.startAnimation(anim);
    }

    /**
     * Measures the view's full content height. Width is the parent's width exactly if the parent
     * has been laid out, otherwise at most the screen width, and height is UNSPECIFIED so nothing
     * clips it. Before layout the parent width is 0, so a 1080 px wide screen gives an AT_MOST
     * 1080 spec.
     */
    private static void measureNaturalHeight(View view) {
        int width = view.getParent() instanceof View ? ((View) view.getParent()).getWidth() : 0;
        int widthSpec = width > 0
                ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(view.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST);
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    /**
     * Seeker entry point. It writes no "payee_member_id" extra, so onCreate uses the same
     * recepient_id as payeeMemberId. For example, recepientId 42 makes both fields 42.
     */
    public static void startRequestPayment(Activity context, String seekerUrl, String providerUrl,
                                           String seekerName, String providerName, long recepientId,
                                           int activityForResultSwitch) {
        Intent intent = new Intent(context, RequestPaymentActivity.class);
        intent.putExtra("seeker_url", seekerUrl);
        intent.putExtra("provider_url", providerUrl);
        intent.putExtra("seeker_name", seekerName);
        intent.putExtra("provider_name", providerName);
        intent.putExtra("recepient_id", recepientId);
        context.startActivityForResult(intent, activityForResultSwitch);
    }

    /**
     * Writes the payee id directly and no "recepient_id", so onCreate leaves recipientId at 0.
     * "provider_initiated" is written as false.
     */
    public static void startProviderRequest(Activity context, String seekerUrl, String providerUrl, String seekerName, String providerName, long payeeId, int activityForResultSwitch) {
        Intent intent = new Intent(context, RequestPaymentActivity.class);
        intent.putExtra("seeker_url", seekerUrl);
        intent.putExtra("provider_url", providerUrl);
        intent.putExtra("seeker_name", seekerName);
        intent.putExtra("provider_name", providerName);
        intent.putExtra("provider_initiated", false);
        intent.putExtra("payee_member_id", payeeId);
        context.startActivityForResult(intent, activityForResultSwitch);
    }

    /**
     * Edit entry point for one of the member's recurring payments: the schedule goes in the extras onCreate reads in
     * edit mode, with its place in the caller's list, which the edit result hands back.
     */
    public static void startForEdit(Activity context, careapp.shared.sdk.data.payments.RecurringPaymentModel payment,
                                    int activityForResultSwitch, int index) {
        Intent intent = new Intent(context, RequestPaymentActivity.class);
        intent.putExtra("edit", true);
        intent.putExtra("EDITING_PAYMENT_AT_INDEX", index);
        intent.putExtra("recurringPaymentId", payment.recurringPaymentId);
        intent.putExtra("nextPaymentDate", payment.nextPaymentDate);
        intent.putExtra("frequency", payment.frequency);
        intent.putExtra("p2pAmount", payment.p2pAmount);
        intent.putExtra("totalP2pAmount", payment.totalP2pAmount);
        intent.putExtra("reimbursementFee", payment.reimbursementFee);
        intent.putExtra("careFee", payment.careFee);
        intent.putExtra("total", payment.total);
        intent.putExtra("hourlyRate", payment.hourlyRate);
        intent.putExtra("noOfHours", payment.noOfHours);
        intent.putExtra("note", payment.note);
        intent.putExtra("serviceId", payment.serviceId);
        intent.putExtra("payee_member_id", payment.payeeMemberId);
        intent.putExtra("provider_name", payment.displayName);
        intent.putExtra("provider_url", payment.profileImageUrl);
        context.startActivityForResult(intent, activityForResultSwitch);
    }

    /**
     * Only ResponseStatus.OK gives RESULT_OK with data. That data holds the same keys startForEdit
     * writes, plus the list index so the caller can replace that entry. Any other status sets
     * RESULT_CANCELED with no data. The activity finishes in both cases.
     */
    public static void finishWithEditResult(RequestPaymentActivity activity, RecurringPayment payment, ResponseStatus error) {
        if (error == ResponseStatus.OK) {
            Intent data = new Intent();
            data.putExtra("EDITING_PAYMENT_AT_INDEX", activity.editingPaymentIndex);
            data.putExtra("edit", true);
            data.putExtra("recurringPaymentId", payment.recurringPaymentId);
            data.putExtra("nextPaymentDate", payment.nextPaymentDate);
            data.putExtra("frequency", payment.frequency);
            data.putExtra("p2pAmount", payment.p2pAmount);
            data.putExtra("totalP2pAmount", payment.totalP2pAmount);
            data.putExtra("reimbursementFee", payment.reimbursementFee);
            data.putExtra("careFee", payment.careFee);
            data.putExtra("total", payment.total);
            data.putExtra("hourlyRate", payment.hourlyRate);
            data.putExtra("noOfHours", payment.noOfHours);
            data.putExtra("note", payment.note);
            data.putExtra("serviceId", payment.serviceId);
            data.putExtra("payee_member_id", payment.payeeMemberId);
            data.putExtra("provider_url", payment.providerUrl);
            data.putExtra("provider_name", payment.providerName);
            activity.setResult(RESULT_OK, data);
        } else {
            activity.setResult(RESULT_CANCELED);
        }
        activity.finish();
    }

    /**
     * Shows the progress dialog, then posts the amounts to computePayAmount on a background
     * request group, with the tip fixed at 0. The result arrives on computePayAmountResult and is
     * handled by ResultObserver code 3.
     */
    public final void fetchComputedPayAmount() {
        PaymentViewModel viewModel = new ViewModelProvider(this, new PaymentViewModelFactory()).get(PaymentViewModel.class);
        showDialogFragment();
        // With careRewardsApplied true and availableCreditAmount 12.5, the request sends
        // usableCreditAmount 12.5. Otherwise it sends 0.
        double creditsApplied = careRewardsApplied ? availableCreditAmount : 0.0;
        CareRequestGroup requestGroup = backgroundCareRequestGroup();
        PaymentApi api = viewModel.repository.api;
        ApiCall apiCall = new ApiCall(api, 1);
        ApiRequest request = new ApiRequest("payment/v2/computePayAmount", 1);
        request.putDouble("p2pAmount", p2pAmount);
        request.putDouble("reimbursementFees", reimbursementFee);
        request.putDouble("tip", 0.0);
        request.putString("serviceId", serviceId);
        request.putDouble("usableCreditAmount", creditsApplied);
        request.execute(requestGroup, new ResponseCallback(apiCall, request, 21));
        api.computePayAmountResult.observe(this, new ResultObserver(this, 3));
    }

    /**
     * Enables the submit button and logs a "Filled" or "Empty" impression. In provider mode the
     * form counts as filled when the amount is above 0 and a service is chosen. In seeker mode it
     * also needs the provider profile loaded, no credits request in flight and, for a recurring
     * payment, its start date. If the session is
     * in neither mode, nothing changes.
     */
    public final void logScreenImpression() {
        if (UserSession.getInstance().isProviderMode()) {
            if (amountValue > 0.0 && (serviceType.length() > 0 || serviceId.length() > 0)) {
                requestPaymentButton.setEnabled(true);
                long userId = UserSession.getInstance().getMemberId();
                ArrayList<EventLogger.Param> params = new ArrayList<>();
                params.add(new EventLogger.Param("session", UserSession.getInstance().sessionId));
                params.add(new EventLogger.Param("type", "event"));
                ArrayList<EventLogger.Param> eventParams = CommonUtils.addParamAndCreateList("eventType", "Impression", params, "eventName",
                        "viewRequestPaymentScreenFilled");
                eventParams.add(new EventLogger.Param("ProviderID", String.valueOf(userId)));
                EventLoggerService.logEvent(AnalyticsEvents.context, params, eventParams);
            } else {
                requestPaymentButton.setEnabled(false);
                long userId = UserSession.getInstance().getMemberId();
                ArrayList<EventLogger.Param> params = new ArrayList<>();
                params.add(new EventLogger.Param("session", UserSession.getInstance().sessionId));
                params.add(new EventLogger.Param("type", "event"));
                ArrayList<EventLogger.Param> eventParams = CommonUtils.addParamAndCreateList("eventType", "Impression", params, "eventName", "viewRequestPaymentScreenEmpty");
                eventParams.add(new EventLogger.Param("ProviderID", String.valueOf(userId)));
                EventLoggerService.logEvent(AnalyticsEvents.context, params, eventParams);
            }
        } else if (UserSession.getInstance().isSeekerMode()) {
            // For example, total 30, serviceId "CHILDCARE", a loaded provider profile, no credits
            // request pending and no recurring option chosen enables the button. Choosing the
            // recurring option with an empty nextPaymentDate disables it again.
            if (total > 0.0 && (serviceId.length() > 0 || serviceType.length() > 0) && providerProfile != null && !audioCreditsRequested
                    && (!recurringPaymentSelected || !TextUtils.isEmpty(nextPaymentDate))) {
                requestPaymentButton.setEnabled(true);
                long userId = UserSession.getInstance().getMemberId();
                ArrayList<EventLogger.Param> params = new ArrayList<>();
                params.add(new EventLogger.Param("session", UserSession.getInstance().sessionId));
                params.add(new EventLogger.Param("type", "event"));
                ArrayList<EventLogger.Param> eventParams = CommonUtils.addParamAndCreateList("eventType", "Impression", params, "eventName", "viewPayScreenFilled");
                eventParams.add(new EventLogger.Param("SeekerID", String.valueOf(userId)));
                EventLoggerService.logEvent(AnalyticsEvents.context, params, eventParams);
            } else {
                requestPaymentButton.setEnabled(false);
                long userId = UserSession.getInstance().getMemberId();
                ArrayList<EventLogger.Param> params = new ArrayList<>();
                params.add(new EventLogger.Param("session", UserSession.getInstance().sessionId));
                params.add(new EventLogger.Param("type", "event"));
                ArrayList<EventLogger.Param> eventParams = CommonUtils.addParamAndCreateList("eventType", "Impression", params, "eventName", "viewPayScreenEmpty");
                eventParams.add(new EventLogger.Param("SeekerID", String.valueOf(userId)));
                EventLoggerService.logEvent(AnalyticsEvents.context, params, eventParams);
            }
        }
    }

    /**
     * Measures first and only then pins the height to 1 px and makes the view visible, so the view
     * opens from almost nothing up to its full content height. The duration follows the same
     * px-to-dp rule as showNoticeAnimated.
     */
    public final void expandView(final View view) {
        measureNaturalHeight(view);
        final int targetHeight = view.getMeasuredHeight();
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation anim = new HeightAnimation(this, view, targetHeight, 0);
        int duration = (int) (targetHeight / view.getContext().getResources().getDisplayMetrics().density);
        anim.setDuration(duration);
        view.startAnimation(anim);
        anim.setAnimationListener(new ExpandAnimationListener(this, 1));
    }

    /**
     * Shows the progress dialog and requests credits info on a background group. The result goes
     * to ResultObserver code 2.
     */
    public final void loadCreditsInfo() {
        PaymentViewModel viewModel = new ViewModelProvider(this, new PaymentViewModelFactory()).get(PaymentViewModel.class);
        showDialogFragment();
        CareRequestGroup requestGroup = backgroundCareRequestGroup();
        PaymentApi api = viewModel.repository.api;
        ApiCall apiCall = new ApiCall(api, 4);
        ApiRequest request = new ApiRequest("credits/info", 1);
        request.execute(requestGroup, new ResponseCallback(apiCall, request, 20));
        // This method runs again whenever the amount or service changes. The guard keeps those
        // repeat calls from adding extra observers on creditsInfo.
        if (!api.creditsInfo.hasObservers()) {
            api.creditsInfo.observe(this, new ResultObserver(this, 2));
        }
    }

    /**
     * Fills the template with the lower-cased string form of the frequency, amountValue to two
     * decimals (45.5 becomes "45.50") and nextPaymentDate as stored. The closing sentence depends
     * on creditsRedeemed: above 0 adds the credits wording, otherwise only the non-refundable
     * sentence is added.
     */
    public final String buildRecurringNotice() {
        String note = "Your recurring [frequency] payment of $[payment] will start on [day] and continue until cancelled. Visit Payment center to edit or cancel anytime. "
                .replace("[frequency]", ("" + frequency).toLowerCase())
                .replace("[payment]", String.format("%.2f", Double.valueOf(amountValue))).replace("[day]", nextPaymentDate);
        return creditsRedeemed > 0.0
                ? MessageFormatter.concat(note, "Amounts charged may be reduced by available credits. All payments are non-refundable.")
                : MessageFormatter.concat(note, "All payments are non-refundable.");
    }

    /**
     * Looks up the toggle row and checkbox only if onCreate has not already done so. Callers must
     * have set noticeContainer, recurringExpandedView and noticeText first, which onCreate does
     * before calling. In edit mode the toggle row is hidden and the notice and expanded section
     * are shown. Otherwise the toggle row and checkbox share click code 7. The info, frequency,
     * three frequency choices and start-date rows get listeners in both modes.
     */
    public final void setupRecurringViews(boolean isEditing) {
        View.OnClickListener listener = new UiClickListener(this, 7);
        if (recurringPaymentView == null) {
            recurringPaymentView = findViewById(PaymentIds.recurring_payment);
            recurringCheckBox = (CareCheckBox) findViewById(PaymentIds.radio_button);
            recurringCheckBox.setOnClickListener(null);
        }
        if (isEditing) {
            recurringPaymentView.setVisibility(View.GONE);
            noticeContainer.setVisibility(View.VISIBLE);
            recurringExpandedView.setVisibility(View.VISIBLE);
            noticeText.setText(buildRecurringNotice());
        } else {
            recurringPaymentView.setVisibility(View.VISIBLE);
            recurringPaymentView.setOnClickListener(listener);
            recurringCheckBox.setOnClickListener(listener);
        }
        findViewById(PaymentIds.info).setOnClickListener(new UiClickListener(this, 8));
        findViewById(PaymentIds.frequency).setOnClickListener(new UiClickListener(this, 9));
        findViewById(PaymentIds.weekly_layout).setOnClickListener(new UiClickListener(this, 10));
        findViewById(PaymentIds.bi_weekly_layout).setOnClickListener(new UiClickListener(this, 11));
        findViewById(PaymentIds.monthly_layout).setOnClickListener(new UiClickListener(this, 12));
        findViewById(PaymentIds.starting_on).setOnClickListener(new UiClickListener(this, 13));
    }

    /**
     * Provider mode titles the screen with the seeker's name and hides the recurring row.
     * Otherwise edit mode gets a fixed title and a new payment shows "Pay" plus the provider's
     * name.
     */
    public final void updateTitle() {
        if (UserSession.getInstance().isProviderMode()) {
            setTitle(seekerName);
            findViewById(PaymentIds.recurring_payment).setVisibility(View.GONE);
        } else if (editing) {
            setTitle("Recurring Payment");
        } else {
            setTitle("Pay " + providerName);
        }
    }

    /**
     * Each of the three frequency setters keeps the enum, the saved label, the row's text and the
     * check marks in step, with only the chosen check mark visible. The select views must already
     * be found, which onCreate does before its call.
     */
    public final void setBiWeeklyFrequency() {
        frequency = PaymentFrequency.BI_WEEKLY;
        frequencyLabel = "BIWEEKLY";
        ((TextView) ((NavigationItem) findViewById(PaymentIds.frequency)).getRightView()).setText("Bi-Weekly");
        biWeeklySelect.setVisibility(View.VISIBLE);
        weeklySelect.setVisibility(View.GONE);
        monthlySelect.setVisibility(View.GONE);
    }

    public final void setMonthlyFrequency() {
        frequency = PaymentFrequency.MONTHLY;
        frequencyLabel = "MONTHLY";
        ((TextView) ((NavigationItem) findViewById(PaymentIds.frequency)).getRightView()).setText("Monthly");
        monthlySelect.setVisibility(View.VISIBLE);
        weeklySelect.setVisibility(View.GONE);
        biWeeklySelect.setVisibility(View.GONE);
    }

    public final void setWeeklyFrequency() {
        frequency = PaymentFrequency.WEEKLY;
        frequencyLabel = "WEEKLY";
        ((TextView) ((NavigationItem) findViewById(PaymentIds.frequency)).getRightView()).setText("Weekly");
        weeklySelect.setVisibility(View.VISIBLE);
        biWeeklySelect.setVisibility(View.GONE);
        monthlySelect.setVisibility(View.GONE);
    }

    /**
     * Shows the profile's warning text only when a profile is loaded and stripeEnabled is false. A
     * null profile or an enabled one hides the label.
     */
    public final void updateStripeWarning() {
        final TextView stripeWarningLabel = (TextView) findViewById(PaymentIds.stripeWarningLabel);
        ProviderProfile profile = providerProfile;
        if (profile != null && !profile.stripeEnabled) {
            stripeWarningLabel.setVisibility(View.VISIBLE);
            stripeWarningLabel.setText(providerProfile.stripeWarningText);
        } else {
            stripeWarningLabel.setVisibility(View.GONE);
        }
    }

    /**
     * If the session has recipient loading disabled and is in seeker mode, this only sets
     * recipientSkipped to true, which onCreate observes with code 10. Otherwise, in seeker mode,
     * the recipient id passed in is replaced by the member's own id before the profile is fetched,
     * and RecipientObserver receives the result with that id.
     */
    public final void loadRecipientData(long recipientId) {
        PaymentViewModel viewModel = new ViewModelProvider(this, new PaymentViewModelFactory()).get(PaymentViewModel.class);
        viewModel.recipient.observe(this, new ResultObserver(this, 5));
        CareRequestGroup requestGroup = defaultCareRequestGroup();
        if (UserSession.getInstance().recipientLoadDisabled && UserSession.getInstance().isSeekerMode()) {
            viewModel.recipientSkipped.setValue(Boolean.TRUE);
        } else {
            RequestRepository repository = viewModel.repository;
            TrackingHelper.getInstance().setUserType("Seeker");
            if (UserSession.getInstance().isSeekerMode()) {
                recipientId = UserSession.getInstance().getMemberId();
            }
            PaymentApi api = repository.api;
            com.bumptech.glide.d_2.getSeekerProfile(recipientId, requestGroup, new ApiCall(api, 10));
            api.recipientResult.observe(this, new RecipientObserver(viewModel, recipientId));
        }
    }

    /**
     * The whole credits block appears only when availableCreditPoints is above 0. Zero or less
     * hides both credit layouts. The segment's click listener receives the same CreditsData it
     * shows.
     */
    public final void updateCreditsSection() {
        if (availableCreditPoints > 0) {
            redeemCreditLayout.setVisibility(View.VISIBLE);
            CreditsData creditInfo;
            if (!careRewardsApplied) {
                creditInfo = new CreditsData(availableCreditPoints, availableCreditAmount, false, Integer.MAX_VALUE);
            } else {
                creditInfo = new CreditsData(creditPointsApplied, creditsRedeemed, true, Integer.MAX_VALUE);
            }
            creditsSegment.bindCredits(creditInfo);
            creditsSegment.setOnClickListener(new InfoClickListener(this, 3, creditInfo));
            // Shows the redeemed amount as a negative figure. For example, creditsRedeemed 7.5
            // gives "-$7.50".
            freeTimeCredit.setText(String.format("-$%.2f", Double.valueOf(creditsRedeemed)));
            careCreditsLayout.findViewById(PaymentIds.credit_info_icon).setOnClickListener(new UiClickListener(this, 3));
            // The notice wording depends on creditsRedeemed, so it is rebuilt here. The null check
            // matters because onCreate calls this method before it assigns noticeText.
            if (noticeText != null) noticeText.setText(buildRecurringNotice());
            if (careRewardsApplied) {
                careCreditsLayout.setVisibility(View.VISIBLE);
                TextView careCreditsText = (TextView) careCreditsLayout.findViewById(PaymentIds.care_credits_text);
                // The plural form follows creditPointsApplied, so 1 and 5 points can pick
                // different strings, and the count is also passed in as the format argument.
                careCreditsText.setText(getResources().getQuantityString(Strings.xx_care_rewards_applied, creditPointsApplied, creditPointsApplied));
            }
        } else {
            redeemCreditLayout.setVisibility(View.GONE);
            careCreditsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for confirmation, with "No" listed before "Yes". The positive choice runs
     * CancelPaymentsListener and the negative one runs DialogClickListener code 1.
     */
    public void cancelPayments(View view) {
        MessageDialog dialog = new MessageDialog(this);
        dialog.message = "Are you sure you want to cancel all future payments?";
        dialog.options = new String[]{"No", "Yes"};
        dialog.positiveListener = new CancelPaymentsListener(this);
        dialog.negativeListener = new DialogClickListener(this, 1);
        dialog.show();
    }

    public void dismiss(View view) {
        findViewById(PaymentIds.confirmation_box).setVisibility(View.GONE);
    }

    /**
     * Records that the user has touched the screen, then returns the normal dispatch result, so
     * touch handling itself does not change.
     */
    @Override
    public final boolean dispatchTouchEvent(final MotionEvent ev) {
        userTouched = true;
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Stores the request code, result code and data, and raises a flag that onPostResume checks
     * and clears.
     */
    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handled in onPostResume once the activity is resumed.
        activityRequestCode = requestCode;
        activityResultCode = resultCode;
        resultIntent = data;
        hasPendingResult = true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Restoring from a saved bundle takes priority over the intent. Intent extras are read
        // only on a fresh start.
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A ColorDrawable of -1 is ARGB 0xFFFFFFFF, so the window background is opaque white.
        getWindow().setBackgroundDrawable(new ColorDrawable(-1));
        setOnScreenLoadAmplitudeEvent("SkipAmplitudeScreenTracking");
        calendar = Calendar.getInstance();
        if (savedInstanceState != null) {
            seekerUrl = savedInstanceState.getString("seeker_url");
            providerUrl = savedInstanceState.getString("provider_url");
            seekerName = savedInstanceState.getString("seeker_name");
            providerName = savedInstanceState.getString("provider_name");
            serviceType = savedInstanceState.getString("service_type");
            providerProfile = BundleUtils.getSerializable(savedInstanceState, "provider_profile", ProviderProfile.class);
            recipientId = savedInstanceState.getLong("recepient_id");
            providerInitiated = savedInstanceState.getBoolean("provider_initiated");
            payeeMemberId = savedInstanceState.getLong("payee_member_id");
            paymentRequestId = savedInstanceState.getLong("payment_request_id");
            amountValue = savedInstanceState.getDouble("amount_value");
            reimbursementFee = savedInstanceState.getDouble("reimbursementFee");
            total = savedInstanceState.getDouble("total");
            formDeeplinking = savedInstanceState.getBoolean("form_deeplinking");
            careFee = savedInstanceState.getDouble("careFee");
            serviceFee = savedInstanceState.getDouble("service_fee");
            p2pAmount = savedInstanceState.getDouble("p2pAmount");
            enableRecurringPayments = savedInstanceState.getBoolean("enable_recurring_payments");
            recurringPaymentSelected = savedInstanceState.getBoolean("recurring_payment_selected");
            hourlyRate = savedInstanceState.getDouble("hourlyRate");
            noOfHours = savedInstanceState.getDouble("noOfHours");
            note = savedInstanceState.getString("note");
            // The index defaults to -1 when the key is missing.
            editingPaymentIndex = savedInstanceState.getInt("EDITING_PAYMENT_AT_INDEX", -1);
            editing = savedInstanceState.getBoolean("edit", false);
            serviceId = savedInstanceState.getString("serviceId");
            recurringPaymentId = savedInstanceState.getLong("recurringPaymentId");
            creditsRedeemed = savedInstanceState.getDouble("credits_redeemed");
            creditToolTip = savedInstanceState.getString("credit_tool_tip");
            serviceFeeToolTip = savedInstanceState.getString("service_fe_tool_tip");
            groupName = savedInstanceState.getString("group_name");
            maxContribution = savedInstanceState.getDouble("max_contribution");
            totalAfterUsingCredits = savedInstanceState.getDouble("total_after_using_free_credit");
            frequencyLabel = savedInstanceState.getString("frequency");
            nextPaymentDate = savedInstanceState.getString("nextPaymentDate");
            careRewardsApplied = savedInstanceState.getBoolean("care_rewards_applied");
            creditPointsApplied = savedInstanceState.getInt("credit_points_applied");
            availableCreditPoints = savedInstanceState.getInt("available_credit_points");
            availableCreditAmount = savedInstanceState.getDouble("available_total_credit_amount");
        } else {
            providerUrl = intent.getStringExtra("provider_url");
            providerName = intent.getStringExtra("provider_name");
            seekerName = intent.getStringExtra("seeker_name");
            seekerUrl = intent.getStringExtra("seeker_url");
            paymentRequestId = intent.getLongExtra("payment_request_id", 0L);
            editing = intent.getBooleanExtra("edit", false);
            serviceId = intent.getStringExtra("serviceId");
            recipientId = intent.getLongExtra("recepient_id", 0L);
            providerInitiated = intent.getBooleanExtra("provider_initiated", false);
            // The payee falls back to the recipient. With recepient_id 42 and no payee extra,
            // payeeMemberId becomes 42.
            payeeMemberId = intent.getLongExtra("payee_member_id", recipientId);
            // Reads the "enable_recurring_payments" extra into the selected flag. Without the
            // extra the flag keeps its field value, false.
            recurringPaymentSelected = intent.getBooleanExtra("enable_recurring_payments", recurringPaymentSelected);
            formDeeplinking = intent.getBooleanExtra("form_deeplinking", false);
            if (editing) {
                editingPaymentIndex = intent.getIntExtra("EDITING_PAYMENT_AT_INDEX", -1);
                recurringPaymentSelected = true;
                recurringPaymentId = intent.getLongExtra("recurringPaymentId", 0L);
                nextPaymentDate = intent.getStringExtra("nextPaymentDate");
                frequencyLabel = intent.getStringExtra("frequency");
                p2pAmount = intent.getDoubleExtra("p2pAmount", 0.0);
                // In edit mode the displayed amount comes from totalP2pAmount, while p2pAmount
                // keeps the schedule's own figure.
                amountValue = intent.getDoubleExtra("totalP2pAmount", 0.0);
                reimbursementFee = intent.getDoubleExtra("reimbursementFee", 0.0);
                careFee = intent.getDoubleExtra("careFee", 0.0);
                total = intent.getDoubleExtra("total", 0.0);
                hourlyRate = intent.getDoubleExtra("hourlyRate", 0.0);
                noOfHours = intent.getDoubleExtra("noOfHours", 0.0);
                note = intent.getStringExtra("note");
            }
        }
        setContentView(PaymentLayouts.activity_request_payment, false, false);
        Toolbar toolbar = (Toolbar) findViewById(PaymentIds.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundResource(android.R.color.transparent);
        toolbar.setNavigationIcon(DrawableIds.ic_back);
        toolbar.setNavigationOnClickListener(new UiClickListener(this, 2));
        // The title is cleared first and then set by mode through updateTitle.
        setTitle("");
        updateTitle();
        appBarListener = new AppBarOffsetListener(this, toolbar);
        // Formatted once here and reused by the amount row in both branches below. For example,
        // 45.5 becomes "45.50".
        String payAmount = String.format("%.2f", Double.valueOf(amountValue));
        careTypeItem = (NavigationItem) findViewById(PaymentIds.navigation_item_caretype);
        paymentItem = (NavigationItem) findViewById(PaymentIds.navigation_item_payment);
        firstPaymentReward = (NavigationItem) findViewById(PaymentIds.first_payment_reward);
        careCreditsLayout = (RelativeLayout) findViewById(PaymentIds.care_credits_layout);
        freeTimeCredit = (CustomTextView) findViewById(PaymentIds.free_time_credit);
        creditsSegment = (CareCreditsSegment) findViewById(PaymentIds.redeemCredit);
        redeemCreditLayout = (LinearLayout) findViewById(PaymentIds.redeemCreditLayout);
        serviceFeesLabel = (CustomTextView) findViewById(PaymentIds.service_fees_label);
        serviceFeesLayout = (LinearLayout) findViewById(PaymentIds.service_fees_layout);
        optionalNote = (CareEditText) findViewById(PaymentIds.optional_note);
        requestPaymentButton = (CustomTextView) findViewById(PaymentIds.request_payment_btn);
        declinePaymentButton = (CustomTextView) findViewById(PaymentIds.decline_payment_btn);
        // "Next" is only the starting label. The edit branch and the non-edit mode branches
        // replace it.
        requestPaymentButton.setText("Next");
        optionalNote.setOnClickListener(new UiClickListener(this, 14));
        // On a fresh start availableCreditPoints is 0, so this hides the credit layouts. After a
        // restore it shows the saved credits.
        updateCreditsSection();
        if (amountValue > 0.0) {
            ((TextView) paymentItem.getCenterView()).setText("$" + payAmount);
        }
        String emptyLabel = " ";
        // Edit mode shows skip and cancel, hides the care type, service-fee label, note and
        // decline button, shows the fee layout, and turns the main button into Save.
        if (editing) {
            findViewById(PaymentIds.skip_this_payment).setVisibility(View.VISIBLE);
            findViewById(PaymentIds.cancel).setVisibility(View.VISIBLE);
            NavigationItem startingOnItem = (NavigationItem) findViewById(PaymentIds.starting_on);
            ((TextView) paymentItem.getCenterView()).setText("$" + payAmount);
            TextView rightView = (TextView) startingOnItem.getRightView();
            Calendar nextDate = Calendar.getInstance();
            // The stored date is parsed as yyyy-MM-dd, and the row shows the weekday name, the
            // short month name and the day of the month.
            nextDate.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(nextPaymentDate, new ParsePosition(0)));
            rightView.setText(new SimpleDateFormat("EEEE", Locale.US).format(nextDate.getTime()) + ", "
                    + new SimpleDateFormat("MMM").format(nextDate.getTime()) + " " + nextDate.get(Calendar.DAY_OF_MONTH));
            ((TextView) startingOnItem.getLeftView()).setText("Next payment on");
            ((CustomTextView) findViewById(PaymentIds.action_title)).setText("Edit Schedule Payment");
            careTypeItem.setVisibility(View.GONE);
            serviceFeesLabel.setVisibility(View.GONE);
            serviceFeesLayout.setVisibility(View.VISIBLE);
            optionalNote.setVisibility(View.GONE);
            requestPaymentButton.setText("Save");
            requestPaymentButton.setVisibility(View.VISIBLE);
            requestPaymentButton.setOnClickListener(saveScheduleListener);
            declinePaymentButton.setVisibility(View.GONE);
            // Raised before the request so the button stays off until the credits result arrives.
            audioCreditsRequested = true;
            loadCreditsInfo();
            paymentItem.setOnClickListener(new UiClickListener(this, 15));
        } else {
            paymentItem.setOnClickListener(new UiClickListener(this, 6));
            // Credits are only worth requesting for a seeker once there is an amount above 0.
            if (amountValue > 0.0 && UserSession.getInstance().isSeekerMode()) {
                audioCreditsRequested = true;
                loadCreditsInfo();
            }
            // For a seeker, asks for the pay setup for this payee on the default group. The result
            // goes to ResultObserver code 7.
            if (UserSession.getInstance().isSeekerMode()) {
                PaymentViewModel viewModel = new ViewModelProvider(this, new PaymentViewModelFactory()).get(PaymentViewModel.class);
                CareRequestGroup requestGroup = defaultCareRequestGroup();
                long payeeId = payeeMemberId;
                PaymentApi api = viewModel.repository.api;
                ApiCall apiCall = new ApiCall(api, 3);
                CommonUtils.newLongParamRequest("/payment/pay/setup", 1, payeeId, "providerId").execute(requestGroup, new ResponseCallbackAdapter(apiCall, 17));
                api.paySetup.observe(this, new ResultObserver(this, 7));
            }
            ((TextView) careTypeItem.getCenterView()).setText(!TextUtils.isEmpty(serviceType) ? serviceType : emptyLabel);
            careTypeItem.setOnClickListener(new UiClickListener(this, 5));
            if (UserSession.getInstance().isSeekerMode() && !TextUtils.isEmpty(serviceType) && editing) {
                careTypeItem.setVisibility(View.GONE);
            }
        }
        scrollView = (ScrollView) findViewById(PaymentIds.scrollview);
        noticeContainer = findViewById(PaymentIds.notice_container);
        frequencySelectLayout = findViewById(PaymentIds.frequency_select_layout);
        recurringExpandedView = findViewById(PaymentIds.recurring_payment_expanded);
        weeklySelect = findViewById(PaymentIds.weekly_select);
        biWeeklySelect = findViewById(PaymentIds.bi_weekly_select);
        monthlySelect = findViewById(PaymentIds.monthly_select);
        int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            getResources().getDimensionPixelSize(identifier);
        }
        // Only the three labels are recognised. Any other label leaves the default WEEKLY enum and
        // leaves the row text and check marks as the layout set them.
        if (frequencyLabel.equals("WEEKLY")) {
            frequency = PaymentFrequency.WEEKLY;
            setWeeklyFrequency();
        } else if (frequencyLabel.equals("BIWEEKLY")) {
            frequency = PaymentFrequency.BI_WEEKLY;
            setBiWeeklyFrequency();
        } else if (frequencyLabel.equals("MONTHLY")) {
            frequency = PaymentFrequency.MONTHLY;
            setMonthlyFrequency();
        }
        // Assigned only now, after the earlier updateCreditsSection call. That is why the methods
        // that use it check for null.
        noticeText = (CustomTextView) findViewById(PaymentIds.notice_text);
        // The recurring section is expanded only outside provider mode, either because edit mode
        // forced the selection or because the intent or bundle asked for it.
        if (recurringPaymentSelected && !UserSession.getInstance().isProviderMode()) {
            recurringPaymentView = findViewById(PaymentIds.recurring_payment);
            recurringCheckBox = (CareCheckBox) findViewById(PaymentIds.radio_button);
            recurringCheckBox.setState(true);
            expandView(recurringExpandedView);
            setupRecurringViews(editing);
        }
        // For a new payment, "Date Night" and "Backup Care" both map to "CHILDCARE". Any other
        // title goes through ServiceType.fromTitle and then toServiceId.
        if (!editing) {
            if (serviceType.equals("Date Night")) {
                serviceId = "CHILDCARE";
            } else if (serviceType.equals("Backup Care")) {
                serviceId = "CHILDCARE";
            } else {
                serviceId = ServiceType.toServiceId(ServiceType.fromTitle(serviceType));
            }
            // Providers submit through RequestPaymentClickListener and seekers move to a next step
            // through NextStepListener.
            if (UserSession.getInstance().isProviderMode()) {
                requestPaymentButton.setOnClickListener(new RequestPaymentClickListener(this));
            } else {
                requestPaymentButton.setOnClickListener(new NextStepListener(this));
            }
            // A provider sees the first-payment reward row and gets a benefits request. Its result
            // goes into the view model through ResultForwarder code 3 and is then observed with
            // code 4.
            if (UserSession.getInstance().isProviderMode()) {
                firstPaymentReward.setVisibility(View.VISIBLE);
                PaymentViewModel viewModel = new ViewModelProvider(this, new PaymentViewModelFactory()).get(PaymentViewModel.class);
                viewModel.benefits.observe(this, new ResultObserver(this, 4));
                CareRequestGroup requestGroup = defaultCareRequestGroup();
                PaymentApi api = viewModel.repository.api;
                ApiCall apiCall = new ApiCall(api, 12);
                new ApiRequest("provider/benefits", 1).execute(requestGroup, new ResponseCallbackAdapter(apiCall, 24));
                api.providerBenefits.observe(this, new ResultForwarder(viewModel, 3));
                requestPaymentButton.setText("Request Payment");
            } else if (UserSession.getInstance().isSeekerMode()) {
                requestPaymentButton.setText("Pay " + providerName);
                PaymentViewModel viewModel = new ViewModelProvider(this, new PaymentViewModelFactory()).get(PaymentViewModel.class);
                CareRequestGroup requestGroup = backgroundCareRequestGroup();
                PaymentApi api = viewModel.repository.api;
                ApiCall apiCall = new ApiCall(api, 6);
                new ApiRequest("payment/creditCardProfiles", 1).execute(requestGroup, new ResponseCallbackAdapter(apiCall, 10));
                api.creditCardProfiles.observe(this, new ResultObserver(this, 1));
                // For a request the provider started, the request is loaded by paymentRequestId
                // and a decline button is shown. That button and the observers share the same view
                // model.
                if (providerInitiated) {
                    PaymentViewModel requestViewModel = new ViewModelProvider(this, new PaymentViewModelFactory()).get(PaymentViewModel.class);
                    requestViewModel.paymentRequest.observe(this, new ResultObserver(this, 0));
                    CareRequestGroup requestGroup1 = defaultCareRequestGroup();
                    long requestId = paymentRequestId;
                    PaymentApi requestApi = requestViewModel.repository.api;
                    ApiCall requestCall = new ApiCall(requestApi, 13);
                    CommonUtils.newLongParamRequest("payment/provider/request", 1, requestId, "paymentRequestId").execute(requestGroup1, new ResponseCallbackAdapter(requestCall, 13));
                    requestApi.paymentRequest.observe(this, new ResultForwarder(requestViewModel, 2));
                    declinePaymentButton.setVisibility(View.VISIBLE);
                    declinePaymentButton.setOnClickListener(new InfoClickListener(this, 2, requestViewModel));
                }
            }
            // Runs only for a new payment, so the button state and the impression reflect the
            // starting form.
            logScreenImpression();
        }
        // The header shows the other party: the provider for a seeker and the seeker for a
        // provider.
        if (UserSession.getInstance().isSeekerMode()) {
            ((CareProfileHeader) findViewById(PaymentIds.profile_header)).setProfile(providerUrl, providerName);
        } else {
            ((CareProfileHeader) findViewById(PaymentIds.profile_header)).setProfile(seekerUrl, seekerName);
        }
        // These four state observers are registered on every create, in both edit and new mode,
        // with codes 8 to 11.
        PaymentViewModel viewModel = new ViewModelProvider(this, new PaymentViewModelFactory()).get(PaymentViewModel.class);
        viewModel.resultState.observe(this, new ResultObserver(this, 8));
        viewModel.paymentState.observe(this, new ResultObserver(this, 9));
        viewModel.recipientSkipped.observe(this, new ResultObserver(this, 10));
        viewModel.errorState.observe(this, new ResultObserver(this, 11));
    }

    @Override
    public final void onPause() {
        // Removes the listener added in onResume, keeping the pair balanced while paused.
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(PaymentIds.appbar);
        appBarLayout.removeOnOffsetChangedListener(appBarListener);
        super.onPause();
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        // The flag is cleared first so a later resume does not apply the same result again. Each
        // request code is checked separately and only RESULT_OK is applied.
        if (hasPendingResult) {
            hasPendingResult = false;
            // Code 200 carries the amount. In hourly view the pay is rate times hours plus other
            // expenses. Otherwise it is a flat amount plus other expenses.
            if (activityRequestCode == 200 && activityResultCode == RESULT_OK) {
                hourlyView = resultIntent.getBooleanExtra("hourlyView", false);
                tabPosition = resultIntent.getIntExtra("tab_position", 0);
                if (hourlyView) {
                    hourlyRate = resultIntent.getDoubleExtra("hourlyRate", 0.0);
                    noOfHours = resultIntent.getDoubleExtra("hoursWorked", 0.0);
                    reimbursementFee = resultIntent.getDoubleExtra("otherexpenses", 0.0);
                    // For example, hourlyRate 15.5 and hoursWorked 3 give p2pAmount 46.5, and with
                    // otherexpenses 4 amountValue becomes 50.5.
                    p2pAmount = new BigDecimal(hourlyRate).multiply(new BigDecimal(noOfHours)).doubleValue();
                    amountValue = new BigDecimal(p2pAmount).add(new BigDecimal(reimbursementFee)).doubleValue();
                } else {
                    hourlyRate = 0.0;
                    noOfHours = 0.0;
                    p2pAmount = resultIntent.getDoubleExtra("amount", 0.0);
                    reimbursementFee = resultIntent.getDoubleExtra("otherexpenses", 0.0);
                    amountValue = new BigDecimal(p2pAmount).add(new BigDecimal(reimbursementFee)).doubleValue();
                }
                String payAmount = String.format("%.2f", Double.valueOf(amountValue));
                if (noticeText != null) noticeText.setText(buildRecurringNotice());
                ((TextView) paymentItem.getCenterView()).setText("$" + payAmount);
                // A new amount changes what credits can cover, so a seeker with an amount above 0
                // requests credits again.
                if (amountValue > 0.0 && UserSession.getInstance().isSeekerMode()) {
                    audioCreditsRequested = true;
                    loadCreditsInfo();
                }
            }
            // Code 100 carries the chosen service title. serviceId is derived from it and then
            // overridden to "CHILDCARE" for the two special titles, and credits are requested
            // again when an amount is set.
            if (activityRequestCode == 100 && activityResultCode == RESULT_OK) {
                serviceType = resultIntent.getStringExtra("job_type");
                ((TextView) careTypeItem.getCenterView()).setText(resultIntent.getStringExtra("job_type"));
                serviceId = ServiceType.toServiceId(ServiceType.fromTitle(serviceType));
                if (serviceType.equals("Date Night")) {
                    serviceId = "CHILDCARE";
                } else if (serviceType.equals("Backup Care")) {
                    serviceId = "CHILDCARE";
                }
                if (amountValue > 0.0) {
                    audioCreditsRequested = true;
                    loadCreditsInfo();
                }
            }
            // Code 300 reads profile_id as an int extra widened to long. The follow-up work is
            // posted to a Handler instead of run here, so it runs after the current resume
            // callback returns.
            if (activityRequestCode == 300 && activityResultCode == RESULT_OK) {
                AnalyticsEvents.setUserId(UserSession.getInstance().getMemberId());
                profileId = resultIntent.getIntExtra("profile_id", 0);
                if (amountValue > 0.0 && UserSession.getInstance().isSeekerMode()) {
                    new Handler().post(new DelayedRequestRunnable(this, 3));
                }
            }
            // Code 400 carries the chosen start date in milliseconds. If the extra is missing, the
            // calendar keeps its current time. The row, nextPaymentDate and the notice are all
            // updated from that one calendar value.
            if (activityRequestCode == 400 && activityResultCode == RESULT_OK) {
                calendar.setTimeInMillis(resultIntent.getLongExtra("selected_date", calendar.getTimeInMillis()));
                String weekDay = new SimpleDateFormat("EEEE", Locale.US).format(calendar.getTime());
                String monthName = new SimpleDateFormat("MMM").format(calendar.getTime());
                ((TextView) ((NavigationItem) findViewById(PaymentIds.starting_on)).getRightView())
                        .setText(weekDay + ", " + monthName + " " + calendar.get(Calendar.DAY_OF_MONTH));
                nextPaymentDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
                if (noticeText != null) noticeText.setText(buildRecurringNotice());
            }
            // Runs after any stored result, even one that was not RESULT_OK, so the button state
            // always reflects the current fields.
            logScreenImpression();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The profile is fetched only while none is loaded. A restored bundle or an earlier load
        // skips the fetch and just refreshes the Stripe warning.
        if (providerProfile == null) {
            // A provider fetches their own profile and a seeker fetches the payee's profile. The
            // result is forwarded into the view model with code 4 and observed with code 6.
            long memberId = UserSession.getInstance().isProviderMode() ? UserSession.getInstance().getMemberId() : payeeMemberId;
            PaymentViewModel viewModel = new ViewModelProvider(this, new PaymentViewModelFactory()).get(PaymentViewModel.class);
            viewModel.providerProfileState.observe(this, new ResultObserver(this, 6));
            CareRequestGroup requestGroup = backgroundCareRequestGroup();
            ServiceType unknownServiceType = ServiceType.UNKNOWN;
            PaymentApi api = viewModel.repository.api;
            ProviderProfileRequestKt.fetchProviderProfile(memberId, unknownServiceType, requestGroup, false, new androidx.core.view.inputmethod.a_2(api, 2), false);
            api.providerProfile.observe(this, new ResultForwarder(viewModel, 4));
        } else {
            updateStripeWarning();
        }
        // Pairs with the removal in onPause.
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(PaymentIds.appbar);
        appBarLayout.addOnOffsetChangedListener(appBarListener);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Writes the same keys onCreate reads from the bundle.
        outState.putString("seeker_url", seekerUrl);
        outState.putString("seeker_name", seekerName);
        outState.putString("provider_url", providerUrl);
        outState.putString("provider_name", providerName);
        outState.putString("service_type", serviceType);
        outState.putLong("recepient_id", recipientId);
        outState.putBoolean("provider_initiated", providerInitiated);
        outState.putSerializable("provider_profile", providerProfile);
        outState.putLong("payee_member_id", payeeMemberId);
        outState.putBoolean("form_deeplinking", formDeeplinking);
        outState.putLong("payment_request_id", paymentRequestId);
        outState.putDouble("amount_value", amountValue);
        outState.putDouble("p2pAmount", p2pAmount);
        outState.putDouble("careFee", careFee);
        outState.putDouble("service_fee", serviceFee);
        // The frequency is saved as its label, which onCreate matches to set the enum again.
        outState.putString("frequency", frequencyLabel);
        outState.putBoolean("edit", editing);
        outState.putInt("EDITING_PAYMENT_AT_INDEX", editingPaymentIndex);
        outState.putLong("recurringPaymentId", recurringPaymentId);
        outState.putString("nextPaymentDate", nextPaymentDate);
        outState.putDouble("reimbursementFee", reimbursementFee);
        outState.putDouble("total", total);
        outState.putDouble("hourlyRate", hourlyRate);
        outState.putDouble("noOfHours", noOfHours);
        // The note is taken from the text field, not the note field, so text typed since the last
        // read is kept.
        outState.putString("note", optionalNote.getText().toString());
        // onCreate's bundle path reads this key back into enableRecurringPayments, while its
        // intent path reads the same key into recurringPaymentSelected.
        outState.putBoolean("enable_recurring_payments", enableRecurringPayments);
        outState.putBoolean("recurring_payment_selected", recurringPaymentSelected);
        outState.putString("serviceId", serviceId);
        outState.putDouble("credits_redeemed", creditsRedeemed);
        outState.putString("credit_tool_tip", creditToolTip);
        outState.putString("service_fe_tool_tip", serviceFeeToolTip);
        outState.putString("group_name", groupName);
        outState.putDouble("max_contribution", maxContribution);
        outState.putDouble("total_after_using_free_credit", totalAfterUsingCredits);
        outState.putBoolean("care_rewards_applied", careRewardsApplied);
        outState.putInt("credit_points_applied", creditPointsApplied);
        outState.putInt("available_credit_points", availableCreditPoints);
        outState.putDouble("available_total_credit_amount", availableCreditAmount);
        super.onSaveInstanceState(outState);
    }

    /**
     * Asks for confirmation, with "No" listed before "Yes". The positive choice runs
     * SkipPaymentListener and the negative one runs DialogClickListener code 0.
     */
    public void skipNextPayment(View v) {
        MessageDialog dialog = new MessageDialog(this);
        dialog.message = "Are you sure you want to skip this payment?";
        dialog.options = new String[]{"No", "Yes"};
        dialog.positiveListener = new SkipPaymentListener(this);
        dialog.negativeListener = new DialogClickListener(this, 0);
        dialog.show();
    }

    /**
     * The provider profile's pay entry point: the family (payerId, seekerName) pays the caregiver shown (providerName,
     * recepientId, living at location), as startRequestPayment; the screen reads neither the payer's id nor the place.
     */
    public static void start(Activity context, int payerId, String providerName, String seekerName, String location,
                             long recepientId, boolean providerInitiated, int activityForResultSwitch) {
        // No URL or payee extras are written, so both URL fields stay null and onCreate uses
        // recepientId as payeeMemberId.
        Intent intent = new Intent(context, RequestPaymentActivity.class);
        intent.putExtra("seeker_name", seekerName);
        intent.putExtra("provider_name", providerName);
        intent.putExtra("recepient_id", recepientId);
        intent.putExtra("provider_initiated", providerInitiated);
        context.startActivityForResult(intent, activityForResultSwitch);
    }
}
