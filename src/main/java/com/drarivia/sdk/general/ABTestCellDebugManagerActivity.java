/*
 * Shows a debug screen listing the cells of one A/B test in a vertical RecyclerView, with rows
 * built by ABTestCellAdapter and a callback bound to this activity. The test id, the cell id list
 * and the list view are each held in a Lazy whose supplier reads the launching intent or looks up
 * the view on first use. onCreate sets the layout first and only then resolves all three, so the
 * view lookup finds the inflated RecyclerView. A missing extra becomes an empty string or an empty
 * list.
 */
package com.drarivia.sdk.general;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.main.R;
import app.core.main.abtest.ABTestCellAdapter;
import app.core.main.abtest.ABTestCellCallback;
import app.base.BaseActivity;

import kotlin.Lazy;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ABTestCellDebugManagerActivity extends BaseActivity {

    public final Lazy testCellIds;

    public final Lazy testId;

    public final Lazy recyclerView;

    public ABTestCellDebugManagerActivity() {
        // Kotlin's lazy runs each supplier at most once, on the first getValue call, so nothing
        // reads the intent or the view hierarchy during construction, before the activity is
        // attached.
        this.testCellIds = kotlin.LazyKt.lazy(new CellIdsSupplier());
        this.testId = kotlin.LazyKt.lazy(new TestIdSupplier());
        this.recyclerView = kotlin.LazyKt.lazy(new RecyclerViewSupplier());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before recyclerView.getValue(), because that supplier calls findViewById.
        // Before the layout is set, findViewById returns null and setLayoutManager would then
        // fail.
        setContentView(R.layout.ab_test_debug_manager);
        ((RecyclerView) this.recyclerView.getValue()).setAdapter(new ABTestCellAdapter((String) this.testId.getValue(), (List<String>) this.testCellIds.getValue(), this, new ABTestCellCallback(this)));
    }

    // Falls back to an empty list when the intent carries no cell ids.
    final class CellIdsSupplier extends Lambda<List<? extends String>> implements Function0<List<? extends String>> {

        CellIdsSupplier() {
            super(0);
        }

        public final List<String> invoke() {
            Object s = ABTestCellDebugManagerActivity.this.getIntent().getStringArrayListExtra("testCellIds");
            if (s == null) {
                s = EmptyList.INSTANCE;
            }
            return (List<String>) s;
        }
    }

    final class RecyclerViewSupplier extends Lambda<RecyclerView> implements Function0<RecyclerView> {

        RecyclerViewSupplier() {
            super(0);
        }

        public final RecyclerView invoke() {
            RecyclerView it = (RecyclerView) ABTestCellDebugManagerActivity.this.findViewById(R.id.ab_tests_recycler_view);
            // Orientation 1 is vertical, and false keeps the items in normal, non-reversed order.
            it.setLayoutManager(new LinearLayoutManager(ABTestCellDebugManagerActivity.this, 1, false));
            return it;
        }
    }

    final class TestIdSupplier extends Lambda<String> implements Function0<String> {

        TestIdSupplier() {
            super(0);
        }

        public final String invoke() {
            String it = ABTestCellDebugManagerActivity.this.getIntent().getStringExtra("testId");
            if (it == null) {
                it = "";
            }
            Intrinsics.checkNotNullExpressionValue(it, "intent.getStringExtra(\"testId\") ?: \"\"");
            return it;
        }
    }
}
