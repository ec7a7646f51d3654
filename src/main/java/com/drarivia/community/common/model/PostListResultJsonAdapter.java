/*
 * Converts a PostListResult to and from a JSON object with the keys "data" and "networkErrors",
 * passing each value to an adapter that the Moshi instance supplies for its LiveData type. The
 * constructor builds the key table and both delegate adapters once, and fromJson and toJson reuse
 * them on every call. Reading is strict: both keys must be present and non-null. Unrecognised keys
 * are skipped.
 */
package com.drarivia.community.common.model;

import androidx.lifecycle.LiveData;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Types;

import java.io.IOException;

import androidx.paging.PagedList;

public final class PostListResultJsonAdapter extends JsonAdapter<PostListResult> {
  /**
   * Key table in index order: selectName returns 0 for "data", 1 for "networkErrors" and -1 for
   * any other name, and the switch in fromJson depends on these indices.
   */
  public final JsonReader.Options options;

  public final JsonAdapter<LiveData<PagedList<Post>>> liveDataOfPagedListOfPostAdapter;

  public final JsonAdapter<LiveData<String>> liveDataOfStringAdapter;

  public PostListResultJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options readerOptions = JsonReader.Options.of("data", "networkErrors");
    Intrinsics.checkNotNullExpressionValue(readerOptions, "JsonReader.Options.of(\"data\", \"networkErrors\")");
    this.options = readerOptions;
    // The last argument only names the property in Moshi error messages, and the empty annotation
    // set requests the plain adapter for the parameterized type.
    JsonAdapter<LiveData<PagedList<Post>>> adapter = moshi.adapter(Types.newParameterizedType(LiveData.class,
        Types.newParameterizedType(PagedList.class, Post.class)), EmptySet.INSTANCE, "data");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP\u2026va)), emptySet(), \"data\")");
    this.liveDataOfPagedListOfPostAdapter = adapter;
    JsonAdapter<LiveData<String>> networkErrorsAdapter = moshi.adapter(Types.newParameterizedType(LiveData.class, String.class),
        EmptySet.INSTANCE, "networkErrors");
    Intrinsics.checkNotNullExpressionValue(networkErrorsAdapter, "moshi.adapter(Types.newP\u2026tySet(), \"networkErrors\")");
    this.liveDataOfStringAdapter = networkErrorsAdapter;
  }

  @Override
  public PostListResult fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    // Both start null, so after the loop null means the key never appeared; a key that is present
    // with a JSON null value is already rejected inside the loop.
    LiveData<PagedList<Post>> data = null;
    LiveData<String> networkErrors = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        // Both the name and the value of an unknown key are consumed, so the reader is left on the
        // next name.
        case -1: {
          reader.skipName();
          reader.skipValue();
          break;
        }
        case 0: {
          // If a key repeats, the later value overwrites the earlier one.
          data = liveDataOfPagedListOfPostAdapter.fromJson(reader);
          if (data == null) {
            JsonDataException exception = Util.unexpectedNull("data", "data", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"data\", \"data\", reader)");
            throw exception;
          }
          break;
        }
        case 1: {
          networkErrors = liveDataOfStringAdapter.fromJson(reader);
          if (networkErrors == null) {
            JsonDataException exception = Util.unexpectedNull("networkErrors", "networkErrors", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"net\u2026 \"networkErrors\", reader)");
            throw exception;
          }
        }
      }
    }
    // The missing-key checks wait until the whole object is read, because keys may come in any
    // order. For example, {"networkErrors": ...} on its own passes the loop and fails here with a
    // missing-property error for "data".
    reader.endObject();
    if (data == null) {
      JsonDataException exception = Util.missingProperty("data", "data", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"data\", \"data\", reader)");
      throw exception;
    }
    if (networkErrors == null) {
      JsonDataException exception = Util.missingProperty("networkErrors", "networkErrors", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "Util.missingProperty(\"ne\u2026 \"networkErrors\", reader)");
      throw exception;
    }
    return new PostListResult(data, networkErrors);
  }

  @Override
  public void toJson(JsonWriter writer, PostListResult value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null object is refused rather than written as JSON null; wrapping this adapter with
    // nullSafe() handles null before this method is reached.
    if (value == null) {
      throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    // Keys are always written in this fixed order, whatever order they were read in.
    writer.name("data");
    liveDataOfPagedListOfPostAdapter.toJson(writer, value.data);
    writer.name("networkErrors");
    liveDataOfStringAdapter.toJson(writer, value.networkErrors);
    writer.endObject();
  }

  @Override
  public String toString() {
    // Returns a fixed label naming the target type; the builder capacity is only a sizing hint.
    StringBuilder sb = new StringBuilder(39);
    sb.append("GeneratedJsonAdapter");
    sb.append("(PostListResult)");
    String text = sb.toString();
    Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).\u2026builderAction).toString()");
    return text;
  }
}
