/*
 * Gives access to one ApolloClient through an interface property.
 */
package com.drarivia.graphql.apollo

import com.apollographql.apollo3.ApolloClient

interface ApolloClientWrapper {
    val apolloClient: ApolloClient
}
