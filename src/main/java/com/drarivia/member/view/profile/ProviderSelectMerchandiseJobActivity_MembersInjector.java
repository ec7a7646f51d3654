/*
 * Dagger injector that sets the activity's single view-model factory field from a Provider when
 * injectMembers runs, through a static setter that writes the field directly.
 */
package com.drarivia.member.view.profile;

import dagger.MembersInjector;

import fi.ProviderSelectMerchandiseJobViewModelFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProviderSelectMerchandiseJobActivity_MembersInjector implements MembersInjector<ProviderSelectMerchandiseJobActivity> {
  // Held for the injector's lifetime and read again on every injection, not once at construction.
  private final Provider<ProviderSelectMerchandiseJobViewModelFactory> mProviderSelectMerchandiseJobViewModelFactoryProvider;

  public ProviderSelectMerchandiseJobActivity_MembersInjector(
      Provider<ProviderSelectMerchandiseJobViewModelFactory> mProviderSelectMerchandiseJobViewModelFactoryProvider) {
    this.mProviderSelectMerchandiseJobViewModelFactoryProvider = mProviderSelectMerchandiseJobViewModelFactoryProvider;
  }

  public static MembersInjector<ProviderSelectMerchandiseJobActivity> create(
      Provider<ProviderSelectMerchandiseJobViewModelFactory> mProviderSelectMerchandiseJobViewModelFactoryProvider) {
    return new ProviderSelectMerchandiseJobActivity_MembersInjector(mProviderSelectMerchandiseJobViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProviderSelectMerchandiseJobActivity instance) {
    // Each call asks the provider anew, so two injected activities may get the same factory or
    // different ones, depending on its scope.
    injectMProviderSelectMerchandiseJobViewModelFactory(instance, mProviderSelectMerchandiseJobViewModelFactoryProvider.get());
  }

  // Public and static, so a component can set this one field without an injector instance. The
  // value is assigned as given, null included.
  public static void injectMProviderSelectMerchandiseJobViewModelFactory(
      ProviderSelectMerchandiseJobActivity instance,
      ProviderSelectMerchandiseJobViewModelFactory mProviderSelectMerchandiseJobViewModelFactory) {
    instance.mProviderSelectMerchandiseJobViewModelFactory = mProviderSelectMerchandiseJobViewModelFactory;
  }
}
