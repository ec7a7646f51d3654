package com.drarivia.android.careview;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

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
}
