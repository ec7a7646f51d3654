package com.drarivia.sdk.careui.common.networklogger;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

/** The logs screen's reads of the NetworkLog table: every row (oldest first), and clearing it. */
@Dao
public interface NetworkLogDao {
    @Query("SELECT * FROM NetworkLog")
    List<NetworkLog> getAll();

    @Query("DELETE FROM NetworkLog")
    void deleteLogs();
}
