/*
 * Drives a knowledge-based question page. setUpViews applies a page config, reads or restores the
 * flow flag, and observes the view model's question list through a KbaQuestionsObserver. The Next
 * button walks questionBindings in order and copies each checked label into answersSelected at the
 * same index. At the first unanswered question it scrolls there and shows a message instead. When
 * every question is answered and answersSelected exists, the answers are posted and the result is
 * observed with postQuestionnaireResult, which must already be assigned.
 */
package com.drarivia.visitor.ui.ebureau;

import android.os.Bundle;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.main.LayoutIds;
import app.ui.resources.StyleRes;
import app.main.ViewIds;
import app.main.ViewIds;
import com.drarivia.patternlib.hoopla.ActivityConfigBase;
import com.drarivia.patternlib.hoopla.ThemeHelper;
import analytics.AnalyticsTracker;
import app.main.databinding.KbaQuestionHooplaBinding;
import app.core.util.DateUtil;
import com.drarivia.verification.ebureau.pages.KbaQuestionsObserver;
import com.drarivia.verification.ebureau.pages.QuestionnaireResult;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public final class HooplaKBAActivity extends KBAActivity {
  /**
   * Order matters: a binding's position here is the index its answer is written to in
   * answersSelected.
   */
  public List<KbaQuestionHooplaBinding> questionBindings = new ArrayList<>();
  public final ThemeHelper questionPageConfig = new HooplaQuestionPageConfig();

  /**
   * Supplies no menu, header, footer, top bar or bottom bar (zero ids and null views); the
   * question content layout is the only thing it contributes.
   */
  public final class HooplaQuestionPageConfig extends ActivityConfigBase {


    @Override
    public void applyFontScale(androidx.appcompat.app.AppCompatActivity activity, float fontScale) {

      // Rejects a null activity but applies no font scaling.
      Intrinsics.checkNotNullParameter(activity, "activity");
    }


    @Override
    public int getMenuResId() {

      return 0;
    }


    @Override
    public int getHeaderLayoutResId() {

      return 0;
    }


    @Override
    public int getFooterLayoutResId() {

      return 0;
    }

    @Override
    public int getTopBarLayoutResId() {
      return 0;
    }

    @Override
    public int getBottomBarLayoutResId() {
      return 0;
    }

    @Override
    public View getHeaderView() {
      return null;
    }

    @Override
    public View getFooterView() {
      return null;
    }

    @Override
    public View getTopBarView() {
      return null;
    }

    @Override
    public View getBottomBarView() {
      return null;
    }

    @Override
    public int getContentLayoutResId() {

      return LayoutIds.kba_question_activity_hoopla;
    }
  }

  @Override
  public void setUpViews(Bundle savedInstanceState) {
    questionPageConfig.applyTo(this, StyleRes.HooplaTheme_TenderSurface);

    // The question list is observed on a fresh start and on recreation, where the answers, question
    // count and flow flag also come back from the saved state until the questions arrive.
    if (savedInstanceState == null) {
      // Defaults to false when the launching intent carries no such extra.
      shouldShowCareCheckIconFlow =
          getIntent().getBooleanExtra("shouldShowCareCheckIconFlow", false);

      this.getViewModel().getQuestions().observe(this, new KbaQuestionsObserver<>(this));
    } else {
      // If no array was saved this is null, and the Next handler then records no answers and posts
      // nothing.
      answersSelected = savedInstanceState.getStringArray("answersSelected");
      totalQuestions = savedInstanceState.getInt("totalQuestions");
      shouldShowCareCheckIconFlow = savedInstanceState.getBoolean("shouldShowCareCheckIconFlow", false);
      this.getViewModel().getQuestions().observe(this, new KbaQuestionsObserver<>(this));
    }
    findViewById(ViewIds.next).setOnClickListener(v -> {
      // Logged on every tap, before any validation.
      AnalyticsTracker.getInstance().trackEvent("KBA", "page_number", "1,2,3,4", "cta_clicked", "Next", shouldShowCareCheckIconFlow);
      int questionIndex = 0;
      String[] answers;
      for (Object binding : HooplaKBAActivity.this.questionBindings) {
        int index = questionIndex + 1;
        if (questionIndex < 0) {
          CollectionsKt.throwIndexOverflow();
          throw null;
        }
        KbaQuestionHooplaBinding kbaQuestionHooplaBinding = (KbaQuestionHooplaBinding) binding;
        Intrinsics.checkNotNullExpressionValue(kbaQuestionHooplaBinding.answersRadioGroup, "kbaQuestionHooplaBinding.answersRadioGroup");

        // -1 means no radio button is checked in this question's group.
        if (kbaQuestionHooplaBinding.answersRadioGroup.getCheckedRadioButtonId() != -1) {
          if (answersSelected != null) {
            answers = answersSelected;
            Intrinsics.checkNotNullExpressionValue(kbaQuestionHooplaBinding.answersRadioGroup,
                "kbaQuestionHooplaBinding.answersRadioGroup");

            String checkedRadioButtonLabel = kbaQuestionHooplaBinding.answersRadioGroup.getCheckedRadioButtonLabel();
            Intrinsics.checkNotNullExpressionValue(checkedRadioButtonLabel,
                "kbaQuestionHooplaBinding\u2026p.checkedRadioButtonLabel");
            // answersSelected must hold at least as many slots as there are bindings, or this
            // store throws ArrayIndexOutOfBoundsException.
            answers[questionIndex] = checkedRadioButtonLabel;
          }
          questionIndex = index;
        } else {
          // Scroll to the first unanswered question and tell the user to answer it
          NestedScrollView nestedScrollView = (NestedScrollView)HooplaKBAActivity.this.findViewById(ViewIds.nestedScrollView);
          // vp receives the scroll view's position in its window and vpTarget the question's
          // position on screen; the runnable turns their vertical difference into a scroll offset.
          int[] vp = { 0, 0 };
          nestedScrollView.getLocationInWindow(vp);
          int[] vpTarget = { 0, 0 };
          kbaQuestionHooplaBinding.question.getLocationOnScreen(vpTarget);
          nestedScrollView.post(new ScrollToUnansweredQuestionRunnable(nestedScrollView, vpTarget, vp));


          DateUtil.showMessage("", "You must answer all the questions", HooplaKBAActivity.this);
          // Stops at the first unanswered question; labels already copied for earlier questions
          // stay in answersSelected.
          return;
        }
      }
      answers = answersSelected;
      if (answers != null) {
        // observeForever is not bound to the activity lifecycle, so the observer stays registered
        // until it is removed.
        LiveData<QuestionnaireResult> verifyQuestionnaire = HooplaKBAActivity.this.getViewModel().postQuestionnaire(answers);

        Observer<QuestionnaireResult> resultObserver = HooplaKBAActivity.this.postQuestionnaireResult;
        if (resultObserver == null) {
          // Tapping Next with all questions answered before postQuestionnaireResult is assigned
          // throws here.
          Intrinsics.throwUninitializedPropertyAccessException("mPostQuestionnaireResult");
          throw null;
        }
        verifyQuestionnaire.observeForever(resultObserver);
      }
    });

    AnalyticsTracker.getInstance().trackScreenViewed("seeker-enrollment-apps", "seeker-enrollment-apps-hoopla", "eBureau Verification Step 3", "", false, null, null);

  }

  /**
   * Overrides without calling super, so pressing back does nothing on this page.
   */
  @Override
  public void onBackPressed() {
  }
}
