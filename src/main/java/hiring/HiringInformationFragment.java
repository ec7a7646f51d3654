package hiring;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.drarivia.matching.ui.hiring.view.HiringSurveyActivity;

import resources.ResourceIds;
import resources.ResourceLayouts;

/**
 * What to do once a caregiver is chosen, with the call to mark the job (its "jobId" argument) as hired, which
 * opens the mark-as-hired survey.
 */
public final class HiringInformationFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceLayouts.hiring_information_fragment, container, false);
        long jobId = getArguments() == null ? 0 : getArguments().getLong("jobId");
        view.findViewById(ResourceIds.mark_hired_cta).setOnClickListener(v ->
                startActivity(new Intent(requireActivity(), HiringSurveyActivity.class).putExtra("jobId", jobId)));
        return view;
    }
}
