/*
 * Dagger members injector for ProviderProfileActivity. It keeps a ViewModelFactory provider and,
 * on each injectMembers call, fetches one factory and assigns it to the activity's
 * mViewModelFactory field.
 */
package com.drarivia.member.view.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import shared.app.profile.viewmodel.ViewModelFactory;

public final class ProviderProfileActivity_MembersInjector implements MembersInjector<ProviderProfileActivity> {
    public final Provider<ViewModelFactory> mViewModelFactoryProvider;

    public ProviderProfileActivity_MembersInjector(Provider<ViewModelFactory> provider) {
        this.mViewModelFactoryProvider = provider;
    }

    public static MembersInjector<ProviderProfileActivity> create(Provider<ViewModelFactory> provider) {
        return new ProviderProfileActivity_MembersInjector(provider);
    }

    /**
     * Static, so a caller that already holds a factory can set the field without this injector or
     * its provider; it overwrites any earlier value.
     */
    public static void injectMViewModelFactory(ProviderProfileActivity providerProfileActivity, ViewModelFactory viewModelFactory) {
        providerProfileActivity.mViewModelFactory = viewModelFactory;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(ProviderProfileActivity providerProfileActivity) {
        injectMViewModelFactory(providerProfileActivity, this.mViewModelFactoryProvider.get());
    }
}
