/*
 * Maps this module's data-binding layouts to their generated binding classes and names the mappers
 * of the other modules to search. Layout resource ids are first turned into small local constants,
 * then the view's tag is checked against the expected layout tag before the binding is built.
 * Layouts this mapper does not know return null or 0, leaving them to the listed dependency
 * mappers.
 */
package com.drarivia.prematch;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import prematchbinding.EmptyJobsViewBindingImpl;
import prematchbinding.JobsRedesignFragmentBindingImpl;
import prematchbinding.LoadingViewBindingImpl;

import prematchres.LayoutRes2;
import prematchres.LayoutTagLookup;

import textutil.MessageFormatter;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_EMPTYJOBSVIEW = 1;

  private static final int LAYOUT_JOBSREDESIGNFRAGMENT = 2;

  private static final int LAYOUT_LOADINGVIEW = 3;

  /**
   * SparseIntArray.get returns 0 for an unknown key, so 0 means the layout is not handled here.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes2.empty_jobs_view, LAYOUT_EMPTYJOBSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes2.jobs_redesign_fragment, LAYOUT_JOBSREDESIGNFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes2.loading_view, LAYOUT_LOADINGVIEW);
  }

  @Override
  public final ViewDataBinding b(View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_EMPTYJOBSVIEW: {
          if("layout/empty_jobs_view_0".equals(tag)) {
            return new EmptyJobsViewBindingImpl(view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for empty_jobs_view is invalid. Received: ", tag));
        }
        case  LAYOUT_JOBSREDESIGNFRAGMENT: {
          if("layout/jobs_redesign_fragment_0".equals(tag)) {
            return new JobsRedesignFragmentBindingImpl(view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for jobs_redesign_fragment is invalid. Received: ", tag));
        }
        case  LAYOUT_LOADINGVIEW: {
          if("layout/loading_view_0".equals(tag)) {
            return new LoadingViewBindingImpl(view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for loading_view is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding c(View[] views, int layoutId) {
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = (Integer) LayoutTagLookup.keys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.drarivia.core.DataBinderMapperImpl());
    result.add(new com.drarivia.patternlib.hoopla.DataBinderMapperImpl());
    result.add(new com.drarivia.sdk.DataBinderMapperImpl());
    return result;
  }
}
