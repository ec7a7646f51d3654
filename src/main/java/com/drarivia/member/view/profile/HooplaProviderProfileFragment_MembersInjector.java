/*
 * Dagger injector that fills four fields of the fragment from four Providers: the application
 * component, a languages view-model factory, a profile view-model factory and a feature-flag
 * manager. injectMembers reads each provider once and passes the value to a matching static
 * setter, which writes the field directly.
 */
package com.drarivia.member.view.profile;

import dagger.MembersInjector;

import fi.LanguagesViewModelFactory;
import fi.ProfileViewModelFactory2;

import app.featureflags.FeatureFlagManager;

import javax.inject.Provider;

import app.AppComponent;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HooplaProviderProfileFragment_MembersInjector implements MembersInjector<HooplaProviderProfileFragment> {
  private final Provider<AppComponent> applicationProvider;

  private final Provider<LanguagesViewModelFactory> languagesViewModelFactoryProvider;

  private final Provider<ProfileViewModelFactory2> mViewModelFactoryProvider;

  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  // The constructor and create take the providers in the same order in which their fields are
  // injected.
  public HooplaProviderProfileFragment_MembersInjector(
      Provider<AppComponent> applicationProvider,
      Provider<LanguagesViewModelFactory> languagesViewModelFactoryProvider,
      Provider<ProfileViewModelFactory2> mViewModelFactoryProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.languagesViewModelFactoryProvider = languagesViewModelFactoryProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  public static MembersInjector<HooplaProviderProfileFragment> create(
      Provider<AppComponent> applicationProvider,
      Provider<LanguagesViewModelFactory> languagesViewModelFactoryProvider,
      Provider<ProfileViewModelFactory2> mViewModelFactoryProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new HooplaProviderProfileFragment_MembersInjector(applicationProvider, languagesViewModelFactoryProvider, mViewModelFactoryProvider, featureFlagManagerProvider);
  }

  @Override
  public void injectMembers(HooplaProviderProfileFragment instance) {
    // Injection runs in field order, from the application first to the feature-flag manager last.
    // If a provider throws, the fields after it are left unset.
    injectApplication(instance, applicationProvider.get());
    injectLanguagesViewModelFactory(instance, languagesViewModelFactoryProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
    injectFeatureFlagManager(instance, featureFlagManagerProvider.get());
  }

  // Each static setter lets a component inject one field on an existing instance without an
  // injector object, and none of them checks for null.
  public static void injectApplication(HooplaProviderProfileFragment instance,
      AppComponent application) {
    instance.application = application;
  }

  public static void injectLanguagesViewModelFactory(HooplaProviderProfileFragment instance,
      LanguagesViewModelFactory languagesViewModelFactory) {
    // The languages factory and the profile factory are separate types, so each has its own
    // provider and setter.
    instance.languagesViewModelFactory = languagesViewModelFactory;
  }

  public static void injectMViewModelFactory(HooplaProviderProfileFragment instance,
      ProfileViewModelFactory2 mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }

  public static void injectFeatureFlagManager(HooplaProviderProfileFragment instance,
      FeatureFlagManager featureFlagManager) {
    instance.featureFlagManager = featureFlagManager;
  }
}
