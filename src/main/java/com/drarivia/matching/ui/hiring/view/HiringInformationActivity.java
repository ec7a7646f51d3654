/*
 * Starts the hiring flow in one of two ways, chosen from the launch intent. With a non-zero
 * sitterServiceProfileId extra it fills the HiringInformationViewModel from the intent and asks it
 * to request the provider directly, adding no fragment. Otherwise it shows a
 * HiringInformationFragment, built from the same extras, in hiring_contacts_activity_root. On
 * recreation only the direct flow fetches the view model again and points it back at this
 * activity.
 */
package com.drarivia.matching.ui.hiring.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.drarivia.sdk.caremodules.provider.ProviderRequest;
import app.base.BaseActivity;

import hiring.HiringInformationFragment;

import viewmodels.HiringInformationViewModel;

import network.CareRequestGroup;

import mappers.HireRequestMapper;

import resources.ResourceIds;
import resources.ResourceLayouts;
import resources.ResourceStrings;

public class HiringInformationActivity extends BaseActivity {
    public static final int DEFAULT_FLAG;
    /**
     * Stays null in the fragment flow; assigned only when the sitter profile id is non-zero,
     * either on first create or on recreation.
     */
    public HiringInformationViewModel viewModel;

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(ResourceLayouts.activity_hire_contacts);
        // Sets the result to RESULT_OK before any flow starts, so the caller sees success
        // however the activity closes.
        setResult(RESULT_OK);
        Intent currentIntent = getIntent();
        // On recreation the ViewModelProvider hands back the instance kept across the
        // configuration change, so its activity field is pointed at this new activity instead of
        // the destroyed one; a missing or zero sitter id skips this, as in the fragment flow.
        if (bundle != null && currentIntent != null
                && currentIntent.getLongExtra("sitterServiceProfileId", 0) != 0) {
            this.viewModel = new ViewModelProvider(this).get(HiringInformationViewModel.class);
            this.viewModel.activity = this;
        }
        if (bundle == null) {
            Intent intent = getIntent();
            // Defaults used when the intent is null: ids 0 and strings null, so the fragment flow
            // runs with empty arguments.
            long serviceProfileId = 0;
            long memberQuizletId = 0;
            boolean hasServiceProfile = false;
            String source = null;
            String serviceId = null;
            String groupId = null;
            long providerId = 0;
            long jobId = 0;
            if (intent != null) {
                String stringExtra = intent.getStringExtra("source");
                long longExtra = intent.getLongExtra("providerId", 0);
                long longExtra2 = intent.getLongExtra("jobId", 0);
                String stringExtra2 = intent.getStringExtra("serviceId");
                groupId = intent.getStringExtra("GROUP_ID");
                long longExtra3 = intent.getLongExtra("MEMBER_QUIZLET_ID", 0);
                // only a non-zero sitter profile id switches to the direct hiring flow
                if (intent.hasExtra("sitterServiceProfileId")) {
                    serviceProfileId = intent.getLongExtra("sitterServiceProfileId", 0);
                    hasServiceProfile = serviceProfileId != 0;
                }
                serviceId = stringExtra2;
                jobId = longExtra2;
                memberQuizletId = longExtra3;
                providerId = longExtra;
                source = stringExtra;
            }
            // For example sitterServiceProfileId=42 takes this branch and returns before any
            // fragment is added, while an extra of 0, or no extra, falls through to the fragment
            // flow.
            if (hasServiceProfile) {
                setTitle((CharSequence) null);
                HiringInformationViewModel hiringInformationViewModel = new ViewModelProvider(this).get(HiringInformationViewModel.class);
                this.viewModel = hiringInformationViewModel;
                CareRequestGroup defaultCareRequestGroup = defaultCareRequestGroup();
                hiringInformationViewModel.activity = this;
                hiringInformationViewModel.source = source;
                hiringInformationViewModel.jobId = jobId;
                hiringInformationViewModel.providerId = providerId;
                hiringInformationViewModel.memberQuizletId = memberQuizletId;
                hiringInformationViewModel.careRequestGroup = defaultCareRequestGroup;
                hiringInformationViewModel.requestMapper = new HireRequestMapper(10);
                HiringInformationViewModel currentViewModel = this.viewModel;
                ProviderRequest providerRequest = new ProviderRequest();
                // The request carries only the profile id from the intent, with referenceId 0;
                // serviceId and groupId are not passed on in this flow.
                providerRequest.referenceId = 0;
                providerRequest.serviceProfileId = serviceProfileId;
                currentViewModel.requestProvider(providerRequest);
                return;
            }
            // In the fragment flow the arguments copy every intent value, including serviceId and
            // GROUP_ID, under the same keys the intent used.
            setTitle(getResources().getString(ResourceStrings.hiring_title));
            HiringInformationFragment hiringInformationFragment = new HiringInformationFragment();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Bundle arguments = new Bundle();
            arguments.putString("source", source);
            arguments.putLong("providerId", providerId);
            arguments.putLong("jobId", jobId);
            arguments.putString("serviceId", serviceId);
            arguments.putString("GROUP_ID", groupId);
            arguments.putLong("MEMBER_QUIZLET_ID", memberQuizletId);
            hiringInformationFragment.setArguments(arguments);
            FragmentTransaction backStackRecord = supportFragmentManager.beginTransaction();
            backStackRecord.add(ResourceIds.hiring_contacts_activity_root, hiringInformationFragment, null);
            // The commit runs only under bundle == null, so on recreation the fragment restored by
            // the FragmentManager is not added a second time.
            backStackRecord.commit();
        }
    }
}
