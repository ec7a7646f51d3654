/*
 * Asks the user to opt in to SMS for payments. Seekers see a phone field with submit and text
 * buttons; providers get a send-message button, with the phone field kept invisible. onCreate
 * loads the other member's profile into the view model and subscribes OptInObserver to its opt-in,
 * error, loading and completed states. requestSmsOptIn posts to the smsOptIn endpoint and passes
 * the outcome, with the opt-in flag, to OptInResultObserver.
 */
package com.drarivia.payments.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import responses.SmsOptInCallback;

import com.drarivia.patternlib.CustomTextView;
import com.drarivia.patternlib.LiveDataHolder;
import com.drarivia.sdk.caremodules.UserSession;
import com.drarivia.sdk.caremodules.provider.ServiceType;
import app.base.BaseActivity;

import listeners.OptInClickListener;
import listeners.OptInObserver;
import listeners.OptInResultObserver;
import listeners.OptInStarter;
import listeners.PhoneTextWatcher;

import java.lang.ref.WeakReference;

import network.CareRequestGroup;
import network.ApiRequest;

import viewmodels.ViewModelObserver;
import viewmodels.SmsOptInViewModel;
import viewmodels.ViewModelFactory;

import datasource.DataSourceCallback;
import datasource.RequestDataSource;

import callbacks.ContactCollector;

import profile.ProviderProfileRequestKt;

public class SmsPaymentOptInActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    public EditText phoneNumberEditText;
    public SmsOptInViewModel viewModel;
    public long memberId;
    public String phoneNumber;
    public boolean optedIn;
    public String optInMessage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_payment_opt_in);
        setTitle("HomeHelp.example");
        hideNavigationIcon();

        // A missing member_id gives 0, which is still used for the profile request below.
        memberId = getIntent().getLongExtra("member_id", 0L);

        phoneNumberEditText = findViewById(R.id.phone_number_edit_text);
        CustomTextView sendMessageCta = findViewById(R.id.send_message_cta);
        TextView textCta = findViewById(R.id.text_cta);
        TextView headerText = findViewById(R.id.header);
        TextView bottomNoteText = findViewById(R.id.bottom_note);
        TextView description = findViewById(R.id.description);
        // The watcher holds the field only weakly, so it does not keep the view alive on its own.
        WeakReference<EditText> reference = new WeakReference<>(phoneNumberEditText);
        TextView seekerPhoneText = findViewById(R.id.seeker_phone_text);
        phoneNumberEditText.addTextChangedListener(new PhoneTextWatcher(this, reference));

        if (UserSession.getInstance().isSeeker()) {
            description.setText("");
            description.setVisibility(View.VISIBLE);
            phoneNumberEditText.setVisibility(View.VISIBLE);

            sendMessageCta.setText(commonui.R.string.submit);
            // Selectors 0 and 1 are the seeker's two actions; 2 and 3 below are the provider's.
            sendMessageCta.setOnClickListener(new OptInClickListener(this, 0));

            textCta.setOnClickListener(new OptInClickListener(this, 1));

            bottomNoteText.setVisibility(View.VISIBLE);
            description.setText(R.string.sms_opt_in_description);
        } else {
            sendMessageCta.setText(R.string.payments_send_message);
            description.setText(getResources().getString(R.string.provider_twillio_desc));
            seekerPhoneText.setVisibility(View.GONE);
            // INVISIBLE keeps the field's layout space, while the other hidden views use GONE.
            phoneNumberEditText.setVisibility(View.INVISIBLE);
            bottomNoteText.setVisibility(View.GONE);
            sendMessageCta.setOnClickListener(new OptInClickListener(this, 2));
            textCta.setOnClickListener(new OptInClickListener(this, 3));
        }

        viewModel = new ViewModelProvider(this, new ViewModelFactory()).get(SmsOptInViewModel.class);
        // Selectors 0 to 3 map to the opt-in, error, loading and completed states in that order.
        viewModel.optInState.observe(this, new OptInObserver(this, 0));
        viewModel.errorMessage.observe(this, new OptInObserver(this, 1));
        viewModel.loadingState.observe(this, new OptInObserver(this, 2));
        viewModel.completedState.observe(this, new OptInObserver(this, 3));

        // Providers load the seeker's profile through the view model's data source. Every other
        // user, seekers included, loads a provider profile with ServiceType.UNKNOWN into a local
        // holder.
        if (UserSession.getInstance().isProvider()) {
            SmsOptInViewModel model = viewModel;
            CareRequestGroup requestGroup = defaultCareRequestGroup();
            long id = memberId;
            RequestDataSource dataSource = model.repository.dataSource;
            com.bumptech.glide.d_2.getSeekerProfile(id, requestGroup, new DataSourceCallback(dataSource, 10));
            dataSource.memberProfile.observe(this, new ViewModelObserver(model, 1));
        } else {
            SmsOptInViewModel model = viewModel;
            CareRequestGroup requestGroup = defaultCareRequestGroup();
            long id = memberId;
            LiveDataHolder profileLiveData = new LiveDataHolder();
            ProviderProfileRequestKt.fetchProviderProfile(id, ServiceType.UNKNOWN, requestGroup, false, new androidx.core.view.inputmethod.a_2(profileLiveData, 3), false);
            profileLiveData.observe(this, new ViewModelObserver(model, 0));
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Deferred to the next message on the main thread.
        new Handler().post(new OptInStarter(this, 4));
    }

    /**
     * The phone number goes out only when opting in with a non-empty field, and non-digits are
     * removed, so "(555) 123-4567" is sent as "5551234567". With optIn false or an empty field,
     * the request has no primaryPhone. OptInResultObserver gets the optIn flag and the view model
     * to act on the answer.
     */
    public static void requestSmsOptIn(SmsPaymentOptInActivity activity, boolean optIn) {
        String phoneNumber = "";
        if (optIn && activity.phoneNumberEditText.getText() != null && !TextUtils.isEmpty(activity.phoneNumberEditText.getText().toString())) {
            phoneNumber = activity.phoneNumberEditText.getText().toString().replaceAll("[^0-9]", "");
        }
        SmsOptInViewModel model = activity.viewModel;
        CareRequestGroup requestGroup = activity.defaultCareRequestGroup();
        LiveDataHolder resultLiveData = new LiveDataHolder();
        ContactCollector collector = new ContactCollector(resultLiveData, 1);
        ApiRequest request = new ApiRequest("seeker/smsOptIn", 0);
        if (!TextUtils.isEmpty(phoneNumber)) {
            request.addParam("primaryPhone", phoneNumber);
        }
        request.send(requestGroup, new SmsOptInCallback(collector, 6));
        resultLiveData.observe(activity, new OptInResultObserver(optIn, model));
    }

}
