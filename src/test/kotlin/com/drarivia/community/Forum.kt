package com.drarivia.community

import org.json.JSONArray
import org.json.JSONObject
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
