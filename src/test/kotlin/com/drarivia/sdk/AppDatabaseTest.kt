package com.drarivia.sdk

import app.resources.CareBaseApplication
import com.drarivia.android.careview.HostRunner
import com.drarivia.sdk.general.FileUploadService
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * The upload service builds the app's Room database on its start (Room finds AppDatabase_Impl by name): the six
 * tables its schema declares are made and the service keeps the database's upload DAO.
 */
@RunWith(HostRunner::class)
class AppDatabaseTest {

    @Test fun uploadServiceBuildsTheAppDatabase() {
        val service = Robolectric.buildService(FileUploadService::class.java).create().get()
        val database = CareBaseApplication.database
        assertTrue(database is AppDatabase_Impl)
        assertSame(database.uploadDao, service.fileUploader)

        val db = database.openHelper.writableDatabase
        val tables = db.query("SELECT name FROM sqlite_master WHERE type = 'table'").use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList()
        }
        assertTrue(tables.toString(), tables.containsAll(listOf("Upload", "Media", "Applicant", "member_id_mapping", "booking_id_mapping", "message_id_mapping")))
    }
}
