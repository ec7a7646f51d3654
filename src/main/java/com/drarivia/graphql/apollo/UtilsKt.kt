/*
 * Runs an Apollo operation and turns any failure other than cancellation into an error response
 * instead of an exception.
 */
package com.drarivia.graphql.apollo

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Operation
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException

suspend fun <D : Operation.Data> ApolloClient.safeApiCall(
    query: Operation<D>
): ApolloResponse<D> {
    return try {
        execute(query)
    } catch (e: CancellationException) {
        // Rethrowing lets coroutine cancellation propagate; catching it would let a cancelled
        // caller go on with an error response.
        throw e
    } catch (e: Exception) {
        // The substitute response has no data, a new random request id and one generic error, so
        // callers see the failure through the response errors.
        ApolloResponse(
            operation = query,
            requestUuid = UUID.randomUUID(),
            errors = listOf(
                Error(
                    message = "Unknown error occurred, please try again after some time",
                    locations = null,
                    path = null,
                    extensions = null,
                    nonStandardFields = null
                )
            )
        )
    }
}
