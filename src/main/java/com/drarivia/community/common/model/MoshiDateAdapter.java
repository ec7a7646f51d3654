/*
 * Reads and writes java.util.Date values as strings, using the pattern and optional time zone id
 * given at construction. Each call creates its own SimpleDateFormat, so no formatter is shared
 * between calls or threads. When the zone id is null or empty, the formatter stays on the default
 * time zone.
 */
package com.drarivia.community.common.model;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.drarivia.core.logging.Logger;
import com.squareup.moshi.FromJson;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.ToJson;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class MoshiDateAdapter extends JsonAdapter<Date> {
    public final String dateFormat;
    public final String timeZoneId;

    public MoshiDateAdapter(String dateFormat, String timeZoneId) {
        this.dateFormat = dateFormat;
        this.timeZoneId = timeZoneId;
    }

    @Override
    @FromJson
    @SuppressLint("SimpleDateFormat")
    public Date fromJson(JsonReader reader) throws IOException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
        // TimeZone.getTimeZone returns GMT for an id it does not recognise, rather than failing.
        if (!TextUtils.isEmpty(timeZoneId)) {
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        }
        Date date;
        try {
            // A JSON null token is consumed and produces a null Date.
            if (reader.peek() == JsonReader.Token.NULL) {
                return reader.nextNull();
            }
            // A parse failure is logged with the expected pattern and zone and returns null
            // instead of throwing; the string has already been consumed, so the reader stays
            // positioned past it. IOException from the reader still propagates.
            date = simpleDateFormat.parse(reader.nextString());
        } catch (ParseException e) {
            Logger.log(Logger.instance.getLogger(),
                    "Failed to parse date, required format " + dateFormat + " time zone " + timeZoneId,
                    null, null, null, 14);
            date = null;
        }
        return date;
    }

    @Override
    @ToJson
    @SuppressLint("SimpleDateFormat")
    public void toJson(JsonWriter writer, Date value) throws IOException {
        // Writes the date with dateFormat and the configured time zone; a null value writes
        // JSON null.
        if (value != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
            if (!TextUtils.isEmpty(timeZoneId)) {
                // Uses the same zone rule as fromJson, so a date written here can be read back
                // with the same pattern and zone, to the precision the pattern keeps.
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone(timeZoneId));
            }
            writer.value(simpleDateFormat.format(value));
        } else {
            writer.nullValue();
        }
    }
}
