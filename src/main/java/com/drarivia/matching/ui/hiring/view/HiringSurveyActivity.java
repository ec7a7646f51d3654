/*
 * Shows the mark-as-hired survey: it reads jobId from the intent (0 if the extra or the intent is
 * missing), builds a HiringSurveyViewModel with it and observes the model's items with this
 * activity as owner.
 */
package com.drarivia.matching.ui.hiring.view;

import android.content.Intent;
import android.os.Bundle;

import app.base.BaseActivity;

import hiring.IndexedObserver;

import core.IndexClickListener;

import viewmodels.HiringSurveyViewModel;

import java.util.ArrayList;

import resources.ResourceIds;
import resources.ResourceLayouts;

public class HiringSurveyActivity extends BaseActivity {
    public ArrayList selectedItems;
    public HiringSurveyViewModel viewModel;

    @Override
    public final void onCreate(Bundle bundle) {
        long jobId;
        super.onCreate(bundle);
        setContentView(ResourceLayouts.activity_hire_survey);
        setTitle("Mark as hired");
        findViewById(ResourceIds.cta_continue).setOnClickListener(new IndexClickListener(this, 7));
        Intent intent = getIntent();
        if (intent != null) {
            jobId = intent.getLongExtra("jobId", 0);
        } else {
            jobId = 0;
        }
        // A new view model is built on every onCreate, including recreation, rather than fetched
        // from a ViewModelProvider.
        HiringSurveyViewModel surveyViewModel = new HiringSurveyViewModel(getApplication(), this, jobId);
        this.viewModel = surveyViewModel;
        surveyViewModel.items.observe(this, new IndexedObserver(this, 1));
    }
}
