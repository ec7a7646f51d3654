package com.drarivia.sdk.careui.common.networklogger;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One logged network call, a row of the NetworkLog table that NetworkLogsDatabase_Impl creates
 * (same columns). The logs screen lists, filters (by request) and shares these.
 */
@Entity
public class NetworkLog {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public long requestId;
    public String requestStatus;
    public String requestType;
    public String request;
    public String requestParameters;
    public String requestBody;
    public String requestException;
    public String header;
    public String time;
    public String retry;
    public String responseHeader;
    public String response;
    public String exception;
    public String socketSignature;
    public String socketPayLoad;
}
