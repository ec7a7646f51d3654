package com.drarivia.sdk.careui.common.pushnotelog;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

/** The push-note logger screen's read of the PushNoteLog table: every row. */
@Dao
public interface PushNoteLogDao {
    @Query("SELECT * FROM PushNoteLog")
    List<PushNoteLog> getPushNoteLogs();
}
