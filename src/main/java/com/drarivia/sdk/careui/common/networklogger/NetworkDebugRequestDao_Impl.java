package com.drarivia.sdk.careui.common.networklogger;

import androidx.room.RoomDatabase;

/** Room-style implementation of NetworkDebugRequestDao, which declares no queries. */
public final class NetworkDebugRequestDao_Impl implements NetworkDebugRequestDao {
  private final RoomDatabase __db;

  public NetworkDebugRequestDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
