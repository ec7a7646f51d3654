package com.drarivia.sdk.careui.common.pushnotelog;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One received push note, a row of the PushNoteLog table that PushNoteLogDatabase_Impl creates
 * (same columns); the push-note logger screen lists them and shows pushDetails.
 */
@Entity
public class PushNoteLog {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public long timestamp;
    @NonNull
    public String signature = "";
    @NonNull
    public String pushDetails = "";
}
