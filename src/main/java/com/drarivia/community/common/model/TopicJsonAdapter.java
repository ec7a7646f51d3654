/*
 * Converts Topic objects to and from JSON objects with nine snake_case keys, using one delegate
 * adapter per key that either accepts or rejects JSON null. fromJson collects each value into a
 * local and records which keys were seen in a bit mask. It then builds the Topic through a
 * reflectively found constructor that takes those values plus the mask and a marker argument, so
 * absent values are settled by that constructor rather than here. The constructor lookup is cached
 * in a volatile field after its first use. toJson writes all nine keys in a fixed order from the
 * Topic getters.
 */
package com.drarivia.community.common.model;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;
import com.squareup.moshi.JsonDataException;

import java.io.IOException;
import java.lang.reflect.Constructor;

public final class TopicJsonAdapter extends JsonAdapter<Topic> {
  /**
   * Indices 0 to 8 follow the order of these names and match both the switch cases and the mask
   * bits in fromJson, so reordering the names means changing both.
   */
  public final JsonReader.Options options;

  public final JsonAdapter<String> nullableStringAdapter;

  /**
   * Looked up for primitive int (Integer.TYPE) and used for followers_count, whose null result
   * fromJson rejects; id uses the boxed Integer adapter below and may be null.
   */
  public final JsonAdapter<Integer> intAdapter;

  public final JsonAdapter<Integer> nullableIntAdapter;

  /**
   * Same String type as nullableStringAdapter, but used only for modified_at, where fromJson
   * throws on a null result.
   */
  public final JsonAdapter<String> stringAdapter;

  public final JsonAdapter<Boolean> booleanAdapter;

  public final JsonAdapter<Category> nullableCategoryAdapter;

  /**
   * volatile so that a constructor cached by one thread is visible to the others. Two threads
   * racing on first use each do the lookup, and either result works.
   */
  public volatile Constructor<Topic> constructorRef;

  public TopicJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options readerOptions = JsonReader.Options.of("created_at", "followers_count", "id", "modified_at",
        "related_url", "slug", "title", "user_generated", "category");
    Intrinsics.checkNotNullExpressionValue(readerOptions, "JsonReader.Options.of(\"c\u2026r_generated\", \"category\")");
    this.options = readerOptions;
    JsonAdapter<String> adapter = moshi.adapter(String.class, EmptySet.INSTANCE, "createdAt");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026 emptySet(), \"createdAt\")");
    this.nullableStringAdapter = adapter;
    JsonAdapter<Integer> followersCountAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "followersCount");
    Intrinsics.checkNotNullExpressionValue(followersCountAdapter, "moshi.adapter(Int::class\u2026,\n      \"followersCount\")");
    this.intAdapter = followersCountAdapter;
    JsonAdapter<Integer> idAdapter = moshi.adapter(Integer.class, EmptySet.INSTANCE, "id");
    Intrinsics.checkNotNullExpressionValue(idAdapter, "moshi.adapter(Int::class\u2026,\n      emptySet(), \"id\")");
    this.nullableIntAdapter = idAdapter;
    JsonAdapter<String> modifiedAtAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "modifiedAt");
    Intrinsics.checkNotNullExpressionValue(modifiedAtAdapter, "moshi.adapter(String::cl\u2026et(),\n      \"modifiedAt\")");
    this.stringAdapter = modifiedAtAdapter;
    JsonAdapter<Boolean> userGeneratedAdapter = moshi.adapter(Boolean.TYPE, EmptySet.INSTANCE, "userGenerated");
    Intrinsics.checkNotNullExpressionValue(userGeneratedAdapter, "moshi.adapter(Boolean::c\u2026),\n      \"userGenerated\")");
    this.booleanAdapter = userGeneratedAdapter;
    JsonAdapter<Category> categoryAdapter = moshi.adapter(Category.class, EmptySet.INSTANCE, "category");
    Intrinsics.checkNotNullExpressionValue(categoryAdapter, "moshi.adapter(Category::\u2026  emptySet(), \"category\")");
    this.nullableCategoryAdapter = categoryAdapter;
  }

  @Override
  public Topic fromJson(JsonReader reader) {
    try {
      Intrinsics.checkNotNullParameter(reader, "reader");
      // Reflection cannot pass null to a primitive parameter. followersCount and userGenerated
      // therefore start with placeholder values, which are passed when their keys are absent;
      // their mask bits stay set in that case.
      Integer followersCount = 0;
      Boolean userGenerated = Boolean.FALSE;
      reader.beginObject();
      // All 32 bits start set, and the key with index n clears bit n. After the loop, a set bit
      // among the low nine marks a key that never appeared.
      int mask = -1;
      String createdAt = null;
      Integer id = null;
      String modifiedAt = null;
      String relatedUrl = null;
      String slug = null;
      String title = null;
      Category category = null;
      while (reader.hasNext()) {
        switch (reader.selectName(options)) {
          case -1: {
            reader.skipName();
            reader.skipValue();
            break;
          }
          case 0: {
            createdAt = nullableStringAdapter.fromJson(reader);
            // 4294967294L cast to int is 0xFFFFFFFE, which clears bit 0. The later constants
            // follow the same pattern, from 0xFFFFFFFD for bit 1 up to 0xFFFFFEFF for bit 8.
            mask &= (int)4294967294L;
            break;
          }
          case 1: {
            followersCount = intAdapter.fromJson(reader);
            // The followers_count key itself is optional, but a JSON null value for it is refused.
            if (followersCount == null) {
              JsonDataException exception = Util.unexpectedNull("followersCount", "followers_count", reader);
              Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"fol\u2026followers_count\", reader)");
              throw exception;
            }
            // Example: an object with only "followers_count" and "modified_at" ends with mask -1 &
            // ~2 & ~8 = 0xFFFFFFF5.
            mask &= (int)4294967293L;
            break;
          }
          case 2: {
            // This is the boxed adapter, so "id": null is accepted and clears bit 2 just as a
            // number would.
            id = nullableIntAdapter.fromJson(reader);
            mask &= (int)4294967291L;
            break;
          }
          case 3: {
            // modified_at may be absent, leaving bit 3 set, but it may not be JSON null.
            modifiedAt = stringAdapter.fromJson(reader);
            if (modifiedAt == null) {
              JsonDataException exception = Util.unexpectedNull("modifiedAt", "modified_at", reader);
              Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"mod\u2026   \"modified_at\", reader)");
              throw exception;
            }
            mask &= (int)4294967287L;
            break;
          }
          case 4: {
            relatedUrl = nullableStringAdapter.fromJson(reader);
            mask &= (int)4294967279L;
            break;
          }
          case 5: {
            slug = nullableStringAdapter.fromJson(reader);
            mask &= (int)4294967263L;
            break;
          }
          case 6: {
            title = nullableStringAdapter.fromJson(reader);
            mask &= (int)4294967231L;
            break;
          }
          case 7: {
            userGenerated = booleanAdapter.fromJson(reader);
            if (userGenerated == null) {
              JsonDataException exception = Util.unexpectedNull("userGenerated", "user_generated", reader);
              Intrinsics.checkNotNullExpressionValue(exception, "Util.unexpectedNull(\"use\u2026\"user_generated\", reader)");
              throw exception;
            }
            mask &= (int)4294967167L;
            break;
          }
          case 8: {
            category = nullableCategoryAdapter.fromJson(reader);
            // A present key clears its bit even when its value is JSON null, so for the nullable
            // fields the mask tells an explicit null apart from an absent key.
            mask &= (int)4294967039L;
          }
        }
      }
      reader.endObject();
      Constructor<Topic> constructor = this.constructorRef;
      // Looked up once and then stored. The parameter list is the nine field types, then the int
      // mask, then the marker type that singles out this constructor.
      if (constructor == null) {
        constructor = Topic.class.getDeclaredConstructor(String.class, int.class, Integer.class,
            String.class, String.class, String.class, String.class, boolean.class, Category.class,
            int.class, Util.DEFAULT_CONSTRUCTOR_MARKER);
        this.constructorRef = constructor;
        Intrinsics.checkNotNullExpressionValue(constructor, "Topic::class.java.getDec\u2026tructorRef =\n        it }");
      }
      // The mask fills the int slot and null fills the marker slot, and reflection unboxes
      // followersCount and userGenerated into the primitive parameters. Any exception from this
      // call, such as an InvocationTargetException wrapping one thrown inside Topic's constructor,
      // reaches the catch below.
      Object instance = constructor.newInstance(createdAt, followersCount, id, modifiedAt, relatedUrl, slug, title, userGenerated, category, mask, null);
      Intrinsics.checkNotNullExpressionValue(instance, "localConstructor.newInst\u2026mask0,\n        null\n    )");
      return (Topic) instance;
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  @Override
  public void toJson(JsonWriter writer, Topic value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null Topic is refused; wrap the adapter with nullSafe() to write JSON null.
    if (value == null) {
      throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("created_at");
    // Every key is written on every call, in the same order as the options table, with no mask
    // involved. A field that was absent on read is written with whatever value the Topic holds.
    nullableStringAdapter.toJson(writer, value.getCreatedAt());
    writer.name("followers_count");
    intAdapter.toJson(writer, value.getFollowersCount());
    writer.name("id");
    nullableIntAdapter.toJson(writer, value.getId());
    writer.name("modified_at");
    stringAdapter.toJson(writer, value.getModifiedAt());
    writer.name("related_url");
    nullableStringAdapter.toJson(writer, value.getRelatedUrl());
    writer.name("slug");
    nullableStringAdapter.toJson(writer, value.getSlug());
    writer.name("title");
    nullableStringAdapter.toJson(writer, value.getTitle());
    writer.name("user_generated");
    booleanAdapter.toJson(writer, value.getUserGenerated());
    writer.name("category");
    nullableCategoryAdapter.toJson(writer, value.getCategory());
    writer.endObject();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(29);
    sb.append("GeneratedJsonAdapter");
    sb.append("(Topic)");
    String text = sb.toString();
    Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).\u2026builderAction).toString()");
    return text;
  }

  // Rethrows any throwable, checked ones included, without wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked, so the throwable is neither wrapped nor converted. The
    // RuntimeException return type only lets callers write "throw sneakyThrow(t)".
    throw (T) thrown;
  }
}
