/*
 * Builds the app's Apollo client through SwitchingProvider from the network component and sends it
 * one hand-written query against the backend that startBackend brings up. The test passes only
 * when the reply carries a single error that names the query as unknown. Ping gives the client
 * only what it needs: a name, a document and an adapter that ignores any data that comes back.
 */
package app.callback

import app.db.AppComponentHolder
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.startBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The app's GraphQL client follows the custom-URL server choice: its operations reach that server's GraphQL
 * endpoint (the stand-in, which names the operation it doesn't know).
 */
@RunWith(HostRunner::class)
class GraphQlClientTest {
    /** The tree has no operation classes; this one only names itself. */
    private class Ping : Query<Ping.Data> {
        class Data : Query.Data
        override fun id() = "ping"
        override fun document() = "query Ping { ping }"
        override fun name() = "Ping"
        override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = Unit
        override fun adapter() = object : Adapter<Data> {
            // The reply's data is skipped rather than parsed, so whatever data the server sends
            // becomes an empty Data, and only the errors matter.
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data { reader.skipValue(); return Data() }
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) = Unit
        }
        /**
         * Left throwing, so the assertion below holds only if executing the query never calls it.
         */
        override fun rootField(): CompiledField = throw UnsupportedOperationException()
    }

    @Test fun operationsGoToTheCustomServer() {
        val server = startBackend()
        try {
            val client = SwitchingProvider(AppComponentHolder.networkComponent, 2, 0).get() as ApolloClient
            // runBlocking waits for the suspending execute, so the response can be checked on the
            // test thread.
            val response = runBlocking { client.query(Ping()).execute() }
            // errors!! fails the test if the server sends no errors, and single() fails if it
            // sends more than one.
            assertEquals("Unknown operation: Ping", response.errors!!.single().message)
        } finally {
            // Stopped in finally, so a failed assertion still frees the server for later tests.
            server.stop()
        }
    }
}
