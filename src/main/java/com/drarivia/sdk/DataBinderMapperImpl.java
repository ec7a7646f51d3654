package com.drarivia.sdk;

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
        ArrayList<DataBinderMapper> list = new ArrayList(3);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new com.drarivia.core.DataBinderMapperImpl());
        list.add(new com.drarivia.patternlib.hoopla.DataBinderMapperImpl());
        return list;
    }
}
