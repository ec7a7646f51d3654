/*
 * Converts UbgcDisclaimer to and from a JSON object with two required strings,
 * additionalDisclaimer and subscriptionDisclaimer, and one optional string, checkBoxRequired. Both
 * required fields go through the same String adapter with explicit null checks. checkBoxRequired
 * uses a second String adapter whose nulls are kept. fromJson reads the fields in any order and
 * checks presence after endObject, and toJson writes the three names in options order.
 */
package com.drarivia.payments.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class UbgcDisclaimerJsonAdapter
  extends JsonAdapter<UbgcDisclaimer>
{
  public final JsonReader.Options options;
  /**
   * Both required fields use this adapter, and subscriptionDisclaimer reuses it rather than
   * holding its own.
   */
  public final JsonAdapter<String> stringAdapter;
  public final JsonAdapter<String> nullableStringAdapter;
  
  public UbgcDisclaimerJsonAdapter(Moshi moshi)
  {
    options = JsonReader.Options.of(new String[] { "additionalDisclaimer", "subscriptionDisclaimer", "checkBoxRequired" });
    stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "additionalDisclaimer");
    // The field name passed is checkBoxRequired, the only field read through this adapter.
    nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "checkBoxRequired");
  }
  
  @Override
  public UbgcDisclaimer fromJson(JsonReader reader) throws IOException
  {
    reader.beginObject();
    String additionalDisclaimer = null;
    String subscriptionDisclaimer = null;
    // All three start null; after the loop, null means absent, or for checkBoxRequired also an
    // explicit JSON null.
    String checkBoxRequired = null;
    while (reader.hasNext())
    {
      int i = reader.selectName(options);
      if (i != -1)
      {
        if (i != 0)
        {
          if (i != 1)
          {
            if (i != 2) {
              continue;
            }
            checkBoxRequired = nullableStringAdapter.fromJson(reader);
          }
          else
          {
            // An explicit null is rejected here rather than stored, so the later null check only
            // sees keys that never appeared.
            subscriptionDisclaimer = stringAdapter.fromJson(reader);
            if (subscriptionDisclaimer == null)
            {
              throw Util.unexpectedNull("subscriptionDisclaimer", "subscriptionDisclaimer", reader);
            }
          }
        }
        else
        {
          additionalDisclaimer = stringAdapter.fromJson(reader);
          if (additionalDisclaimer == null)
          {
            throw Util.unexpectedNull("additionalDisclaimer", "additionalDisclaimer", reader);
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
    // additionalDisclaimer is checked first, so for {"subscriptionDisclaimer": "S"} the error
    // names additionalDisclaimer. {"additionalDisclaimer": "A", "subscriptionDisclaimer": "S"}
    // builds a disclaimer with checkBoxRequired null.
    if (additionalDisclaimer == null)
    {
      throw Util.missingProperty("additionalDisclaimer", "additionalDisclaimer", reader);
    }
    if (subscriptionDisclaimer != null) {
      return new UbgcDisclaimer(additionalDisclaimer, subscriptionDisclaimer, checkBoxRequired);
    }
    throw Util.missingProperty("subscriptionDisclaimer", "subscriptionDisclaimer", reader);
  }
  
  @Override
  public void toJson(JsonWriter writer, UbgcDisclaimer value) throws IOException
  {
    if (value != null)
    {
      writer.beginObject();
      writer.name("additionalDisclaimer");
      stringAdapter.toJson(writer, value.getAdditionalDisclaimer());
      writer.name("subscriptionDisclaimer");
      // It is written with the non-null adapter, matching how fromJson reads it.
      stringAdapter.toJson(writer, value.getSubscriptionDisclaimer());
      writer.name("checkBoxRequired");
      nullableStringAdapter.toJson(writer, value.getCheckBoxRequired());
      writer.endObject();
      return;
    }
    throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
  }
  
  @Override
  public String toString()
  {
    String str = "GeneratedJsonAdapter(UbgcDisclaimer)";
    return str;
  }
}
