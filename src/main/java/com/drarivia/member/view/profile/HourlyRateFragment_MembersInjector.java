package com.drarivia.member.view.profile;

import dagger.MembersInjector;

import fi.HourlyRateViewModelFactory;

import x50.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HourlyRateFragment_MembersInjector implements MembersInjector<HourlyRateFragment> {
  // The view model factory provider is read once for each injected fragment.
  private final a_2<HourlyRateViewModelFactory> viewModelFactoryProvider;

  public HourlyRateFragment_MembersInjector(
      a_2<HourlyRateViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<HourlyRateFragment> create(
      a_2<HourlyRateViewModelFactory> viewModelFactoryProvider) {
    return new HourlyRateFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(HourlyRateFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // Assigns the fragment field directly, so that field has to stay visible to this package.
  public static void injectViewModelFactory(HourlyRateFragment instance,
      HourlyRateViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
