/*
 * A FrameLayout that inflates its category layout into itself and shows one checkable row per
 * question category. Tapping a row stores that category, then plays a slide-up animation whose
 * listener object is given this view and the current WorkingMode listener.
 */
package com.drarivia.matching.ui.quizlet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drarivia.patternlib.AnimationResourceIds;
import com.drarivia.sdk.models.quizlet.QuestionCategory;

import java.util.ArrayList;

import listeners.SingleTapListener;
import listeners.WorkingMode;

import matching.R;

public class QuizCategorySwitcher extends FrameLayout {
    public QuestionCategory category;
    /**
     * Holds a copy of the last list passed to initialize; each call clears it first.
     */
    public final ArrayList<QuestionCategory> categories = new ArrayList<>();
    public ImageView toggleView;
    public View contentView;
    public WorkingMode listener;

    public QuizCategorySwitcher(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.quiz_category_switcher, this, true);
    }

    public final void hideWithAnimation(WorkingMode listener) {
        // A view that is already gone plays no animation, so repeated taps do not start it again.
        if (getVisibility() == View.GONE) { //already hidden
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(getContext(), AnimationResourceIds.overflow_menu_slide_up);
        this.startAnimation(animation);
        animation.setAnimationListener(new SingleTapListener(this, 1, listener));
    }

    /**
     * Unlike View.isShown, only this view's own visibility counts, not that of its ancestors.
     */
    @Override
    public final boolean isShown() {
        return getVisibility() == View.VISIBLE;
    }

    public void setListener(WorkingMode listener) {
        this.listener = listener;
    }

    public void setToggleView(ImageView toggleView) {
        this.toggleView = toggleView;
    }

    /**
     * One row per category, the one picked marked; a tap on a row picks that category and slides the switcher away,
     * telling the listener.
     */
    public void initialize(ArrayList<QuestionCategory> list, QuestionCategory selected) {
        categories.clear();
        categories.addAll(list);
        category = selected;
        android.widget.LinearLayout rows = findViewById(R.id.quiz_categories);
        rows.removeAllViews();
        for (QuestionCategory item : categories) {
            android.widget.CheckedTextView row = new android.widget.CheckedTextView(getContext());
            row.setText(item.groupTitle);
            // These padding values are raw pixels, not density-scaled.
            row.setPadding(32, 24, 32, 24);
            // A row is checked only when both group ids are non-null and equal; a null selection
            // leaves every row unchecked.
            row.setChecked(selected != null && item.groupId != null && item.groupId.equals(selected.groupId));
            // The lambda reads the listener field at tap time, so a setListener call after
            // initialize still takes effect.
            row.setOnClickListener(v -> {
                category = item;
                hideWithAnimation(listener);
            });
            rows.addView(row);
        }
    }
}
