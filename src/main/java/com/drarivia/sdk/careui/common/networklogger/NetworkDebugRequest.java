package com.drarivia.sdk.careui.common.networklogger;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A row of the NetworkDebugRequest table that NetworkLogsDatabase_Impl creates (id, request). */
@Entity
public class NetworkDebugRequest {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String request;
}
