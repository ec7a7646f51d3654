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
import com.drarivia.safety.backgroundcheck.BGCCollectSeekerKBAActivity;
import com.drarivia.sdk.caremodules.BackgroundCheckOption;

import compat.BundleUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import safetyres.SafetyIds;

import com.drarivia.safety.backgroundcheck.BackgroundCheckCreditCardActivity;

import paymentui.CtaClickListener;

/**
 * A screen's action (kind 4, the KBA screen: send the answers, see sendAnswers; kind 5, the background check's card screen: request the check): the card form is checked as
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
}
