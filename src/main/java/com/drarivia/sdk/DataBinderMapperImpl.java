/*
 * Data binding mapper for this module. collectDependencies hands the runtime three other mappers
 * to consult, and the lookups here map only the remote_config layout by its tag. Every other
 * request gets null or 0, leaving it to those mappers.
 */
package com.drarivia.sdk;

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
        // Order of lookup: the base adapters first, then the core mapper, then the pattern
        // library's mapper.
        ArrayList<DataBinderMapper> list = new ArrayList(3);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new com.drarivia.core.DataBinderMapperImpl());
        list.add(new com.drarivia.patternlib.hoopla.DataBinderMapperImpl());
        return list;
    }

    // The lookups the runtime calls: this module maps no layouts or variables of its own, so each
    // answers none and the runtime goes on to the other mappers.
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A binding is made only when both the layout id and the root view's tag match, so a view
        // tagged for another layout is not bound.
        if (layoutId == R.layout.remote_config && "layout/remote_config_0".equals(view.getTag())) {
            return new com.drarivia.sdk.databinding.RemoteConfigBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/remote_config_0".equals(tag)) {
            return R.layout.remote_config;
        }
        // 0 marks a tag this mapper does not know.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // This module defines no binding variable ids to name.
        return null;
    }
}
