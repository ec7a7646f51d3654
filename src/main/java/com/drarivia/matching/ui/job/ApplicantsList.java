/*
 * A fragment that lists the applicant names for one job. onCreateView builds the list and the
 * adapter, and onViewCreated then sends a job/applicants request whose callback refills that
 * adapter. The adapter field links the two steps, so the view has to exist before the answer
 * arrives.
 */
package com.drarivia.matching.ui.job;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.drarivia.sdk.caremodules.ApplicantType;

import org.json.JSONArray;
import org.json.JSONObject;

import app.attribute.result.ServerStatus;
import app.base.BaseActivity;
import com.drarivia.matching.R;
import network.ApiRequest;

/**
 * One tab of a job's applicants (ApplicationsActivity): the applicants of the bucket its "list_type" names (0 all, by
 * newest, 1 care matches, 2 favourites) for its "job_id", as job/applicants lists them, by name; a bucket with none
 * shows the empty state.
 */
public class ApplicantsList extends Fragment {
    /** The applicantType job/applicants takes for each list type. */
    public static final String[] APPLICANT_TYPES = { ApplicantType.NEWEST.mValue, "careMatch", ApplicantType.FAVORITES.mValue };

    public ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.applicants_list, container, false);
        ListView list = view.findViewById(R.id.applicants_list);
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        // The empty view shows while the adapter holds nothing. That covers the wait for the
        // answer and any failed request, because the callback clears the adapter before it adds
        // rows.
        list.setEmptyView(view.findViewById(R.id.zero_applicants));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Missing arguments fall back to list type 0 and job id 0. The list type must be 0, 1 or
        // 2, since it indexes APPLICANT_TYPES directly. Any other value throws
        // ArrayIndexOutOfBoundsException.
        int listType = args == null ? 0 : args.getInt("list_type", 0);
        ApiRequest request = new ApiRequest("job/applicants", 1);
        request.addParam(args == null ? 0 : args.getLong("job_id", 0), "jobId");
        request.addParam("applicantType", APPLICANT_TYPES[listType]);
        // The cast requires the host activity to be a BaseActivity; any other host throws
        // ClassCastException.
        request.send(((BaseActivity) requireActivity()).defaultCareRequestGroup(), (response, status, message, description) -> {
            JSONObject data = response == null ? null : response.optJSONObject("data");
            // A status other than OK, or a response without data, leaves applicants null. The loop
            // then adds nothing and the list ends empty.
            JSONArray applicants = status == ServerStatus.OK && data != null ? data.optJSONArray("applicants") : null;
            // Clearing first makes a repeated answer replace the rows rather than append to them.
            adapter.clear();
            for (int i = 0; applicants != null && i < applicants.length(); i++) {
                // optString gives an empty string for an applicant without a name, so that
                // applicant shows as a blank row.
                adapter.add(applicants.optJSONObject(i).optString("name"));
            }
        });
    }
}
