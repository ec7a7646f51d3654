package com.drarivia.reviews.common.repository;

import x50.a_2;

public final class ReviewsRepository_Factory implements a_2 {
  private final a_2 webServiceProvider;

  public ReviewsRepository_Factory(a_2 provider) {
    this.webServiceProvider = provider;
  }

  @Override
  public ReviewsRepository get() {
    // The provider is untyped, so its result is cast; a provider yielding anything but a
    // ReviewsWebService fails here with ClassCastException.
    return newInstance((ReviewsWebService) webServiceProvider.get());
  }

  public static ReviewsRepository_Factory create(a_2 provider) {
    return new ReviewsRepository_Factory(provider);
  }

  public static ReviewsRepository newInstance(ReviewsWebService webService) {
    return new ReviewsRepository(webService);
  }
}
