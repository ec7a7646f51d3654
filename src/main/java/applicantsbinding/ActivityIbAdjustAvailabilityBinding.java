/*
 * Wraps a root view and the views found under it. bind builds it from a root, and getRoot returns
 * that same root.
 */
package applicantsbinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drarivia.matching.R;

/**
 * View binding of the declined applicants list (activity_declined_applicants): its container, header, list and
 * zero-applicants view, each as found (bind looks them up under the given root; a view it lacks stays null).
 */
public final class ActivityIbAdjustAvailabilityBinding implements ViewBinding {
    private final View rootView;
    public final View declinedApplicantsContainer;
    public final View declinedApplicantsHeader;
    public final RecyclerView declinedApplicantsList;
    public final View declinedApplicantsRoot;
    /**
     * The field has this binding's own type, and bind always passes null for it, so it is never
     * set when the binding comes from bind.
     */
    public final ActivityIbAdjustAvailabilityBinding zeroApplicants;

    public ActivityIbAdjustAvailabilityBinding(View rootView, View declinedApplicantsContainer, View declinedApplicantsHeader,
            RecyclerView declinedApplicantsList, View declinedApplicantsRoot, ActivityIbAdjustAvailabilityBinding zeroApplicants) {
        this.rootView = rootView;
        this.declinedApplicantsContainer = declinedApplicantsContainer;
        this.declinedApplicantsHeader = declinedApplicantsHeader;
        this.declinedApplicantsList = declinedApplicantsList;
        this.declinedApplicantsRoot = declinedApplicantsRoot;
        this.zeroApplicants = zeroApplicants;
    }

    public static ActivityIbAdjustAvailabilityBinding bind(View root) {
        // The root is passed twice, so rootView and declinedApplicantsRoot are the same view. The
        // list lookup is cast to RecyclerView, so a view of another class under that id throws
        // ClassCastException.
        return new ActivityIbAdjustAvailabilityBinding(root, root.findViewById(R.id.declined_applicants_container),
                root.findViewById(R.id.declined_applicants_header), root.findViewById(R.id.declined_applicants_list), root, null);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
