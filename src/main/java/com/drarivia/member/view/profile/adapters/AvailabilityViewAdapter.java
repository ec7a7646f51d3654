/*
 * Adapter for the availability attributes of the provider profile. inflate picks a layout from the
 * attribute id. bind fetches the activity-scoped ProfileViewModel and, for the header attribute
 * only, fills the header text with the provider's display name. The handler and data-update hooks
 * do nothing beyond null checks.
 */
package com.drarivia.member.view.profile.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drarivia.member.view.profile.ProviderProfileViewFragment;
import com.drarivia.patternlib.CustomTextView;

import kotlin.jvm.internal.Intrinsics;

import care.model.ProviderProfile;
import shared.app.pattern.form.binding.AttributeBinder;
import shared.app.profile.IdRes;
import shared.app.profile.LayoutRes2;
import shared.app.profile.StringRes;
import shared.app.profile.viewmodel.ProfileViewModel;

public final class AvailabilityViewAdapter extends AttributePlaceHolderViewAdapter {
    /**
     * Holds the same fragment as the base class field, which it shadows inside this class.
     */
    public final ProviderProfileViewFragment mFragment;

    public AvailabilityViewAdapter(ProviderProfileViewFragment providerProfileViewFragment) {
        super(providerProfileViewFragment);
        Intrinsics.checkNotNullParameter(providerProfileViewFragment, "mFragment");
        this.mFragment = providerProfileViewFragment;
    }

    /**
     * bind needs a view model: if the fragment has no activity and none was set earlier,
     * getMViewModel throws.
     */
    @Override // com.drarivia.member.view.profile.adapters.AttributePlaceHolderViewAdapter
    public void bind(String str, AttributeBinder.AttributeMode attributeMode, View view) {
        String name;
        Intrinsics.checkNotNullParameter(str, "attrId");
        Intrinsics.checkNotNullParameter(attributeMode, "mode");
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentActivity activity = this.mFragment.getActivity();
        if (activity != null) {
            // With the activity as owner, repeated binds get the same ProfileViewModel; the
            // factory only runs when the activity has none yet.
            ViewModel viewModel = new ViewModelProvider(activity, getMFactory()).get(ProfileViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(it, mF…iewViewModel::class.java)");
            setMViewModel((ProfileViewModel) viewModel);
        }
        // Other ids get only the view model refresh; the passed view is left untouched.
        if (Intrinsics.areEqual(str, "attr_available_for")) {
            CustomTextView customTextView = (CustomTextView) view.findViewById(IdRes.profile_availability_header);
            Intrinsics.checkNotNullExpressionValue(customTextView, "customTextView");
            Fragment fragment = this.mFragment;
            int i = StringRes.availability_header;
            Object[] objArr = new Object[1];
            ProviderProfile providerProfile = getMViewModel().providerProfile;
            // If the profile has not loaded yet, null is passed as the format argument instead of
            // failing.
            if (providerProfile != null) {
                name = providerProfile.getDisplayName();
            } else {
                name = null;
            }
            objArr[0] = name;
            customTextView.setText(fragment.getString(i, objArr));
        }
    }

    /**
     * No click or input handlers are attached for these attributes.
     */
    @Override // com.drarivia.member.view.profile.adapters.AttributePlaceHolderViewAdapter
    public void bindHandlers(String str, AttributeBinder.AttributeMode attributeMode, View view) {
        Intrinsics.checkNotNullParameter(str, "attrId");
        Intrinsics.checkNotNullParameter(attributeMode, "mode");
        Intrinsics.checkNotNullParameter(view, "view");
    }

    @Override // com.drarivia.member.view.profile.adapters.AttributePlaceHolderViewAdapter
    public View inflate(Context context, String str, AttributeBinder.AttributeMode attributeMode) {
        Intrinsics.checkNotNullParameter(str, "attrId");
        Intrinsics.checkNotNullParameter(attributeMode, "mode");
        // The hash check only narrows the choice; equals then confirms the id, so a colliding
        // string still returns null.
        int hashCode = str.hashCode();
        if (hashCode != -2096845691) {
            if (hashCode == 1320500197 && str.equals("attr_view_availability_header")) {
                // Any other id returns null, so callers must handle a missing view.
                return LayoutInflater.from(context).inflate(LayoutRes2.profile_availability_footer, (ViewGroup) null, false);
            }
            return null;
        } else if (str.equals("attr_available_for")) {
            return LayoutInflater.from(context).inflate(LayoutRes2.profile_availability_header, (ViewGroup) null, false);
        } else {
            return null;
        }
    }

    /**
     * Nothing is refreshed here; the header text changes only when bind runs again.
     */
    @Override // com.drarivia.member.view.profile.adapters.AttributePlaceHolderViewAdapter
    public void updateBoundData(String str, AttributeBinder.AttributeMode attributeMode) {
        Intrinsics.checkNotNullParameter(str, "attrId");
        Intrinsics.checkNotNullParameter(attributeMode, "mode");
    }
}
