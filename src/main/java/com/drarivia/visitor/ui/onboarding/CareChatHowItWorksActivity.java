/*
 * Shows an introduction screen for the chat calling feature and starts its setup. onCreate swaps
 * in seeker-specific text and imagery, then wires click and touch listeners that each receive this
 * activity. startCareChatSetup opens the setup screen for a result under request 2001, and
 * onActivityResult passes RESULT_OK upward for that request and then finishes. Back either replays
 * the steps animation, when showingFirstStep is set, or shows the skip confirmation dialog.
 */
package com.drarivia.visitor.ui.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drarivia.patternlib.CustomTextView;
import com.drarivia.sdk.general.logger.EventLogger;

import app.core.R;
import g.a.a.w.Session;
import app.base.BaseActivity;
import app.core.dialog.PromptDialog;
import app.core.visitor.ui.onboarding.GetStartedClickListener;
import app.core.visitor.ui.onboarding.HowItWorksClickListener;
import app.core.visitor.ui.onboarding.SetMeUpClickListener;
import app.core.visitor.ui.onboarding.SkipForNowClickListener;
import app.core.visitor.ui.onboarding.StepsTouchListener;

public class CareChatHowItWorksActivity extends BaseActivity {

    public float touchDownX, touchDownY;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.care_chat_how_it_works, false, false);
        EventLogger.logCarechatScreenOnboarding("welcome");
        // Only seekers get replacement header, description, bullet points and step image; others
        // keep the layout's defaults.
        if (Session.getInstance().isSeeker()) {
            ((TextView) findViewById(R.id.header)).setText("Keep your number private during the hiring process.");
            ((TextView) findViewById(R.id.description_header)).setText("CareChat is the new way to contact caregivers by phone.");
            ((CustomTextView) findViewById(R.id.points)).setText("• Help keep all members secure\n" +
                    "• Make calls and send texts\n" +
                    "• Included with messaging");
            ((ImageView) findViewById(R.id.how_it_works_steps)).setImageResource(R.drawable.twilio_how_it_works_seeker);
        }
        findViewById(R.id.get_started_cta).setOnClickListener(new GetStartedClickListener(this));
        findViewById(R.id.set_me_up).setOnClickListener(new SetMeUpClickListener(this));
        findViewById(R.id.how_it_works_layout).setOnClickListener(new HowItWorksClickListener(this));
        findViewById(R.id.skip_for_now).setOnClickListener(new SkipForNowClickListener(this));
        findViewById(R.id.how_it_works_steps).setOnTouchListener(new StepsTouchListener(this));
        setOnScreenLoadAmplitudeEvent("Screen Viewed");
    }

    public static void startCareChatSetup(CareChatHowItWorksActivity activity) {
        // Request code 2001 matches the check in onActivityResult.
        CareChatSetupActivity.launchWithNumber(activity, false, 2001);
    }

    public static void onSkipRequested(CareChatHowItWorksActivity activity) {
        activity.showLearnMoreDialog();
    }

    /**
     * Nothing in this class sets this to true; playStepsAnimation only clears it, so back replays
     * the animation only when outside code has set it.
     */
    public boolean showingFirstStep;

    public final void playStepsAnimation() {
        showingFirstStep = false;
        // The first panel slides down from one own height above into place over 1000 ms, and is
        // made visible and clickable at once.
        Animation first = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0
        );
        first.setDuration(1000);
        findViewById(R.id.first_how_it_works).startAnimation(first);
        findViewById(R.id.first_how_it_works).setVisibility(View.VISIBLE);
        findViewById(R.id.first_how_it_works).setClickable(true);
        // The second panel slides down by its own height over the same 1000 ms, so both panels
        // move together.
        Animation second = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1
        );
        second.setDuration(1000);
        findViewById(R.id.second_how_it_works).startAnimation(second);
        second.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hidden and made unclickable only when the slide ends, so the panel stays visible
                // while it moves.
                findViewById(R.id.second_how_it_works).setVisibility(View.GONE);
                findViewById(R.id.second_how_it_works).setClickable(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning child finishes this screen; RESULT_OK is passed up only for the setup
        // request.
        if (requestCode == 2001 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
        }
        finish();
    }

    public final void showLearnMoreDialog() {
        final PromptDialog promptDialog = PromptDialog.create(this);
        View view = LayoutInflater.from(this).inflate(R.layout.care_dialog_learn_more, null);
        // Here learn more only closes the dialog, while the verification screen hands it to
        // LearnMoreClickListener.
        view.findViewById(R.id.learn_more_label).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptDialog.dismiss();
            }
        });
        promptDialog.titleStyle = R.style.pl_header_3;
        promptDialog.title = "Are you sure?";
        promptDialog.message = "You can activate CareChat later in Settings, but until you do you won't be able to make calls and send texts privately on Care.com.";
        promptDialog.negativeText = "Skip for now";
        promptDialog.customView = view;
        // Skip closes the dialog and finishes without setting a result, so the caller gets the
        // default cancelled result.
        promptDialog.negativeListener = new PromptDialog.ButtonListener() {
            @Override
            public void onClick(@NonNull PromptDialog dialog, @NonNull PromptDialog.ButtonType button) {
                dialog.dismiss();
                finish();
            }
        };
        promptDialog.positiveText = "Continue with CareChat";
        // Continue only closes the dialog and leaves the user on this screen.
        promptDialog.positiveListener = new PromptDialog.ButtonListener() {
            @Override
            public void onClick(@NonNull PromptDialog dialog, @NonNull PromptDialog.ButtonType button) {
                dialog.dismiss();
            }
        };
        promptDialog.setHeaderImage("", R.drawable.ic_care_chat_toast);
        promptDialog.present();
    }

    @Override
    public void onBackPressed() {
        // With showingFirstStep set, back plays the steps animation, which also clears the flag,
        // so the next back press shows the dialog.
        if (showingFirstStep)
            playStepsAnimation();
        else
            showLearnMoreDialog();
    }
}
