package com.drarivia.community

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.feature.community.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.openHome
import com.drarivia.android.careview.ui.home.BottomBarHomeActivity
import com.drarivia.community.create.CmCreatePostActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import java.net.HttpURLConnection
import java.net.URL

/** A member's post, sent to the server as the post editor sends it; answers its hash id. */
fun forumPost(server: BackendServer, category: Int, title: String, content: String, topic: String): String {
    val connection = URL(server.apiBaseUrl() + "community/posts/").openConnection() as HttpURLConnection
    connection.requestMethod = "POST"
    connection.doOutput = true
    connection.setRequestProperty("Content-Type", "application/json")
    val body = JSONObject().put("category", category).put("title", title).put("content", content)
        .put("is_anonymous", false).put("topics", JSONArray().put(topic))
    connection.outputStream.use { it.write(body.toString().toByteArray()) }
    return JSONObject(connection.inputStream.bufferedReader().readText()).getJSONObject("data").getString("hash_id")
}

/** A discussion as the server keeps it. */
fun keptPost(server: BackendServer, hashId: String): JSONObject =
    JSONObject(URL(server.apiBaseUrl() + "community/posts/$hashId").readText()).getJSONArray("objects").getJSONObject(0)

/** The member's home on its community tabs (nothing in the app opens them: the home is opened by its Tag). */
fun communityHome(): BottomBarHomeActivity = openHome(Intent(ApplicationProvider.getApplicationContext(),
    BottomBarHomeActivity::class.java).putExtra("Tag", "Discussions"))

/**
 * A post written in the composer that the home bar's create-post opens, under the category at [category] of the
 * topic picker; the composer's result goes back to the home. Answers the post's hash id as the server keeps it.
 */
fun composePost(server: BackendServer, home: BottomBarHomeActivity, category: Int, title: String, content: String): String {
    home.navigationBar!!.findViewWithTag<View>(4).performClick()
    val open = shadowOf(home).nextStartedActivityForResult
    assertEquals(1011, open.requestCode)
    val screen = Robolectric.buildActivity(CmCreatePostActivity::class.java, open.intent).setup().get()
    screen.findViewById<View>(R.id.cm_post_topic).performClick()
    idleUntil { (screen.findViewById<ListView>(R.id.cm_topic_list)?.adapter?.count ?: 0) > category }
    val topics = screen.findViewById<ListView>(R.id.cm_topic_list)
    topics.performItemClick(topics, category, category.toLong())
    idleUntil { screen.findViewById<TextView>(R.id.cm_post_topic)?.text?.toString() == topics.adapter.getItem(category) }
    screen.findViewById<EditText>(R.id.cm_post_title).setText(title)
    screen.findViewById<EditText>(R.id.cm_post_content).setText(content)
    screen.findViewById<View>(R.id.cm_post_submit).performClick()
    idleUntil { screen.isFinishing }
    shadowOf(home).receiveResult(open.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    return JSONObject(URL(server.apiBaseUrl() + "community/posts").readText()).getJSONArray("objects").getJSONObject(0).getString("hash_id")
}
