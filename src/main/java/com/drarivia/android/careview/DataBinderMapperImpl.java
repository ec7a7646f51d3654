/*
 * Maps this module's data binding layouts to their generated binding classes for the data binding
 * runtime. collectDependencies names the five other mappers that the runtime also consults.
 * getDataBinder turns a layout id and its inflated root view into a binding, and getLayoutId turns
 * a root view's tag into a layout id. Layouts with several roots, and binding variable ids, get no
 * answer from this mapper.
 */
package com.drarivia.android.careview;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The runtime asks this mapper and the ones from collectDependencies, and takes the first one that
 * knows a layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    static {
        new SparseIntArray(0);
    }

    @Override
    public final List collectDependencies() {
        // Capacity 5 matches the five mappers added below.
        ArrayList arrayList = new ArrayList(5);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.drarivia.core.DataBinderMapperImpl());
        arrayList.add(new com.drarivia.embedded.DataBinderMapperImpl());
        arrayList.add(new com.drarivia.patternlib.hoopla.DataBinderMapperImpl());
        arrayList.add(new com.drarivia.sdk.DataBinderMapperImpl());
        return arrayList;
    }

    // The lookups the runtime calls: this module maps the closed-account layouts and the quiz summary's (the enterprise-benefits layouts are its own mapper's),
    // and no variables of its own; for any other layout it answers none and the runtime goes on to the other mappers.
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Each branch compares the id exactly and builds its binding from the given view, which is
        // the root inflated from that layout.
        if (layoutId == R.layout.account_closed_activity) {
            return new com.drarivia.databinding.AccountClosedBinding(view);
        }
        if (layoutId == R.layout.additional_info_verification) {
            return new app.core.databinding.AdditionalInfoVerificationBinding(view);
        }
        if (layoutId == R.layout.personal_info_verfication) {
            return new com.drarivia.databinding.PersonalInfoVerificationBinding(view);
        }
        if (layoutId == R.layout.account_closed_activity_hoopla) {
            return new app.core.databinding.AccountClosedActivityHooplaBinding(view);
        }
        if (layoutId == R.layout.activity_create_account) {
            return new app.main.databinding.CreateAccountBinding(view);
        }
        if (layoutId == R.layout.activity_create_password) {
            return new app.main.databinding.ActivityCreatePasswordBinding(view);
        }
        if (layoutId == R.layout.activity_post_a_job) {
            return new app.main.databinding.PostAJobBinding(view);
        }
        if (layoutId == R.layout.activity_get_more_info) {
            return new app.main.databinding.ActivityGetMoreInfoBinding(view);
        }
        if (layoutId == R.layout.kba_question_activity) {
            return new com.drarivia.databinding.KbaQuestionBinding(view);
        }
        // The inbox's alert detail (the inbox module's own mapper is still left out).
        if (layoutId == R.layout.activity_alerts_detail) {
            return new databinding.ActivityAlertsDetailBinding(view);
        }
        // The quiz summary's card and rows (the matching module's own mapper is still left out).
        if (layoutId == R.layout.hire_quiz_category) {
            return new binding.HireQuizCategoryBinding(view);
        }
        if (layoutId == R.layout.quiz_answer_text) {
            return new binding.QuizAnswerTextBinding(view);
        }
        if (layoutId == R.layout.quiz_answer_date) {
            return new binding.QuizAnswerDateBinding(view);
        }
        if (layoutId == R.layout.quiz_answer_edittext) {
            // The quiz_answer_edittext layout is bound by QuizAnswerTextareaBinding.
            return new binding.QuizAnswerTextareaBinding(view);
        }
        if (layoutId == R.layout.quiz_answer_schedule) {
            return new binding.QuizAnswerScheduleBinding(view);
        }
        if (layoutId == R.layout.quiz_answer_event) {
            return new binding.QuizAnswerEventBinding(view);
        }
        if (layoutId == R.layout.quiz_answer_multiselect) {
            return new binding.QuizAnswerMultiselectBinding(view);
        }
        if (layoutId == R.layout.quiz_skipped_question) {
            return new binding.QuizSkippedQuestionBinding(view);
        }
        if (layoutId == R.layout.quiz_skipped_last_question) {
            return new binding.QuizSkippedLastQuestionBinding(view);
        }
        // Returning null tells the runtime that this mapper has no binding for the id, so another
        // mapper is tried.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // DataBindingUtil.bind(view) finds the layout by its root's tag: the quiz summary's card and rows.
        if (tag == null) {
            return 0;
        }
        // Only exact tags match: "layout/quiz_answer_date_0" gives R.layout.quiz_answer_date,
        // while the account and alert layouts have no tag here and give 0, like any other string.
        switch (tag) {
            case "layout/hire_quiz_category_0":
                return R.layout.hire_quiz_category;
            case "layout/quiz_answer_text_0":
                return R.layout.quiz_answer_text;
            case "layout/quiz_answer_date_0":
                return R.layout.quiz_answer_date;
            case "layout/quiz_answer_edittext_0":
                return R.layout.quiz_answer_edittext;
            case "layout/quiz_answer_schedule_0":
                return R.layout.quiz_answer_schedule;
            case "layout/quiz_answer_event_0":
                return R.layout.quiz_answer_event;
            case "layout/quiz_answer_multiselect_0":
                return R.layout.quiz_answer_multiselect;
            case "layout/quiz_skipped_question_0":
                return R.layout.quiz_skipped_question;
            case "layout/quiz_skipped_last_question_0":
                return R.layout.quiz_skipped_last_question;
            default:
                return 0;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
