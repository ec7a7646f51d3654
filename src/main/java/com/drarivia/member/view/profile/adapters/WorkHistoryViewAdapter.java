/*
 * Builds the work-history section of a provider profile: it inflates a container, then adds one
 * row for each work-history item in the shared ProfileViewModel. inflate stores the context that
 * bind later uses to inflate each row, so bind must run after inflate. Each row shows a header and
 * a time period. When the item has a rating or a review, it also shows a rating bar, plus a
 * read-review link that posts a ShowReview event.
 */
package com.drarivia.member.view.profile.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drarivia.member.view.profile.ProviderProfileViewFragment;
import com.drarivia.patternlib.CustomTextView;
import com.whinc.widget.ratingbar.RatingBar;

import shared.app.pattern.form.binding.AttributeBinder;
import care.model.ProviderProfile;
import app.core.data.session.model.WorkHistoryItem;
import shared.app.profile.IdRes;
import shared.app.profile.LayoutRes2;
import app.core.profile.events.ProfileEvent;
import shared.app.profile.viewmodel.ProfileViewModel;

import java.util.ArrayList;
import java.util.List;

public final class WorkHistoryViewAdapter extends AttributePlaceHolderViewAdapter {
    /**
     * Set by inflate and used by bind to inflate rows. It is null until the first inflate.
     */
    public Context mContext;
    public final ProviderProfileViewFragment mFragment;

    public WorkHistoryViewAdapter(ProviderProfileViewFragment providerProfileViewFragment) {
        super(providerProfileViewFragment);
        this.mFragment = providerProfileViewFragment;
    }

    @Override
    public void bindHandlers(String str, AttributeBinder.AttributeMode attributeMode, View view) {
    }

    @Override
    public void updateBoundData(String str, AttributeBinder.AttributeMode attributeMode) {
    }

    @Override
    public View inflate(Context context, String str, AttributeBinder.AttributeMode attributeMode) {
        this.mContext = context;
        return LayoutInflater.from(context).inflate(LayoutRes2.profile_workhistory_container, null, false);
    }

    @Override
    public void bind(String str, AttributeBinder.AttributeMode attributeMode, View view) {
        // The view model is taken from the activity scope. If the fragment has no activity, bind
        // uses whatever view model the base class already holds.
        FragmentActivity activity = this.mFragment.getActivity();
        if (activity != null) {
            ViewModel model = new ViewModelProvider(activity, getMFactory()).get(ProfileViewModel.class);
            setMViewModel((ProfileViewModel) model);
        }
        ProviderProfile providerProfile = getMViewModel().providerProfile;
        List<WorkHistoryItem> workHistory;
        // A missing profile or a missing list is replaced by an empty list, so bind adds no rows
        // instead of failing.
        if (providerProfile == null || (workHistory = providerProfile.workHistory) == null) {
            workHistory = new ArrayList<>();
        }
        // Rows are appended to the view passed in, which must be a ViewGroup. Nothing here removes
        // rows it already contains.
        for (final WorkHistoryItem workHistoryItem : workHistory) {
            View inflate = LayoutInflater.from(this.mContext).inflate(LayoutRes2.profile_workhistory_item, null, false);
            CustomTextView customTextView = (CustomTextView) inflate.findViewById(IdRes.workhistory_header);
            // Title and entity are joined with no separator, so any spacing has to be part of the
            // values themselves.
            customTextView.setText(new StringBuilder().append(workHistoryItem.title).append(workHistoryItem.entity).toString());
            TextView textView = (CustomTextView) inflate.findViewById(IdRes.workhistory_time);
            textView.setText(workHistoryItem.timePeriod);
            RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(IdRes.workhistory_rating_container);
            // The single | evaluates both sides, and the container shows when either is true. For
            // example, rating 0 with a review shows a count of 0 plus the read-review link. Rating
            // 4 without a review shows a count of 4 and hides the link.
            if (workHistoryItem.rating > 0 | workHistoryItem.hasReview) {
                RatingBar ratingBar = (RatingBar) relativeLayout.findViewById(IdRes.workhistory_rating_bar);
                ratingBar.setCount((float) workHistoryItem.rating);
                TextView textView2 = (CustomTextView) relativeLayout.findViewById(IdRes.workhistory_read_review);
                boolean hasReview = workHistoryItem.hasReview;
                if (hasReview) {
                    textView2.setVisibility(View.VISIBLE);
                    textView2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view2) {
                            // The view model is looked up again at click time rather than
                            // captured. If the fragment has no activity by then, the tap does
                            // nothing. reviewId comes from the item captured for this row.
                            FragmentActivity activity2 = WorkHistoryViewAdapter.this.mFragment.getActivity();
                            if (activity2 != null) {
                                ViewModel model2 = new ViewModelProvider(activity2,
                                        WorkHistoryViewAdapter.this.getMFactory()).get(ProfileViewModel.class);
                                ((ProfileViewModel) model2).events.setValue(new ProfileEvent.ShowReview(workHistoryItem.reviewId));
                            }
                        }
                    });
                } else {
                    textView2.setVisibility(View.GONE);
                }
                relativeLayout.setVisibility(View.VISIBLE);
            } else {
                relativeLayout.setVisibility(View.GONE);
            }
            ((ViewGroup) view).addView(inflate);
        }
    }
}
