/*
 * Wraps a single required UbgcDisclaimer under the JSON key disclaimer, passing the nested object
 * to the UbgcDisclaimer adapter that Moshi resolves in the constructor. fromJson skips any other
 * key and fails if disclaimer is absent or null, and toJson writes only that one key.
 */
package com.drarivia.payments.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class UbgcSummaryJsonAdapter
  extends JsonAdapter<UbgcSummary>
{
  public final JsonAdapter<UbgcDisclaimer> ubgcDisclaimerAdapter;
  public final JsonReader.Options options;
  
  public UbgcSummaryJsonAdapter(Moshi moshi)
  {
    options = JsonReader.Options.of(new String[] { "disclaimer" });
    ubgcDisclaimerAdapter = moshi.adapter(UbgcDisclaimer.class, SetsKt.emptySet(), "disclaimer");
  }
  
  @Override
  public UbgcSummary fromJson(JsonReader reader) throws IOException
  {
    reader.beginObject();
    // It stays null until a disclaimer key is read, and a repeated key keeps the last value.
    UbgcDisclaimer disclaimer = null;
    while (reader.hasNext())
    {
      int i = reader.selectName(options);
      if (i != -1)
      {
        if (i != 0) {
          continue;
        }
        // The nested adapter consumes the whole inner object, so any error it raises for that
        // object propagates from this call.
        disclaimer = ubgcDisclaimerAdapter.fromJson(reader);
        if (disclaimer == null)
        {
          throw Util.unexpectedNull("disclaimer", "disclaimer", reader);
        }
      }
      else
      {
        reader.skipName();
        reader.skipValue();
      }
    }
    reader.endObject();
    // For example, {"disclaimer": {...}, "other": 1} builds the summary after "other" is skipped,
    // while {} throws missingProperty for disclaimer.
    if (disclaimer != null) {
      return new UbgcSummary(disclaimer);
    }
    throw Util.missingProperty("disclaimer", "disclaimer", reader);
  }
  
  @Override
  public void toJson(JsonWriter writer, UbgcSummary value) throws IOException
  {
    if (value != null)
    {
      writer.beginObject();
      writer.name("disclaimer");
      ubgcDisclaimerAdapter.toJson(writer, value.getDisclaimer());
      writer.endObject();
      return;
    }
    // A null summary can't be written directly, so callers must use nullSafe.
    throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
  }
  
  @Override
  public String toString()
  {
    String str = "GeneratedJsonAdapter(UbgcSummary)";
    return str;
  }
}
