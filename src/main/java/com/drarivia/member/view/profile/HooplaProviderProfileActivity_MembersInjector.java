/*
 * Dagger injector that sets the activity's application component and its view-model factory from
 * two Providers. Each provider is read once per injectMembers call and its value is passed to a
 * static setter.
 */
package com.drarivia.member.view.profile;

import dagger.MembersInjector;

import fi.ProfileViewModelFactory2;

import javax.inject.Provider;

import app.AppComponent;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HooplaProviderProfileActivity_MembersInjector implements MembersInjector<HooplaProviderProfileActivity> {
  private final Provider<AppComponent> applicationProvider;

  private final Provider<ProfileViewModelFactory2> mViewModelFactoryProvider;

  public HooplaProviderProfileActivity_MembersInjector(
      Provider<AppComponent> applicationProvider,
      Provider<ProfileViewModelFactory2> mViewModelFactoryProvider) {
    this.applicationProvider = applicationProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  // Static factory taking the same argument order as the constructor: the application provider,
  // then the view-model factory provider.
  public static MembersInjector<HooplaProviderProfileActivity> create(
      Provider<AppComponent> applicationProvider,
      Provider<ProfileViewModelFactory2> mViewModelFactoryProvider) {
    return new HooplaProviderProfileActivity_MembersInjector(applicationProvider, mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(HooplaProviderProfileActivity instance) {
    // Fields are written in a fixed order, the application first, and neither value is checked for
    // null before it is assigned.
    injectApplication(instance, applicationProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static void injectApplication(HooplaProviderProfileActivity instance,
      AppComponent application) {
    // Writes the field directly, so the field cannot be private or this would not compile.
    instance.application = application;
  }

  public static void injectMViewModelFactory(HooplaProviderProfileActivity instance,
      ProfileViewModelFactory2 mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
