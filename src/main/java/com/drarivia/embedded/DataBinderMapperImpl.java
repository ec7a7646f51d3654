package com.drarivia.embedded;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper for this module: delegates to the base adapters, core, pattern library and SDK mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  static {
    new SparseIntArray(0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.drarivia.core.DataBinderMapperImpl());
    result.add(new com.drarivia.patternlib.hoopla.DataBinderMapperImpl());
    result.add(new com.drarivia.sdk.DataBinderMapperImpl());
    return result;
  }
}
