/*
 * Dagger injector that sets the activity's view-model factory field from a Provider.
 */
package com.drarivia.member.view.profile;

import dagger.MembersInjector;

import viewmodel.SeekerProfileViewModelFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SeekerProfileActivity_MembersInjector implements MembersInjector<SeekerProfileActivity> {
  private final Provider<SeekerProfileViewModelFactory> mViewModelFactoryProvider;

  // Stores the provider without calling it, so nothing is obtained until injectMembers runs.
  public SeekerProfileActivity_MembersInjector(Provider<SeekerProfileViewModelFactory> mViewModelFactoryProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<SeekerProfileActivity> create(
      Provider<SeekerProfileViewModelFactory> mViewModelFactoryProvider) {
    return new SeekerProfileActivity_MembersInjector(mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SeekerProfileActivity instance) {
    // A factory is fetched on every injection and handed to the static setter below.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  // Assigns the field directly with no null check, so a null value is stored as it is.
  public static void injectMViewModelFactory(SeekerProfileActivity instance,
      SeekerProfileViewModelFactory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
