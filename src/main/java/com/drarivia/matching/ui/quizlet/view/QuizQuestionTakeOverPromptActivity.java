/*
 * An activity with no members of its own; all behavior comes from BaseActivity.
 */
package com.drarivia.matching.ui.quizlet.view;

import app.base.BaseActivity;

public class QuizQuestionTakeOverPromptActivity extends BaseActivity {
}
