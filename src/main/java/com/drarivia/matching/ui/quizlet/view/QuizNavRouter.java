package com.drarivia.matching.ui.quizlet.view;

import android.app.Activity;

import com.drarivia.sdk.caremodules.EntryPoint;

/**
 * Where the post-match prompts lead into the job guide.
 */
public final class QuizNavRouter {
    private QuizNavRouter() {
    }

    /** The request-checklist prompt starts the job guide with the other member of the match: its overview. */
    public static void gotoStartQuizFromPostRequestChecklistPrompt(Activity activity, long otherMemberId, String otherMemberName) {
        QuizSummaryActivity.launch(activity, otherMemberId, 0, "POST_MATCH", EntryPoint.POST_MATCH);
    }
}
