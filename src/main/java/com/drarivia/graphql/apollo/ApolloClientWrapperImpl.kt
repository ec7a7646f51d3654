/*
 * Holds a given ApolloClient as a data class implementing ApolloClientWrapper.
 */
package com.drarivia.graphql.apollo

import com.apollographql.apollo3.ApolloClient

data class ApolloClientWrapperImpl(override val apolloClient: ApolloClient) : ApolloClientWrapper
