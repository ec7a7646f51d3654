/*
 * Dagger injector that sets the fragment's view-model factory field from a Provider.
 */
package com.drarivia.member.view.profile;

import dagger.MembersInjector;

import fi.ProfileViewModelFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CareProfileFragment_MembersInjector implements MembersInjector<CareProfileFragment> {
  private final Provider<ProfileViewModelFactory> mViewModelFactoryProvider;

  public CareProfileFragment_MembersInjector(
      Provider<ProfileViewModelFactory> mViewModelFactoryProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<CareProfileFragment> create(
      Provider<ProfileViewModelFactory> mViewModelFactoryProvider) {
    return new CareProfileFragment_MembersInjector(mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CareProfileFragment instance) {
    // get() is called on every injection, so whether fragments share one factory depends on how
    // the provider is scoped.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  // Static, so a component can set the field on an existing instance without building an injector.
  // The value is not checked for null.
  public static void injectMViewModelFactory(CareProfileFragment instance,
      ProfileViewModelFactory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
