/*
 * Converts User objects to and from a JSON object with thirteen snake_case keys, using Moshi
 * delegate adapters for String, Integer, Boolean and Badge values that the constructor obtains
 * once. Writing emits every key in a fixed order. Reading walks the object, maps each key to an
 * index through the prebuilt options, fills one local per field and clears one bit in a mask per
 * key seen. It then builds User reflectively through a constructor that also takes the mask. That
 * constructor is looked up on the first read and cached in a volatile field that later calls
 * share.
 */
package com.drarivia.community.common.model;

import app.core.community.model.badge.Badge;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.SetsKt;

public final class UserJsonAdapter extends JsonAdapter<User> {
  public final JsonAdapter<String> nullableStringAdapter;
  public final JsonAdapter<Integer> nullableIntAdapter;
  public final JsonAdapter<Boolean> nullableBooleanAdapter;
  public final JsonAdapter<Badge> nullableBadgeAdapter;
  /**
   * The key order here fixes the indices that selectName returns, so it must stay in step with the
   * case numbers in fromJson.
   */
  public final JsonReader.Options options;
  /**
   * Filled on the first fromJson call. If two threads race, both look the constructor up and store
   * an equal reference, so the only cost is a repeated lookup.
   */
  public volatile Constructor<User> constructorRef;

  public UserJsonAdapter(Moshi moshi) {
    JsonReader.Options readerOptions = JsonReader.Options.of(
        "addl_bio",
        "bio",
        "date_joined",
        "email",
        "first_name",
        "followers_count",
        "image",
        "is_staff",
        "last_login",
        "last_name",
        "username",
        "display_name",
        "badge");
    this.options = readerOptions;
    // One String adapter serves all ten string fields, and each other type gets its own delegate.
    JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "addlBio");
    this.nullableStringAdapter = stringAdapter;
    JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "followersCount");
    this.nullableIntAdapter = intAdapter;
    JsonAdapter<Boolean> booleanAdapter = moshi.adapter(Boolean.class, SetsKt.emptySet(), "isStaff");
    this.nullableBooleanAdapter = booleanAdapter;
    JsonAdapter<Badge> badgeAdapter = moshi.adapter(Badge.class, SetsKt.emptySet(), "badge");
    this.nullableBadgeAdapter = badgeAdapter;
  }

  @Override public void toJson(JsonWriter writer, User value) throws IOException {
    // Rejecting null here avoids failing partway through, after beginObject has already been
    // written.
    if (value == null) {
      throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }
    // Every key is written, even when its getter returns null, in the same order as the options
    // table.
    writer.beginObject();
    writer.name("addl_bio");
    nullableStringAdapter.toJson(writer, value.getAddlBio());
    writer.name("bio");
    nullableStringAdapter.toJson(writer, value.getBio());
    writer.name("date_joined");
    nullableStringAdapter.toJson(writer, value.getDateJoined());
    writer.name("email");
    nullableStringAdapter.toJson(writer, value.getEmail());
    writer.name("first_name");
    nullableStringAdapter.toJson(writer, value.getFirstName());
    writer.name("followers_count");
    nullableIntAdapter.toJson(writer, value.getFollowersCount());
    writer.name("image");
    nullableStringAdapter.toJson(writer, value.getImage());
    writer.name("is_staff");
    nullableBooleanAdapter.toJson(writer, value.isStaff());
    writer.name("last_login");
    nullableStringAdapter.toJson(writer, value.getLastLogin());
    writer.name("last_name");
    nullableStringAdapter.toJson(writer, value.getLastName());
    writer.name("username");
    nullableStringAdapter.toJson(writer, value.getUsername());
    writer.name("display_name");
    nullableStringAdapter.toJson(writer, value.getDisplayName());
    writer.name("badge");
    nullableBadgeAdapter.toJson(writer, value.getBadge());
    writer.endObject();
  }

  @Override public String toString() {
    // The capacity is only an initial size, and the result is always "GeneratedJsonAdapter(User)".
    StringBuilder sb = new StringBuilder(39);
    sb.append("GeneratedJsonAdapter(");
    sb.append("User");
    sb.append(')');
    String result = sb.toString();
    return result;
  }

  @Override public User fromJson(JsonReader reader) {
    try {
      reader.beginObject();
      // All 32 bits start set, and each case clears bit i for key index i. For example, key 0 uses
      // (int) 4294967294L = -2, which clears bit 0, and key 12 clears bit 12 (value 4096). A bit
      // still set after the loop marks a field absent from the JSON, for which the Kotlin
      // default-arguments constructor uses its default. A key present with a JSON null still
      // clears its bit, so that null is passed through.
      int mask = -1;
      String addlBio = null;
      String bio = null;
      String dateJoined = null;
      String email = null;
      String firstName = null;
      String image = null;
      String lastLogin = null;
      Integer followersCount = null;
      String lastName = null;
      Boolean isStaff = null;
      String username = null;
      String displayName = null;
      Badge badge = null;
      while (reader.hasNext()) {
        switch (reader.selectName(this.options)) {
          // Unknown keys are skipped with their values and leave the mask untouched.
          case -1:
            reader.skipName();
            reader.skipValue();
            continue;
          // A duplicate key simply overwrites the earlier value, and its bit is already clear.
          case 0:
            addlBio = this.nullableStringAdapter.fromJson(reader);
            mask &= (int) 4294967294L;
            break;
          case 1:
            bio = this.nullableStringAdapter.fromJson(reader);
            mask &= (int) 4294967293L;
            break;
          case 2:
            dateJoined = this.nullableStringAdapter.fromJson(reader);
            mask &= (int) 4294967291L;
            break;
          case 3:
            email = this.nullableStringAdapter.fromJson(reader);
            mask &= (int) 4294967287L;
            break;
          case 4:
            firstName = this.nullableStringAdapter.fromJson(reader);
            mask &= (int) 4294967279L;
            break;
          case 5:
            followersCount = this.nullableIntAdapter.fromJson(reader);
            mask &= (int) 4294967263L;
            break;
          case 6:
            image = this.nullableStringAdapter.fromJson(reader);
            mask &= (int) 4294967231L;
            break;
          case 7:
            isStaff = this.nullableBooleanAdapter.fromJson(reader);
            mask &= (int) 4294967167L;
            break;
          case 8:
            lastLogin = this.nullableStringAdapter.fromJson(reader);
            mask &= (int) 4294967039L;
            break;
          case 9:
            lastName = this.nullableStringAdapter.fromJson(reader);
            mask &= (int) 4294966783L;
            break;
          case 10:
            username = this.nullableStringAdapter.fromJson(reader);
            mask &= (int) 4294966271L;
            break;
          case 11:
            displayName = this.nullableStringAdapter.fromJson(reader);
            mask &= (int) 4294965247L;
            break;
          case 12:
            badge = this.nullableBadgeAdapter.fromJson(reader);
            mask &= (int) 4294963199L;
            break;
        }
      }
      reader.endObject();
      Constructor<User> constructor = this.constructorRef;
      if (constructor == null) {
        // The signature is the thirteen field types followed by the int mask and the marker type.
        // If no such constructor exists, NoSuchMethodException is thrown and the catch below
        // rethrows it.
        constructor = User.class.getDeclaredConstructor(
            String.class,
            String.class,
            String.class,
            String.class,
            String.class,
            Integer.class,
            String.class,
            Boolean.class,
            String.class,
            String.class,
            String.class,
            String.class,
            Badge.class,
            Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER);
        this.constructorRef = constructor;
      }
      // The trailing null fills the marker parameter, and the mask is boxed to match the
      // reflective call.
      User instance = constructor.newInstance(
          addlBio,
          bio,
          dateJoined,
          email,
          firstName,
          followersCount,
          image,
          isStaff,
          lastLogin,
          lastName,
          username,
          displayName,
          badge,
          Integer.valueOf(mask),
          null);
      return instance;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the original throwable propagates as it is. The
    // method never returns, and its return type only lets callers write throw.
    throw (T) thrown;
  }
}
