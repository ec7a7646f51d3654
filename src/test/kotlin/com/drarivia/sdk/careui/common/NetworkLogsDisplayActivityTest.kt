package com.drarivia.sdk.careui.common

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.sdk.R
import com.drarivia.sdk.careui.common.networklogger.NetworkLogsDatabase
import com.drarivia.sdk.careui.common.networklogger.NetworkLogsDisplayActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * The network log screen: the requests kept in the network-log database are listed newest first, a keyword from the
 * search field keeps the requests that contain it, and the empty picture shows when none does.
 */
@RunWith(HostRunner::class)
class NetworkLogsDisplayActivityTest {

    @Test fun loggedRequestsAreListedAndFilteredByKeyword() {
        val db = NetworkLogsDatabase.getDatabase(ApplicationProvider.getApplicationContext<Context>()).openHelper.writableDatabase
        db.execSQL("INSERT INTO NetworkLog (requestId, requestStatus, request, time) VALUES (1, '200', 'GET mobile/refreshSession', '10:00')")
        db.execSQL("INSERT INTO NetworkLog (requestId, requestStatus, request, time) VALUES (2, '1303', 'POST auth/visitor/login', '10:01')")

        val activity = Robolectric.buildActivity(NetworkLogsDisplayActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(listOf("POST auth/visitor/login", "GET mobile/refreshSession"), activity.adapter.logs.map { it.request })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.empty_image).visibility)

        activity.searchEditText.setText("login")
        activity.searchIcon.performClick()
        assertEquals(1, list.adapter!!.itemCount)

        activity.searchEditText.setText("booking")
        activity.searchIcon.performClick()
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.empty_image).visibility)
    }
}
