/*
 * Maps this module's layout resource ids to their generated data-binding classes, and lists the
 * binder mappers of the modules it depends on. A static table gives each known layout a small
 * index. b() looks up that index and checks the root view's tag before it builds the binding. c()
 * and getLayoutId() cover the multi-view case and the tag-to-id case.
 */
package com.drarivia.scheduling;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import databinding.LlpLoadingViewBindingImpl;
import databinding.TimeSheetEventRowBindingImpl;

import java.util.ArrayList;
import java.util.List;

import res.BillingType;
import res.LayoutIdLookup;

import util.MessageFormatter;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout resource id to a binding index of 1 or 2. SparseIntArray.get returns 0 for ids
     * not in the table, and every lookup treats 0 as an unknown layout.
     */
    public static final SparseIntArray layoutIdMap;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(2);
        layoutIdMap = sparseIntArray;
        sparseIntArray.put(BillingType.llp_loading_view, 1);
        sparseIntArray.put(BillingType.time_sheet_event_row, 2);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList arrayList = new ArrayList(4);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.drarivia.core.DataBinderMapperImpl());
        arrayList.add(new com.drarivia.patternlib.hoopla.DataBinderMapperImpl());
        arrayList.add(new com.drarivia.sdk.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding b(View view, int layoutId) {
        // For example, the time_sheet_event_row id yields 2 and goes on to the tag check, while an
        // unrelated layout yields 0, so the method returns null.
        int bindingIndex = layoutIdMap.get(layoutId);
        if (bindingIndex > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each index accepts only its exact layout tag string. Any other non-null tag is
            // rejected, and the received value goes into the exception message.
            if (bindingIndex == 1) {
                if ("layout/llp_loading_view_0".equals(tag)) {
                    return new LlpLoadingViewBindingImpl(view);
                }
                throw new IllegalArgumentException(MessageFormatter.concat("The tag for llp_loading_view is invalid. Received: ", tag));
            } else if (bindingIndex != 2) {
                return null;
            } else {
                if ("layout/time_sheet_event_row_0".equals(tag)) {
                    return new TimeSheetEventRowBindingImpl(view);
                }
                throw new IllegalArgumentException(MessageFormatter.concat("The tag for time_sheet_event_row is invalid. Received: ", tag));
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding c(View[] views, int layoutId) {
        // Only a layout known here whose first view has no tag reaches the throw. An empty array,
        // an unknown layout or a tagged first view all give null.
        if (views.length == 0 || layoutIdMap.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final int getLayoutId(String tag) {
        Integer num;
        // A null tag, or one not registered in the lookup, maps to 0.
        if (tag == null || (num = (Integer) LayoutIdLookup.keys.get(tag)) == null) {
            return 0;
        }
        return num.intValue();
    }
}
