package com.drarivia.prematch.ui;

import app.core.sdk.ui.dialog.StringSelectedListener;

/**
 * The backup-care service picked from the job form's list (child care, pet care, special needs, in the order of
 * backup_services): the row shows it and the form keeps its service id.
 */
public final class ServiceSelectCallback implements StringSelectedListener {
    public static final String[] SERVICE_IDS = { "CHILDCARE", "PETCAREXX", "SPCLNEEDS" };
    public final JobActivity.JobFormFragment fragment;

    public ServiceSelectCallback(JobActivity.JobFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStringSelected(String service, int position) {
        fragment.serviceValue.setText(service);
        fragment.serviceTypeValue = SERVICE_IDS[position];
    }
}
