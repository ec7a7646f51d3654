package com.drarivia.graphql.apollo;

import oj.a_2;

/**
 * Builds an ApolloClientWrapperImpl from a provider, fetching the client each time get is called.
 */
public final class ApolloClientWrapperImpl_Factory implements a_2 {
  private final a_2 apolloClientProvider;

  public ApolloClientWrapperImpl_Factory(a_2 apolloClientProvider) {
    this.apolloClientProvider = apolloClientProvider;
  }

  @Override
  public ApolloClientWrapperImpl get() {
    // The provider's value is cast; a provider of another type fails here at runtime.
    return newInstance((m5.a_2) apolloClientProvider.get());
  }

  /**
   * Static creation mirrors the constructor so callers need not use new.
   */
  public static ApolloClientWrapperImpl_Factory create(a_2 apolloClientProvider) {
    return new ApolloClientWrapperImpl_Factory(apolloClientProvider);
  }

  public static ApolloClientWrapperImpl newInstance(m5.a_2 apolloClient) {
    return new ApolloClientWrapperImpl(apolloClient);
  }
}
