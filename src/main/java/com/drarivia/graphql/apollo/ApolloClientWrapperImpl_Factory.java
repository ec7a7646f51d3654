/*
 * A Provider that builds an ApolloClientWrapperImpl around an ApolloClient taken from another
 * provider; create and newInstance are static entry points.
 */
package com.drarivia.graphql.apollo;

import com.apollographql.apollo3.ApolloClient;

import javax.inject.Provider;

public final class ApolloClientWrapperImpl_Factory implements Provider<ApolloClientWrapperImpl> {
  private final Provider apolloClientProvider;

  public ApolloClientWrapperImpl_Factory(Provider apolloClientProvider) {
    this.apolloClientProvider = apolloClientProvider;
  }

  @Override
  public ApolloClientWrapperImpl get() {
    // Each get builds a new wrapper. The untyped provider's value is cast to ApolloClient, so any
    // other type fails here with a ClassCastException.
    return newInstance((ApolloClient) apolloClientProvider.get());
  }

  public static ApolloClientWrapperImpl_Factory create(Provider apolloClientProvider) {
    return new ApolloClientWrapperImpl_Factory(apolloClientProvider);
  }

  public static ApolloClientWrapperImpl newInstance(ApolloClient apolloClient) {
    return new ApolloClientWrapperImpl(apolloClient);
  }
}
