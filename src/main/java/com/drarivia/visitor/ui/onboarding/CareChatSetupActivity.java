/*
 * A member types a mobile number, onCreate strips it to digits and insists on exactly ten, and
 * sendCode posts it as JSON to the server. On an OK answer the code screen opens under request
 * code 1001, carrying the number, the "MOBILE" type and the fromEnrollment flag read from the
 * launching intent. onActivityResult then passes only that screen's success back out.
 */
package com.drarivia.visitor.ui.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.attribute.result.RequestQueue;
import app.attribute.result.ServerRequest;
import app.attribute.result.ServerStatus;
import app.base.BaseActivity;
import app.core.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The CareChat phone set-up: the member's mobile number gets a code (careChat/sendCode), which the code screen
 * (CareChatCodeVerification) checks; its success closes the set-up with RESULT_OK for the screen that opened it.
 */
public class CareChatSetupActivity extends BaseActivity {
    /**
     * Read from the launch intent's extra in onCreate, false when absent, and only handed on to
     * the code screen.
     */
    public boolean fromEnrollment;

    /** Hears the answer to a code request. */
    public interface SendCodeListener {
        void onResult(ServerStatus status, String message);
    }

    /**
     * Starts the set-up for a result under requestCode; the caller gets RESULT_OK only after the
     * code screen succeeds.
     */
    public static void launchWithNumber(Activity activity, boolean fromEnrollment, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CareChatSetupActivity.class)
                .putExtra("fromEnrollment", fromEnrollment), requestCode);
    }

    /** Asks the server to send a code to number (ten digits) for the given kind of verification. */
    public static void sendCode(String number, String verificationType, SendCodeListener listener) {
        ServerRequest request = new ServerRequest("careChat/sendCode", 0);
        try {
            request.requestBody = new JSONObject().put("phoneNumber", number).put("verificationType", verificationType).toString();
        } catch (JSONException e) {
            // If building the body throws, the listener hears GENERAL_ERROR with the exception's
            // message and no request is sent.
            listener.onResult(ServerStatus.GENERAL_ERROR, e.getMessage());
            return;
        }
        // Each send gets a fresh RequestQueue; the reply JSON and field are dropped, so the
        // listener sees only status and message.
        request.send(new RequestQueue(), (json, status, field, message) -> listener.onResult(status, message));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.care_chat_setup);
        setTitle("Set up CareChat");
        fromEnrollment = getIntent().getBooleanExtra("fromEnrollment", false);
        findViewById(R.id.send_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every non-digit is dropped, so "12 34-56 78 90" becomes "1234567890".
                final String number = ((EditText) findViewById(R.id.phone_number)).getText().toString().replaceAll("[^0-9]", "");
                final TextView error = (TextView) findViewById(R.id.setup_error);
                // Exactly ten digits pass; a number typed with a leading country code, eleven
                // digits, is refused here.
                if (number.length() != 10) {
                    error.setText("Enter your 10-digit mobile number.");
                    error.setVisibility(View.VISIBLE);
                    return;
                }
                error.setVisibility(View.GONE);
                // The button stays disabled until an answer arrives, so a second tap can't request
                // another code meanwhile.
                v.setEnabled(false);
                sendCode(number, "MOBILE", new SendCodeListener() {
                    @Override
                    public void onResult(ServerStatus status, String message) {
                        findViewById(R.id.send_code).setEnabled(true);
                        if (status == ServerStatus.OK) {
                            // 1001 must match the check in onActivityResult, or the code screen's
                            // success would never close this one.
                            CareChatCodeVerification.launch(number, "MOBILE", CareChatSetupActivity.this, fromEnrollment, 1001);
                        } else {
                            error.setText(message);
                            error.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
    }

    /** The code screen's success under 1001 closes the set-up with RESULT_OK. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
