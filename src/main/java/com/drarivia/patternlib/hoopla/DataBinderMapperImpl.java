package com.drarivia.patternlib.hoopla;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import app.ui.resources.LayoutIds;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    static {
        new SparseIntArray(1).put(LayoutIds.layout_top_header_beige, 1);
    }


    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The base-adapters mapper is the only dependency, so lookups not handled here go to it.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
            result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

}
