/*
 * Shows a success-style screen with its own layout. start passes an empty title, the icon, header,
 * message, action text, a zero timeout and a back-key flag as extras, and waits for a result under
 * request code 3002.
 */
package com.drarivia.matching.ui.quizlet.view;

import android.content.Intent;

import com.drarivia.common.ui.SuccessActivity;

import matching.R;

public class ProviderLegalStatementActivity extends SuccessActivity {
    public static void start(QuizStartingActivity callerActivity, int icon, String header, String description, String action) {
        Intent myIntent = new Intent(callerActivity, ProviderLegalStatementActivity.class);
        myIntent.putExtra("title", "");
        myIntent.putExtra("imageId", icon);
        myIntent.putExtra("header", header);
        myIntent.putExtra("message", description);
        myIntent.putExtra("cta", action);
        myIntent.putExtra("timeout", 0);
        myIntent.putExtra("backKey", true);
        callerActivity.startActivityForResult(myIntent, 3002);
    }

    /**
     * Replaces the base class's layout with this screen's own.
     */
    @Override
    public final int getLayoutResId() {
        return R.layout.activity_provider_legal_statement;
    }
}
