/*
 * Reads and writes SeekerContact as a JSON object of five fields. Two are required: cityAndState,
 * a string, and seekerId, a long; the other three are optional strings. fromJson gathers values
 * into locals while walking the object and ignores unknown names. Only after endObject does it
 * check the required fields and call the constructor, and toJson emits all five names in options
 * order. The three optional strings share one nullable adapter, while cityAndState uses a separate
 * String adapter whose null results are rejected here.
 */
package com.drarivia.payments.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class SeekerContactJsonAdapter
  extends JsonAdapter<SeekerContact>
{
  public final JsonReader.Options options;
  /**
   * It is resolved from the primitive long type, so values come back boxed and are unboxed when
   * the object is built.
   */
  public final JsonAdapter<Long> longAdapter;
  /**
   * customName, displayPhotoURL and lastContacted all share this adapter, and a JSON null for any
   * of them is kept as null.
   */
  public final JsonAdapter<String> nullableStringAdapter;
  public final JsonAdapter<String> stringAdapter;
  
  public SeekerContactJsonAdapter(Moshi moshi)
  {
    options = JsonReader.Options.of(new String[] { "cityAndState", "customName", "displayPhotoURL", "lastContacted", "seekerId" });
    stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "cityAndState");
    nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "customName");
    longAdapter = moshi.adapter(Long.TYPE, SetsKt.emptySet(), "seekerId");
  }
  
  @Override
  public SeekerContact fromJson(JsonReader reader) throws IOException
  {
    reader.beginObject();
    // It is boxed so that null can mark a seekerId that never appeared, which a primitive long
    // defaulting to 0 could not do.
    Long seekerId = null;
    String cityAndState = null;
    String customName = null;
    String displayPhotoURL = null;
    String lastContacted = null;
    while (reader.hasNext())
    {
      int j = reader.selectName(options);
      if (j != -1)
      {
        if (j != 0)
        {
          if (j != 1)
          {
            if (j != 2)
            {
              if (j != 3)
              {
                if (j != 4) {
                  continue;
                }
                // A JSON null for seekerId stops parsing with unexpectedNull, which names the
                // field and the reader path.
                Long id = longAdapter.fromJson(reader);
                if (id == null)
                {
                  throw Util.unexpectedNull("seekerId", "seekerId", reader);
                }
                seekerId = id.longValue();
              }
              else
              {
                lastContacted = nullableStringAdapter.fromJson(reader);
              }
            }
            else {
              displayPhotoURL = nullableStringAdapter.fromJson(reader);
            }
          }
          else {
            customName = nullableStringAdapter.fromJson(reader);
          }
        }
        else
        {
          // This field has the same String type as the optional ones but is checked for null at
          // once, so "cityAndState": null fails here instead of at the missing-property check.
          cityAndState = stringAdapter.fromJson(reader);
          if (cityAndState == null)
          {
            throw Util.unexpectedNull("cityAndState", "cityAndState", reader);
          }
        }
      }
      else
      {
        reader.skipName();
        reader.skipValue();
      }
    }
    reader.endObject();
    // Required fields are checked after endObject so that the whole object is consumed first, and
    // cityAndState is tested before seekerId. For example, {"cityAndState": "X", "seekerId": 42}
    // yields a contact with id 42 and the three optional strings null.
    if (cityAndState == null)
    {
      throw Util.missingProperty("cityAndState", "cityAndState", reader);
    }
    if (seekerId != null) {
      return new SeekerContact(cityAndState, customName, displayPhotoURL, lastContacted, seekerId.longValue());
    }
    throw Util.missingProperty("seekerId", "seekerId", reader);
  }
  
  @Override
  public void toJson(JsonWriter writer, SeekerContact value) throws IOException
  {
    if (value != null)
    {
      writer.beginObject();
      writer.name("cityAndState");
      stringAdapter.toJson(writer, value.getCityAndState());
      writer.name("customName");
      nullableStringAdapter.toJson(writer, value.getCustomName());
      writer.name("displayPhotoURL");
      nullableStringAdapter.toJson(writer, value.getDisplayPhotoURL());
      writer.name("lastContacted");
      nullableStringAdapter.toJson(writer, value.getLastContacted());
      writer.name("seekerId");
      // The primitive id is boxed for the long adapter.
      longAdapter.toJson(writer, Long.valueOf(value.getSeekerId()));
      writer.endObject();
      return;
    }
    throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
  }
  
  @Override
  public String toString()
  {
    String str = "GeneratedJsonAdapter(SeekerContact)";
    return str;
  }
}
