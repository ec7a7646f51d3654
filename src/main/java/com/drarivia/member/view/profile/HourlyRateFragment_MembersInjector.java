/*
 * Dagger injector that sets the fragment's view-model factory field from a Provider.
 */
package com.drarivia.member.view.profile;

import dagger.MembersInjector;

import fi.HourlyRateViewModelFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HourlyRateFragment_MembersInjector implements MembersInjector<HourlyRateFragment> {
  private final Provider<HourlyRateViewModelFactory> viewModelFactoryProvider;

  public HourlyRateFragment_MembersInjector(
      Provider<HourlyRateViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  // Static factory that does the same as calling the constructor with this provider.
  public static MembersInjector<HourlyRateFragment> create(
      Provider<HourlyRateViewModelFactory> viewModelFactoryProvider) {
    return new HourlyRateFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(HourlyRateFragment instance) {
    // A fresh get() runs on each injection, so whether the fragment gets the same factory each
    // time depends on the provider's scope.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // Can also be called on its own to set the field on an existing fragment, and it makes no null
  // check.
  public static void injectViewModelFactory(HourlyRateFragment instance,
      HourlyRateViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
