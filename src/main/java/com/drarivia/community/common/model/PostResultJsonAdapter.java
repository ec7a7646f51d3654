/*
 * Reads and writes PostResult as a JSON object with the keys "objects" and "pagination", passing
 * each value to a Moshi adapter for List<Post> or Pagination. Every key is optional and may be
 * JSON null; an absent or null value simply becomes a null field. Unknown keys are skipped, and
 * writing always emits both keys in a fixed order.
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

public final class PostResultJsonAdapter extends JsonAdapter<PostResult> {
  public final JsonReader.Options options;

  public final JsonAdapter<List<Post>> nullableListOfPostAdapter;

  public final JsonAdapter<Pagination> nullablePaginationAdapter;

  public PostResultJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options readerOptions = JsonReader.Options.of("objects", "pagination");
    Intrinsics.checkNotNullExpressionValue(readerOptions, "JsonReader.Options.of(\"objects\", \"pagination\")");
    this.options = readerOptions;
    // "post" and "paginationInfo" only label the property in Moshi errors; they have no effect on
    // which JSON keys are read.
    JsonAdapter<List<Post>> adapter = moshi.adapter(Types.newParameterizedType(List.class, Post.class), EmptySet.INSTANCE,
        "post");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP\u2026emptySet(),\n      \"post\")");
    this.nullableListOfPostAdapter = adapter;
    JsonAdapter<Pagination> paginationAdapter = moshi.adapter(Pagination.class, EmptySet.INSTANCE, "paginationInfo");
    Intrinsics.checkNotNullExpressionValue(paginationAdapter, "moshi.adapter(Pagination\u2026ySet(), \"paginationInfo\")");
    this.nullablePaginationAdapter = paginationAdapter;
  }

  @Override
  public PostResult fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    // Left null if the key is absent, because no presence check follows the loop.
    List<Post> post = null;
    Pagination pagination = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case -1: {
          reader.skipName();
          reader.skipValue();
          break;
        }
        case 0: {
          // There is no null check here, so "objects": null produces a PostResult with a null
          // list.
          post = nullableListOfPostAdapter.fromJson(reader);
          break;
        }
        case 1: {
          // This is the last case, so leaving the switch without a break has no effect.
          pagination = nullablePaginationAdapter.fromJson(reader);
        }
      }
    }
    reader.endObject();
    return new PostResult(post, pagination);
  }

  @Override
  public void toJson(JsonWriter writer, PostResult value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null result object is refused; wrapping with nullSafe() is how JSON null gets written.
    if (value == null) {
      throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("objects");
    // Field values go to the delegates as they are, null included.
    nullableListOfPostAdapter.toJson(writer, value.post);
    writer.name("pagination");
    nullablePaginationAdapter.toJson(writer, value.pagination);
    writer.endObject();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(34);
    sb.append("GeneratedJsonAdapter");
    sb.append("(PostResult)");
    String text = sb.toString();
    Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).\u2026builderAction).toString()");
    return text;
  }
}
