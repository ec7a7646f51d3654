/*
 * Adapter that shows a provider's hourly rates in one inflated layout. bind fetches the
 * activity-scoped ProfileViewModel, fills the recurring rate row with a min-max range and adds one
 * row per child count from the one-time rate's child rates. It then hides each section whose rate,
 * price range or rows are missing, or whose status is INACTIVE. Every value is read again through
 * DateUtil from the current provider profile rather than kept between steps.
 */
package com.drarivia.member.view.profile.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drarivia.member.view.profile.ProviderProfileViewFragment;
import com.drarivia.patternlib.NavigationItem;

import kotlin.jvm.internal.Intrinsics;

import shared.app.data.rates.PriceRange;
import shared.app.data.rates.ProviderRate;
import shared.app.pattern.form.binding.AttributeBinder;
import shared.app.profile.IdRes;
import shared.app.profile.LayoutRes2;
import shared.app.profile.R_style;
import shared.app.profile.StringRes;
import shared.app.profile.viewmodel.ProfileViewModel;
import app.core.util.DateUtil;
import shared.outline.text.builder.Aux;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedMap;

public final class HourlyRateViewAdapter extends AttributePlaceHolderViewAdapter {
    /**
     * Same fragment as the base class field; used for the activity, the context and string
     * lookups.
     */
    public final ProviderProfileViewFragment mFragment;

    public HourlyRateViewAdapter(ProviderProfileViewFragment providerProfileViewFragment) {
        super(providerProfileViewFragment);
        Intrinsics.checkNotNullParameter(providerProfileViewFragment, "mFragment");
        this.mFragment = providerProfileViewFragment;
    }

    /**
     * Needs mViewModel: when the fragment has no activity and none was set before, the first
     * getMViewModel call throws. Each call adds a fresh set of child rows, since nothing removes
     * earlier ones.
     */
    @Override // com.drarivia.member.view.profile.adapters.AttributePlaceHolderViewAdapter
    public void bind(String str, AttributeBinder.AttributeMode attributeMode, View view) {
        PriceRange priceRange;
        SortedMap<Integer, Integer> childRates;
        Set<Integer> keySet;
        Iterator<Integer> iterator;
        Intrinsics.checkNotNullParameter(str, "attrId");
        Intrinsics.checkNotNullParameter(attributeMode, "mode");
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentActivity activity = this.mFragment.getActivity();
        if (activity != null) {
            ViewModel viewModel = new ViewModelProvider(activity, getMFactory()).get(ProfileViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(it, mF…iewViewModel::class.java)");
            setMViewModel((ProfileViewModel) viewModel);
        }
        NavigationItem navigationItem = (NavigationItem) view.findViewById(IdRes.recurring_rate);
        // For minimum 15 and maximum 25 the text becomes "$15-$25/hr". A missing rate or range
        // appends null, and in that case the row is hidden below.
        StringBuilder rangeBuilder = Aux.stringBuilderOfChar('$');
        ProviderRate recurringRate = DateUtil.getRecurringRate(getMViewModel().providerProfile);
        Integer minimum = (recurringRate == null || (priceRange = recurringRate.priceRange) == null) ? null : priceRange.minimum;
        rangeBuilder.append(minimum).append("-$");
        ProviderRate recurringRate2 = DateUtil.getRecurringRate(getMViewModel().providerProfile);
        Integer maximum = (recurringRate2 == null || (priceRange = recurringRate2.priceRange) == null) ? null : priceRange.maximum;
        navigationItem.setValueStyled(rangeBuilder.append(maximum).append("/hr").toString(), R_style.NavigationItemText_Bold_Dark);
        ProviderRate oneTimeRate = DateUtil.getOneTimeRate(getMViewModel().providerProfile);
        // Any missing link from rate to child-rate keys falls back to an empty iterator, so the
        // loop adds no rows.
        if (oneTimeRate == null || (priceRange = oneTimeRate.priceRange) == null || (childRates = priceRange.childRates) == null
                || (keySet = childRates.keySet()) == null || (iterator = keySet.iterator()) == null) {
            iterator = new ArrayList<Integer>().iterator();
            Intrinsics.checkNotNullExpressionValue(iterator, "arrayListOf<Int>().iterator()");
        }
        // One row per child count, inserted after the container's first child
        int index = 1;
        // Keys come from a SortedMap, so rows are inserted in ascending child count, each right
        // after the previous one.
        while (iterator.hasNext()) {
            Integer childCount = iterator.next();
            NavigationItem navigationItem2 = (NavigationItem) LayoutInflater.from(this.mFragment.getContext()).inflate(LayoutRes2.profile_babysitting_rate_item, (ViewGroup) null, false);
            // A count of exactly 1 uses the singular string with 1. Any other count, including a
            // null key, uses the plural string formatted with that count; for example, 3 gives the
            // children text for 3.
            if (childCount == null || childCount.intValue() != 1) {
                if (navigationItem2 != null) {
                    navigationItem2.setTitle(this.mFragment.getString(StringRes.children, childCount));
                }
            } else if (navigationItem2 != null) {
                navigationItem2.setTitle(this.mFragment.getString(StringRes.child, 1));
            }
            if (navigationItem2 != null) {
                StringBuilder rateBuilder = Aux.stringBuilderOfChar('$');
                ProviderRate childRate = DateUtil.getOneTimeRate(getMViewModel().providerProfile);
                // The rate is looked up again for each key; with child rates {1=18, 2=22} the rows
                // read "$18/hr" and "$22/hr".
                Integer rate = (childRate == null || (priceRange = childRate.priceRange) == null || (childRates = priceRange.childRates) == null) ? null : childRates.get(childCount);
                navigationItem2.setValueStyled(rateBuilder.append(rate).append("/hr").toString(), R_style.NavigationItemText_Bold_Dark);
            }
            ((LinearLayout) view.findViewById(IdRes.one_time_rate_container)).addView(navigationItem2, index);
            index++;
        }
        LinearLayout linearLayout = (LinearLayout) view.findViewById(IdRes.one_time_rate_container);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "view.one_time_rate_container");
        // Hidden when no rows were added, when there is no one-time rate, or when its status is
        // "INACTIVE".
        boolean hideOneTime = (index == 1) | (DateUtil.getOneTimeRate(getMViewModel().providerProfile) == null);
        ProviderRate oneTimeRate2 = DateUtil.getOneTimeRate(getMViewModel().providerProfile);
        // An index still at 1 means the loop added no row. Status uses exact string equality, so
        // any value other than INACTIVE, including null, keeps the container visible when the
        // other checks pass.
        linearLayout.setVisibility(hideOneTime | Intrinsics.areEqual(oneTimeRate2 != null ? oneTimeRate2.status : null, "INACTIVE") ? View.GONE : View.VISIBLE);
        NavigationItem navigationItem3 = (NavigationItem) view.findViewById(IdRes.recurring_rate);
        Intrinsics.checkNotNullExpressionValue(navigationItem3, "view.recurring_rate");
        boolean noRecurringRate = DateUtil.getRecurringRate(getMViewModel().providerProfile) == null;
        ProviderRate recurringRate3 = DateUtil.getRecurringRate(getMViewModel().providerProfile);
        // The recurring row is shown only when a recurring rate exists, has a price range and has
        // a status that is not exactly INACTIVE.
        boolean hideRecurring = noRecurringRate | ((recurringRate3 != null ? recurringRate3.priceRange : null) == null);
        ProviderRate recurringRate4 = DateUtil.getRecurringRate(getMViewModel().providerProfile);
        navigationItem3.setVisibility(hideRecurring | Intrinsics.areEqual(recurringRate4 != null ? recurringRate4.status : null, "INACTIVE") ? View.GONE : View.VISIBLE);
    }

    /**
     * No handlers are attached to any row.
     */
    @Override // com.drarivia.member.view.profile.adapters.AttributePlaceHolderViewAdapter
    public void bindHandlers(String str, AttributeBinder.AttributeMode attributeMode, View view) {
        Intrinsics.checkNotNullParameter(str, "attrId");
        Intrinsics.checkNotNullParameter(attributeMode, "mode");
        Intrinsics.checkNotNullParameter(view, "view");
    }

    /**
     * Ignores the id and mode: every attribute routed here inflates the same hourly rate layout.
     */
    @Override // com.drarivia.member.view.profile.adapters.AttributePlaceHolderViewAdapter
    public View inflate(Context context, String str, AttributeBinder.AttributeMode attributeMode) {
        Intrinsics.checkNotNullParameter(str, "attrId");
        Intrinsics.checkNotNullParameter(attributeMode, "mode");
        return LayoutInflater.from(context).inflate(LayoutRes2.profile_hourly_rate, (ViewGroup) null, false);
    }

    /**
     * No refresh step; the shown rates change only when bind runs again.
     */
    @Override // com.drarivia.member.view.profile.adapters.AttributePlaceHolderViewAdapter
    public void updateBoundData(String str, AttributeBinder.AttributeMode attributeMode) {
        Intrinsics.checkNotNullParameter(str, "attrId");
        Intrinsics.checkNotNullParameter(attributeMode, "mode");
    }
}
