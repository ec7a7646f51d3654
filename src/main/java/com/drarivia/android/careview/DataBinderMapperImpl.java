package com.drarivia.android.careview;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    static {
        new SparseIntArray(0);
    }

    @Override
    public final List collectDependencies() {
        ArrayList arrayList = new ArrayList(5);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.drarivia.core.DataBinderMapperImpl());
        arrayList.add(new com.drarivia.embedded.DataBinderMapperImpl());
        arrayList.add(new com.drarivia.patternlib.hoopla.DataBinderMapperImpl());
        arrayList.add(new com.drarivia.sdk.DataBinderMapperImpl());
        return arrayList;
    }

    // The lookups the runtime calls: this module maps the closed-account layouts and the claim-submitted screen's,
    // and no variables of its own; for any other layout it answers none and the runtime goes on to the other mappers.
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.account_closed_activity) {
            return new com.drarivia.databinding.AccountClosedBinding(view);
        }
        if (layoutId == R.layout.account_closed_activity_hoopla) {
            return new app.core.databinding.AccountClosedActivityHooplaBinding(view);
        }
        if (layoutId == R.layout.enterprise_reimburse_confirmation_activity) {
            return new bindings.EnterpriseReimburseConfirmationActivityBinding(view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
