package actions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.attribute.result.RequestQueue;
import app.attribute.result.ServerRequest;
import app.attribute.result.ServerStatus;
import app.core.util.DateUtil;

import com.drarivia.patternlib.CareRadioGroup;
import com.drarivia.safety.backgroundcheck.BGCCollectSeekerIdentityActivity;
import com.drarivia.safety.backgroundcheck.BGCCollectSeekerKBAActivity;
import com.drarivia.sdk.caremodules.KnowledgeQuestions;
import com.drarivia.sdk.caremodules.BackgroundCheckOption;

import compat.BundleUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import safetyres.SafetyIds;

import com.drarivia.safety.backgroundcheck.BackgroundCheckCreditCardActivity;

import paymentui.CtaClickListener;

import com.drarivia.safety.backgroundcheck.BackgroundCheckDisclosureProviderInitiated;
import com.drarivia.safety.backgroundcheck.BackgroundCheckPersonalInformationActivity;

/**
 * A screen's action (kind 3, the identity form: send the identity, see sendIdentity; kind 4, the KBA screen: send the answers, see sendAnswers; kind 6, the background check information screen: see readInformation; kind 5, the background check's card screen: request the check): the card form is checked as
 * the app's card screens check it, and the card with the chosen option goes back to the screen that asked.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public ActionClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 4) {
            sendAnswers((BGCCollectSeekerKBAActivity) owner);
            return;
        }
        if (kind == 3) {
            sendIdentity((BGCCollectSeekerIdentityActivity) owner);
            return;
        }
        if (kind == 6) {
            readInformation((BackgroundCheckPersonalInformationActivity) owner);
            return;
        }
        if (kind != 5) {
            return;
        }
        BackgroundCheckCreditCardActivity activity = (BackgroundCheckCreditCardActivity) owner;
        Intent card = CtaClickListener.checkCard(activity, activity.creditCardFragment);
        if (card == null) {
            return;
        }
        card.putExtra("background_check_option", activity.backgroundCheckOption)
                .putExtra("option_id", activity.optionId)
                .putExtra("option_status", activity.optionStatus);
        activity.setResult(Activity.RESULT_OK, card);
        activity.finish();
    }

    /**
     * The identity as typed (the ZIP with the city and state it was found under) goes to the server, which answers the
     * questions it asks about that identity; they lead on to the questions screen (request 3000) in the request's
     * bundle. A refusal shows the server's message.
     */
    private static void sendIdentity(BGCCollectSeekerIdentityActivity activity) {
        String middleName = ((android.widget.TextView) activity.findViewById(SafetyIds.middle_name_edit_text)).getText().toString();
        JSONObject identity = new JSONObject();
        try {
            identity.put("firstName", activity.firstName).put("middleName", middleName).put("lastName", activity.lastName)
                    .put("address", activity.address).put("dob", activity.dob)
                    .put("zip", activity.zipValidated ? activity.zip : null)
                    .put("city", activity.zipValidated ? activity.city : null)
                    .put("state", activity.zipValidated ? activity.state : null);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        ServerRequest request = new ServerRequest("backgroundcheck/identity/knowledgeQuestions", 0);
        request.requestBody = identity.toString();
        request.send(new RequestQueue(), (json, status, about, message) -> {
            if (status != ServerStatus.OK) {
                DateUtil.showMessage("", message, activity);
                return;
            }
            JSONObject data = json.optJSONObject("data");
            Bundle bundle = activity.bundleData != null ? activity.bundleData : new Bundle();
            bundle.putSerializable("Kba", KnowledgeQuestions.fromJson(data != null ? data : json));
            activity.bundleData = bundle;
            Intent intent = new Intent(activity, BGCCollectSeekerKBAActivity.class).putExtra("BundleData", bundle);
            activity.startActivityForResult(intent, 3000);
        });
    }

    /**
     * The answers (each question's chosen position) go to the server; every question needs one. Right answers lead
     * on to the check's card screen (request 4000); wrong ones count a retry and show the server's message.
     */
    private static void sendAnswers(BGCCollectSeekerKBAActivity activity) {
        LinearLayout container = activity.findViewById(SafetyIds.kba_container);
        JSONArray answers = new JSONArray();
        for (int i = 0; i < container.getChildCount(); i++) {
            CareRadioGroup group = container.getChildAt(i).findViewById(SafetyIds.group);
            int answer = group.getCheckedRadioButtonId();
            if (answer < 0) {
                return;
            }
            answers.put(answer);
        }
        ServerRequest request = new ServerRequest("backgroundcheck/identity/knowledgeQuestions", 0);
        try {
            request.requestBody = new JSONObject().put("answers", answers).put("retryCount", activity.retryCount).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        request.send(new RequestQueue(), (json, status, about, message) -> {
            if (status != ServerStatus.OK) {
                activity.retryCount++;
                DateUtil.showMessage("", message, activity);
                return;
            }
            Bundle bundle = activity.bundleData != null ? activity.bundleData : new Bundle();
            BackgroundCheckOption option = BundleUtils.getSerializable(bundle, "bgc_option", BackgroundCheckOption.class);
            BackgroundCheckCreditCardActivity.start(activity, option, 4000, bundle.getString("option_id"), bundle.getString("option_status"));
        });
    }

    /**
     * The information form is read into the screen; the SSN must be typed in full (XXX-XX-XXXX) twice alike, else the app's message shows; a
     * card form that is shown gives the card (the gateway checks it). Then the disclosures are asked for
     * (request 6000), whose acceptance sends the check.
     */
    private static void readInformation(BackgroundCheckPersonalInformationActivity activity) {
        activity.firstName = text(activity.firstNameField);
        activity.middleName = text(activity.middleNameField);
        activity.lastName = text(activity.lastNameField);
        activity.maidenName = text(activity.findViewById(SafetyIds.maiden_name));
        activity.addressLine1 = text(activity.addressField);
        activity.addressLine2 = text(activity.address2Field);
        activity.city = text(activity.cityField);
        activity.state = activity.stateField.getValue();
        activity.zip = text(activity.zipField);
        activity.dob = text(activity.birthdayField);
        activity.ssn = text(activity.ssnField);
        activity.driversLicense = text(activity.driversLicenseField);
        activity.driversLicenseConfirmation = text(activity.driversLicense2Field);
        activity.stateDriversLicense = activity.stateLicenseIssuedField.getValue();
        if (activity.ssn.length() != 11 || !activity.ssn.equals(text(activity.confirmationSsnField))) {
            activity.confirmationSsnField.setError(activity.getString(app.resources.StringResources.invalid_ssn));
            activity.confirmationSsnField.requestFocus();
            return;
        }
        if (activity.findViewById(SafetyIds.credit_card_fragment_layout).getVisibility() == View.VISIBLE) {
            View card = activity.creditCardFragment.getView();
            activity.creditCardNumber = text(activity.creditCardFragment.creditCardField).replaceAll("[^0-9]", "");
            activity.creditCardCvv = text(card.findViewById(app.res.ViewIds.cc_cvv));
            activity.creditCardType = app.model.CardType.fromValue(activity.creditCardNumber).name();
            activity.creditCardExpirationMonthAndYear = text(card.findViewById(app.res.ViewIds.cc_expires));
            activity.creditCardBillingZip = text(card.findViewById(app.res.ViewIds.cc_zip));
            activity.creditCardFirstName = text(activity.creditCardFragment.firstNameField);
            activity.creditCardLastName = text(activity.creditCardFragment.lastNameField);
        }
        activity.startActivityForResult(new Intent(activity, BackgroundCheckDisclosureProviderInitiated.class), 6000);
    }

    private static String text(View field) {
        CharSequence text = field instanceof android.widget.TextView ? ((android.widget.TextView) field).getText() : null;
        return text == null ? "" : text.toString().trim();
    }
}
