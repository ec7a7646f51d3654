/*
 * Routes each profile attribute id to the view adapter that builds and fills its section. The
 * constructor creates one adapter instance per id, all sharing the same fragment. Both
 * getPlaceHolderView overloads look up the adapter, inflate its view, then call bind before
 * bindHandlers on that view. An unknown id, or an adapter whose inflate returns null, yields null.
 */
package com.drarivia.member.view.profile.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drarivia.member.view.profile.ProviderProfileViewFragment;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import shared.app.pattern.form.binding.AttributeBinder;
import shared.platform.common.attributes.AttributePlaceHolder;

import java.util.HashMap;

public final class ProviderProfileViewAdapter {
    /**
     * Keyed by attribute id. Ids that share an adapter class, such as attr_safety and
     * attr_screenings, still get separate instances, so per-instance state is not shared between
     * them.
     */
    public final HashMap<String, AttributePlaceHolderViewAdapter> mAdaptersMap;
    public final ProviderProfileViewFragment mFragment;

    public ProviderProfileViewAdapter(ProviderProfileViewFragment mFragment) {
        Intrinsics.checkNotNullParameter(mFragment, "mFragment");
        this.mFragment = mFragment;
        mAdaptersMap = MapsKt.hashMapOf(
                new Pair<>("attr_availability", new GeneralViewAdapter(this.mFragment)),
                new Pair<>("attr_provider_name", new GeneralViewAdapter(this.mFragment)),
                new Pair<>("attr_covid19", new GeneralViewAdapter(this.mFragment)),
                new Pair<>("attr_meet_provider", new GeneralViewAdapter(this.mFragment)),
                new Pair<>("attr_hourly_rate", new HourlyRateViewAdapter(this.mFragment)),
                new Pair<>("attr_reviews", new ReviewsViewAdapter(this.mFragment)),
                new Pair<>("attr_work_history", new WorkHistoryViewAdapter(this.mFragment)),
                new Pair<>("attr_available_for", new AvailabilityViewAdapter(this.mFragment)),
                new Pair<>("attr_view_availability_header", new AvailabilityViewAdapter(this.mFragment)),
                new Pair<>("attr_recurring_availability", new RecurringAvailabilityAdapter(this.mFragment)),
                new Pair<>("attr_one_time_availability", new OneTimeAvailabilityAdapter(this.mFragment)),
                new Pair<>("attr_safety", new VerificationsViewAdapter(this.mFragment)),
                new Pair<>("attr_screenings", new VerificationsViewAdapter(this.mFragment)),
                new Pair<>("attr_verified_info", new VerifiedInfoViewAdapter(this.mFragment)),
                new Pair<>("attr_education", new EducationViewAdapter(this.mFragment)),
                new Pair<>("attr_additional_services", new AdditionalServicesViewAdapter(this.mFragment)),
                new Pair<>("attr_learn_more_about_taxes", new PaymentPreferencesViewAdapter(this.mFragment)),
                new Pair<>("attr_similar_caregivers", new SimilarCaregiversViewAdapter(this.mFragment)));
    }

    /**
     * Uses the placeholder's attributeId both as the lookup key and as the id passed to the
     * adapter.
     */
    public final ViewGroup getPlaceHolderView(Context context, AttributePlaceHolder attributePlaceHolder, AttributeBinder.AttributeMode attributeMode) {
        Intrinsics.checkNotNullParameter(attributePlaceHolder, "attributePlaceHolder");
        Intrinsics.checkNotNullParameter(attributeMode, "mode");
        AttributePlaceHolderViewAdapter adapter = mAdaptersMap.get(attributePlaceHolder.attributeId);
        View view = null;
        if (adapter != null) {
            view = adapter.inflate(context, attributePlaceHolder.attributeId, attributeMode);
            if (view != null) {
                // bind runs before bindHandlers, so handlers are attached to a view that is
                // already filled.
                adapter.bind(attributePlaceHolder.attributeId, attributeMode, view);
                adapter.bindHandlers(attributePlaceHolder.attributeId, attributeMode, view);
            }
        }
        // The inflated root must be a ViewGroup; any other view type makes this cast throw
        // ClassCastException.
        return (ViewGroup) view;
    }

    /**
     * Returns the same instance that getPlaceHolderView uses for this id, holding any state set
     * during its bind, or null for an unmapped id.
     */
    public final AttributePlaceHolderViewAdapter getDesiredAdapterById(String attributeId) {
        Intrinsics.checkNotNullParameter(attributeId, "attributeId");
        return mAdaptersMap.get(attributeId);
    }

    /**
     * Same steps as the placeholder overload, keyed by a plain id string.
     */
    public final ViewGroup getPlaceHolderView(Context context, String attributeId, AttributeBinder.AttributeMode attributeMode) {
        Intrinsics.checkNotNullParameter(attributeId, "attributeId");
        Intrinsics.checkNotNullParameter(attributeMode, "mode");
        AttributePlaceHolderViewAdapter adapter = mAdaptersMap.get(attributeId);
        View view = null;
        if (adapter != null) {
            view = adapter.inflate(context, attributeId, attributeMode);
            if (view != null) {
                adapter.bind(attributeId, attributeMode, view);
                adapter.bindHandlers(attributeId, attributeMode, view);
            }
        }
        return (ViewGroup) view;
    }
}
