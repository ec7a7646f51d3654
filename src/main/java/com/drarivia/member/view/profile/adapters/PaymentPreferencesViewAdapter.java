/*
 * Backs the "learn more about taxes" footer on the provider profile. Tapping the footer text posts
 * a LearnMoreAboutTaxes event to the activity-scoped ProfileViewModel. Other code observing the
 * view model's events decides what happens next. The bind and updateBoundData methods only check
 * their arguments.
 */
package com.drarivia.member.view.profile.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drarivia.member.view.profile.ProviderProfileViewFragment;
import com.drarivia.patternlib.CustomTextView;

import kotlin.jvm.internal.Intrinsics;

import shared.app.pattern.form.binding.AttributeBinder;
import shared.app.profile.IdRes;
import shared.app.profile.LayoutRes2;
import app.core.profile.events.ProfileEvent;
import shared.app.profile.viewmodel.ProfileViewModel;

public final class PaymentPreferencesViewAdapter extends AttributePlaceHolderViewAdapter {
    /**
     * Fragment whose activity owns the view model that receives the click event.
     */
    public final ProviderProfileViewFragment mFragment;

    public PaymentPreferencesViewAdapter(ProviderProfileViewFragment mFragment) {
        super(mFragment);
        Intrinsics.checkNotNullParameter(mFragment, "mFragment");
        this.mFragment = mFragment;
    }

    /**
     * The footer has no data to fill, so bind only checks its arguments.
     */
    @Override
    public void bind(String attrId, AttributeBinder.AttributeMode mode, View view) {
        Intrinsics.checkNotNullParameter(attrId, "attrId");
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(view, "view");
    }

    @Override
    public void bindHandlers(String attrId, AttributeBinder.AttributeMode mode, View view) {
        Intrinsics.checkNotNullParameter(attrId, "attrId");
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(view, "view");
        ((CustomTextView) view.findViewById(IdRes.profile_payments_footer)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                // The view model is looked up when the footer is tapped, not at bind time. If the
                // fragment has been detached and has no activity, the tap does nothing.
                FragmentActivity activity = PaymentPreferencesViewAdapter.this.mFragment.getActivity();
                if (activity != null) {
                    ViewModel model = new ViewModelProvider(activity, PaymentPreferencesViewAdapter.this.getMFactory()).get(ProfileViewModel.class);
                    Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(it, mF…iewViewModel::class.java)");
                    ((ProfileViewModel) model).events.setValue(ProfileEvent.LearnMoreAboutTaxes.INSTANCE);
                }
            }
        });
    }

    @Override
    public View inflate(Context context, String attrId, AttributeBinder.AttributeMode mode) {
        Intrinsics.checkNotNullParameter(attrId, "attrId");
        Intrinsics.checkNotNullParameter(mode, "mode");
        // Inflates with no parent and attachToRoot false, so the caller adds the returned view
        // itself.
        return LayoutInflater.from(context).inflate(LayoutRes2.profile_payments_footer, null, false);
    }

    /**
     * The footer's content never changes after inflation, so updates are ignored.
     */
    @Override
    public void updateBoundData(String attrId, AttributeBinder.AttributeMode mode) {
        Intrinsics.checkNotNullParameter(attrId, "attrId");
        Intrinsics.checkNotNullParameter(mode, "mode");
    }
}
