/*
 * Checks ResponseCache's put, read, remove and invalidate, and whether they hold after cache.store
 * is replaced by a new d3_2(19). Each test clears the singleton and installs QuietProvider first,
 * so getInstance builds a fresh cache against that provider.
 */
package app.attribute.result

import app.resources.AppContextHolder
import io.sentry.d3_2
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.drarivia.android.careview.HostRunner

/** The response cache on its manifest store: entries outlive the store, and invalidate takes a % pattern. */
@RunWith(HostRunner::class)
class ResponseCacheTest {
    @Before fun setUp() {
        AppContextHolder.setContextProvider(QuietProvider())
        ResponseCache.instance = null
    }

    @Test fun entryIsKeptInTheManifestAcrossStores() {
        val cache = ResponseCache.getInstance()
        cache.putJson("Provider", "profile_7", CacheDuration.HOUR, JSONObject().put("name", "Ann"))
        // Swapping in a new d3_2(19) means the read below can only succeed from what the earlier
        // put persisted.
        cache.store = d3_2(19)
        assertEquals("Ann", cache.get2("Provider", "profile_7")!!.getString("name"))
        cache.remove2("Provider", "profile_7")
        assertNull(d3_2(19).let { cache.store = it; cache.get2("Provider", "profile_7") })
    }

    @Test fun invalidateDropsOnlyMatchingKeys() {
        val cache = ResponseCache.getInstance()
        cache.putJson("Provider", "profile_7_a", CacheDuration.HOUR, JSONObject().put("n", 1))
        cache.putJson("Provider", "profile_7_b", CacheDuration.HOUR, JSONObject().put("n", 2))
        cache.putJson("Provider", "profile_8_a", CacheDuration.HOUR, JSONObject().put("n", 3))
        // % stands for any rest of the key: profile_7_% matches profile_7_a and profile_7_b but
        // not profile_8_a.
        cache.invalidate("Provider", "profile_7_%")
        assertNull(cache.get2("Provider", "profile_7_a"))
        assertNull(cache.get2("Provider", "profile_7_b"))
        assertNotNull(cache.get2("Provider", "profile_8_a"))
        // After another store swap the dropped key is still absent, so invalidate changed the
        // persisted state too.
        cache.store = d3_2(19)
        assertNull(cache.get2("Provider", "profile_7_b"))
        assertNotNull(cache.get2("Provider", "profile_8_a"))
    }

    @Test fun expiredEntryIsDropped() {
        val cache = ResponseCache.getInstance()
        cache.putJson("Jobs", "list", CacheDuration.NONE, JSONObject().put("n", 1))
        Thread.sleep(5)
        assertNull(cache.get2("Jobs", "list"))
        // The expired entry's key, built with CacheEntry.buildKey, is absent from a new instance's
        // B as well.
        assertNull((d3_2(19).B as Map<*, *>)[CacheEntry.buildKey("Jobs", "list")])
    }
}
