/*
 * Supplies ReviewsRepository instances for injection: each get() call takes a ReviewsWebService
 * from the wrapped provider and passes it to newInstance, which builds a new repository around it.
 */
package com.drarivia.reviews.common.repository;

import javax.inject.Provider;

public final class ReviewsRepository_Factory implements Provider<ReviewsRepository> {
  private final Provider webServiceProvider;

  public ReviewsRepository_Factory(Provider provider) {
    this.webServiceProvider = provider;
  }

  @Override
  public ReviewsRepository get() {
    // The provider is untyped, so this cast throws ClassCastException if it yields anything other
    // than a ReviewsWebService.
    return newInstance((ReviewsWebService) webServiceProvider.get());
  }

  public static ReviewsRepository_Factory create(Provider provider) {
    return new ReviewsRepository_Factory(provider);
  }

  public static ReviewsRepository newInstance(ReviewsWebService webService) {
    return new ReviewsRepository(webService);
  }
}
