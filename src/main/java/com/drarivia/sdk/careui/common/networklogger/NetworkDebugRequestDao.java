package com.drarivia.sdk.careui.common.networklogger;

import androidx.room.Dao;

/** The NetworkDebugRequest table's DAO, as NetworkLogsDatabase declares it; nothing calls into it. */
@Dao
public interface NetworkDebugRequestDao {
}
