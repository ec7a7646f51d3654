/*
 * Reads and writes TopicResult as a JSON object with the keys "objects" and "pagination", handing
 * each value to the Moshi adapter for List<Topic> or Pagination that the constructor obtains. Both
 * keys are optional and may be JSON null, which gives null fields. Other keys are skipped, so
 * extra fields in the input cause no error. Writing emits both keys on every call, in that order.
 */
package com.drarivia.community.common.model;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

public final class TopicResultJsonAdapter extends JsonAdapter<TopicResult> {
  /**
   * Index 0 is "objects" and 1 is "pagination", matching the switch in fromJson; any name not
   * listed selects -1.
   */
  public final JsonReader.Options options;

  public final JsonAdapter<List<Topic>> nullableListOfTopicAdapter;

  public final JsonAdapter<Pagination> nullablePaginationAdapter;

  public TopicResultJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options readerOptions = JsonReader.Options.of("objects", "pagination");
    Intrinsics.checkNotNullExpressionValue(readerOptions, "JsonReader.Options.of(\"objects\", \"pagination\")");
    this.options = readerOptions;
    // The element adapter comes from Moshi, so each list item is read by whatever Topic adapter
    // that Moshi instance supplies.
    JsonAdapter<List<Topic>> adapter = moshi.adapter(Types.newParameterizedType(List.class, Topic.class), EmptySet.INSTANCE,
        "topics");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP\u2026ptySet(),\n      \"topics\")");
    this.nullableListOfTopicAdapter = adapter;
    JsonAdapter<Pagination> paginationAdapter = moshi.adapter(Pagination.class, EmptySet.INSTANCE, "paginationInfo");
    Intrinsics.checkNotNullExpressionValue(paginationAdapter, "moshi.adapter(Pagination\u2026ySet(), \"paginationInfo\")");
    this.nullablePaginationAdapter = paginationAdapter;
  }

  @Override
  public TopicResult fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    // Stays null until its key is read. There is no check after the loop, so {} yields a
    // TopicResult with both fields null.
    List<Topic> topics = null;
    Pagination pagination = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case -1: {
          reader.skipName();
          reader.skipValue();
          break;
        }
        case 0: {
          // A repeated key overwrites the earlier value.
          topics = nullableListOfTopicAdapter.fromJson(reader);
          break;
        }
        case 1: {
          // This is the last case, so the missing break has no effect.
          pagination = nullablePaginationAdapter.fromJson(reader);
        }
      }
    }
    reader.endObject();
    return new TopicResult(topics, pagination);
  }

  @Override
  public void toJson(JsonWriter writer, TopicResult value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null object is refused; wrap the adapter with nullSafe() to write JSON null instead.
    if (value == null) {
      throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("objects");
    // Field values go to the delegates as they are, null included.
    nullableListOfTopicAdapter.toJson(writer, value.topics);
    writer.name("pagination");
    nullablePaginationAdapter.toJson(writer, value.pagination);
    writer.endObject();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(36);
    sb.append("GeneratedJsonAdapter");
    sb.append("(TopicResult)");
    String text = sb.toString();
    Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).\u2026builderAction).toString()");
    return text;
  }
}
