/*
 * Parses forum JSON with a plain Moshi instance that has no adapters added to its builder, so the
 * mapping rules come from the model classes themselves. The tests cover a topic with a nested
 * category surviving a write-and-read round trip, and absent keys falling back to defaults while
 * an explicit null is rejected. They also cover a topic page whose pagination maps from snake_case
 * keys, and a user read from the same kind of JSON.
 */
package com.drarivia.community

import com.drarivia.community.common.model.Topic
import com.drarivia.community.common.model.TopicResult
import com.drarivia.community.common.model.User
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The community's topics, pages and users as the forum API sends them, read and written through the app's own adapters. */
class CommunityModelsTest {

    /**
     * One topic adapter serves every test, since none of them changes it.
     */
    private val adapter = Moshi.Builder().build().adapter(Topic::class.java)

    @Test fun topicWithItsCategory() {
        val topic = adapter.fromJson("""{"created_at":"2020-01-01","followers_count":12,"id":5,"modified_at":"2020-02-01",
            "slug":"sleep","title":"Sleep","user_generated":true,"category":{"created_at":"c","id":2,"modified_at":"m","slug":"kids","title":"Kids"}}""")!!
        assertEquals(5, topic.id)
        assertEquals(12, topic.followersCount)
        assertEquals("Kids", topic.category!!.title)
        assertEquals(true, topic.userGenerated)
        // Writing the topic out and reading it back must keep its title, slug, modified value and
        // nested category id.
        val again = adapter.fromJson(adapter.toJson(topic))!!
        assertEquals(listOf("Sleep", "sleep", "2020-02-01"), listOf(again.title, again.slug, again.modifiedAt))
        assertEquals(2, again.category!!.id)
    }

    @Test fun absentKeysKeepDefaultsExplicitNullIsRejected() {
        val topic = adapter.fromJson("""{"id":9,"title":"Play"}""")!!
        // Missing keys come back as empty strings, 0 and false.
        assertEquals(listOf<Any?>("", 0, false, ""), listOf(topic.modifiedAt, topic.followersCount, topic.userGenerated, topic.createdAt))
        // With no category key, the topic still has a non-null category whose id is -1.
        assertEquals(-1, topic.category!!.id)
        // followers_count sent as null throws instead of taking its default.
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"id":9,"followers_count":null}""") }
    }

    @Test fun topicPageWithItsPagination() {
        val moshi = Moshi.Builder().build()
        val page = moshi.adapter(TopicResult::class.java).fromJson("""{"objects":[{"id":1,"title":"Sleep"},{"id":2,"title":"Food"}],
            "pagination":{"num_pages":3,"count":25,"next_page":true,"start_index":1,"end_index":10}}""")!!
        assertEquals(listOf("Sleep", "Food"), page.topics.map { it.title })
        // The JSON has no keys for pageNo and previousPage, so they keep -1 and false.
        assertEquals(listOf(3, 25, -1, true, false), page.pagination.let { listOf(it.numOfPages, it.count, it.pageNo, it.nextPage, it.previousPage) })
        // The badge object is accepted alongside the two fields checked here.
        val user = moshi.adapter(User::class.java).fromJson("""{"first_name":"Ann","is_staff":true,"badge":{"name":"Helper"}}""")!!
        assertEquals(listOf<Any?>("Ann", true), listOf(user.firstName, user.isStaff))
    }
}
