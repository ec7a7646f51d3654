/*
 * Shows a data-bound form whose view model is a GetInfoViewModel over the injected
 * EnrollmentDataModel, under a toolbar with a custom title view. onCreate injects dependencies,
 * inflates the layout, installs the toolbar as the action bar and swaps in the custom view. It
 * then binds the view model and runs pending bindings at once. Views are looked up through a
 * per-activity cache keyed by id.
 */
package com.drarivia.enrollment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarivia.patternlib.CustomTextView;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import app.main.LayoutIds;
import app.main.ViewIds;
import app.main.databinding.ActivityGetMoreInfoBinding;
import app.main.enrollment.ActivityInterceptor;
import app.base.BaseActivity;
import app.main.enrollment.EnrollmentDataModel;
import app.main.enrollment.GetInfoViewModel;

import java.util.HashMap;

public final class GetInfoActivity extends BaseActivity {
    @Inject
    public EnrollmentDataModel enrollmentDataModel;
    /**
     * Created lazily by _$_findCachedViewById; it maps each view id to the view found for it.
     */
    public HashMap _$_findViewCache;
    public ActivityGetMoreInfoBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When component is null nothing is injected, and the enrollmentDataModel check below
        // throws.
        ActivityInterceptor injector = BaseActivity.component;
        if (injector != null) {
            injector.injectGetInfo(this);
        }
        ViewDataBinding binding = DataBindingUtil.setContentView(this, LayoutIds.activity_get_more_info);
        Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.setConte…t.activity_get_more_info)");
        this.binding = (ActivityGetMoreInfoBinding) binding;
        // The toolbar must become the support action bar first; until then getSupportActionBar
        // returns null, and the checkNotNull calls below would throw.
        setSupportActionBar((Toolbar) this._$_findCachedViewById(ViewIds.toolbar));
        ActionBar supportActionBar = this.getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        ActionBar supportActionBar2 = this.getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar2);
        Intrinsics.checkNotNullExpressionValue(supportActionBar2, "supportActionBar!!");
        supportActionBar2.setDisplayOptions(16);
        // Inflated with no parent, so the root's layout attributes from the XML are not applied.
        View customNav = LayoutInflater.from(this).inflate(LayoutIds.custom_toolbar, null);
        ActionBar supportActionBar3 = this.getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar3);
        Intrinsics.checkNotNullExpressionValue(supportActionBar3, "supportActionBar!!");
        supportActionBar3.setCustomView(customNav);
        ActionBar supportActionBar4 = this.getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar4);
        supportActionBar4.setDisplayShowTitleEnabled(false);
        // Looked up after setCustomView has put customNav in the toolbar, so a title inside the
        // custom view can be found.
        CustomTextView toolbar_title = (CustomTextView) this._$_findCachedViewById(ViewIds.toolbar_title);
        Intrinsics.checkNotNullExpressionValue(toolbar_title, "toolbar_title");
        toolbar_title.setText("Sitterly");
        ActivityGetMoreInfoBinding moreInfoBinding = this.binding;
        if (moreInfoBinding != null) {
            EnrollmentDataModel enrollmentDataModel = this.enrollmentDataModel;
            if (enrollmentDataModel != null) {
                moreInfoBinding.setViewModel(new GetInfoViewModel(this, enrollmentDataModel));
                ActivityGetMoreInfoBinding pendingBinding = this.binding;
                if (pendingBinding != null) {
                    // Applies the new view model to the views now instead of at the next frame.
                    pendingBinding.executePendingBindings();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("enrollmentDataModel");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * A cached null counts as a miss, so an id that is not found is searched again on every call.
     * A found view is reused for later calls. The int id is boxed to an Integer key.
     */
    public View _$_findCachedViewById(int i2) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(i2);
        if (view == null) {
            view = this.findViewById(i2);
            this._$_findViewCache.put(i2, view);
        }
        return view;
    }
}
