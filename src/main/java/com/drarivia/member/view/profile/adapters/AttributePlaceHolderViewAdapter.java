/*
 * Base for adapters that inflate, bind and refresh the views of one profile attribute inside a
 * ProviderProfileViewFragment, with the attribute chosen by an id and a mode. Each adapter creates
 * its ViewModelFactory lazily on the first getMFactory call and reuses it after that. Subclasses
 * set mViewModel before anything reads it through getMViewModel.
 */
package com.drarivia.member.view.profile.adapters;

import android.content.Context;
import android.view.View;

import kotlin.LazyKt;

import com.drarivia.member.view.profile.ProviderProfileViewFragment;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import shared.app.pattern.form.binding.AttributeBinder;
import shared.app.profile.viewmodel.ViewModelFactory;
import shared.app.profile.viewmodel.ProfileViewModel;

public abstract class AttributePlaceHolderViewAdapter {
    /**
     * Kotlin Lazy built from the shared initializer, so each adapter instance gets its own
     * factory.
     */
    public final Lazy mFactory$delegate;
    public final ProviderProfileViewFragment mFragment;
    public ProfileViewModel mViewModel;

    public AttributePlaceHolderViewAdapter(ProviderProfileViewFragment providerProfileViewFragment) {
        Intrinsics.checkNotNullParameter(providerProfileViewFragment, "mFragment");
        this.mFragment = providerProfileViewFragment;
        this.mFactory$delegate = LazyKt.lazy(AttributePlaceHolderViewAdapter$mFactory$2.INSTANCE);
    }

    public abstract void bind(String str, AttributeBinder.AttributeMode attributeMode, View view);

    public abstract void bindHandlers(String str, AttributeBinder.AttributeMode attributeMode, View view);

    public final ViewModelFactory getMFactory() {
        return (ViewModelFactory) this.mFactory$delegate.getValue();
    }

    /**
     * Throws UninitializedPropertyAccessException while mViewModel is still null, so setMViewModel
     * must run first.
     */
    public final ProfileViewModel getMViewModel() {
        ProfileViewModel profileViewModel = this.mViewModel;
        if (profileViewModel != null) {
            return profileViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        throw null;
    }

    public abstract View inflate(Context context, String str, AttributeBinder.AttributeMode attributeMode);

    /**
     * Rejects null, so once set, the field stays non-null.
     */
    public final void setMViewModel(ProfileViewModel profileViewModel) {
        Intrinsics.checkNotNullParameter(profileViewModel, "<set-?>");
        this.mViewModel = profileViewModel;
    }

    public abstract void updateBoundData(String str, AttributeBinder.AttributeMode attributeMode);
}
