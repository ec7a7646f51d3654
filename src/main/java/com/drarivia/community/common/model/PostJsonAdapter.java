/*
 * Converts Post objects to and from JSON objects through Moshi. The constructor builds a
 * twenty-key table and one adapter per value kind, with separate nullable and non-null adapters
 * for strings, ints and booleans, plus adapters for a List of Post, Date, Meta and User. fromJson
 * reads the keys into locals and tracks in a bitmask which nullable properties appeared. It then
 * creates a Post with its no-argument constructor and sets every property, keeping the
 * constructor's value when the key was absent. toJson writes all twenty properties back in the
 * same key order.
 */
package com.drarivia.community.common.model;

import java.io.IOException;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.android.tools.r8.GeneratedOutlineSupport;
import com.squareup.moshi.Types;

import java.util.Date;
import java.util.List;

/**
 * GENERATED CODE - DO NOT MODIFY BY HAND
 */
public final class PostJsonAdapter extends JsonAdapter<Post> {
    /**
     * Case numbers in fromJson are indexes into this list: children is 0, hash_id is 6 and user is
     * 19. Most keys are snake case, but postCategoryType and roomId are not, so the JSON must use
     * those exact spellings.
     */
    public final JsonReader.Options options;
    /**
     * Built for List<Post>, so each nested child is parsed by whatever Post adapter Moshi
     * supplies, recursively through any depth of replies.
     */
    public final JsonAdapter<List<Post>> nullableListOfPostAdapter;
    /**
     * Reads content, parent_hash_id and root_hash_id, whose JSON null is kept as null.
     */
    public final JsonAdapter<String> nullableStringAdapter;
    /**
     * One Date adapter serves created_at, deleted_at, modified_at and updated_at; the date format
     * it accepts depends on the Date adapter that the given Moshi provides.
     */
    public final JsonAdapter<Date> nullableDateAdapter;
    /**
     * Boxed Integer adapter for depth and id, the two ints that may be null.
     */
    public final JsonAdapter<Integer> nullableIntAdapter;
    /**
     * Reads only edited.
     */
    public final JsonAdapter<Boolean> nullableBooleanAdapter;
    /**
     * Reads only hash_id; fromJson rejects a null result from it.
     */
    public final JsonAdapter<String> stringAdapter;
    /**
     * Primitive boolean adapter shared by is_anonymous and is_liked.
     */
    public final JsonAdapter<Boolean> booleanAdapter;
    /**
     * Primitive int adapter shared by likes_count, postCategoryType, replies_count and roomId.
     */
    public final JsonAdapter<Integer> intAdapter;
    /**
     * Meta and User are parsed by whatever adapters the Moshi instance provides, and both may be
     * null.
     */
    public final JsonAdapter<Meta> nullableMetaAdapter;
    public final JsonAdapter<User> nullableUserAdapter;

    public PostJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The twenty names are sorted alphabetically and map one-to-one onto cases 0 to 19 below.
        JsonReader.Options jsonOptions = JsonReader.Options.of("children", "content", "created_at", "deleted_at", "depth", "edited", "hash_id", "id", "is_anonymous", "is_liked", "likes_count", "meta", "modified_at", "parent_hash_id", "postCategoryType", "replies_count", "roomId", "root_hash_id", "updated_at", "user");
        Intrinsics.checkNotNullExpressionValue(jsonOptions, "JsonReader.Options.of(\"c\u2026d\", \"updated_at\", \"user\")");
        this.options = jsonOptions;
        // Types.newParameterizedType builds the List<Post> type at runtime, since a class literal
        // cannot carry the element type.
        JsonAdapter childrenAdapter = moshi.adapter(Types.newParameterizedType(List.class, Post.class), EmptySet.INSTANCE, "children");
        Intrinsics.checkNotNullExpressionValue(childrenAdapter, "moshi.adapter(Types.newP\u2026ySet(),\n      \"children\")");
        this.nullableListOfPostAdapter = childrenAdapter;
        JsonAdapter contentAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "content");
        Intrinsics.checkNotNullExpressionValue(contentAdapter, "moshi.adapter(String::cl\u2026   emptySet(), \"content\")");
        this.nullableStringAdapter = contentAdapter;
        JsonAdapter createdAtAdapter = moshi.adapter(Date.class, EmptySet.INSTANCE, "createdAt");
        Intrinsics.checkNotNullExpressionValue(createdAtAdapter, "moshi.adapter(Date::clas\u2026Set(),\n      \"createdAt\")");
        this.nullableDateAdapter = createdAtAdapter;
        // Integer.class asks for the boxed adapter, unlike the Integer.TYPE used further down for
        // the ints that may not be null.
        JsonAdapter depthAdapter = moshi.adapter(Integer.class, EmptySet.INSTANCE, "depth");
        Intrinsics.checkNotNullExpressionValue(depthAdapter, "moshi.adapter(Int::class\u2026     emptySet(), \"depth\")");
        this.nullableIntAdapter = depthAdapter;
        JsonAdapter editedAdapter = moshi.adapter(Boolean.class, EmptySet.INSTANCE, "edited");
        Intrinsics.checkNotNullExpressionValue(editedAdapter, "moshi.adapter(Boolean::c\u2026pe, emptySet(), \"edited\")");
        this.nullableBooleanAdapter = editedAdapter;
        JsonAdapter hashIdAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "hashId");
        Intrinsics.checkNotNullExpressionValue(hashIdAdapter, "moshi.adapter(String::cl\u2026ptySet(),\n      \"hashId\")");
        this.stringAdapter = hashIdAdapter;
        JsonAdapter isAnonymousAdapter = moshi.adapter(Boolean.TYPE, EmptySet.INSTANCE, "isAnonymous");
        Intrinsics.checkNotNullExpressionValue(isAnonymousAdapter, "moshi.adapter(Boolean::c\u2026t(),\n      \"isAnonymous\")");
        this.booleanAdapter = isAnonymousAdapter;
        JsonAdapter likesCountAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "likesCount");
        Intrinsics.checkNotNullExpressionValue(likesCountAdapter, "moshi.adapter(Int::class\u2026et(),\n      \"likesCount\")");
        this.intAdapter = likesCountAdapter;
        JsonAdapter metaAdapter = moshi.adapter(Meta.class, EmptySet.INSTANCE, "meta");
        Intrinsics.checkNotNullExpressionValue(metaAdapter, "moshi.adapter(Meta::clas\u2026emptySet(),\n      \"meta\")");
        this.nullableMetaAdapter = metaAdapter;
        JsonAdapter userAdapter = moshi.adapter(User.class, EmptySet.INSTANCE, "user");
        Intrinsics.checkNotNullExpressionValue(userAdapter, "moshi.adapter(User::clas\u2026emptySet(),\n      \"user\")");
        this.nullableUserAdapter = userAdapter;
    }

    @Override
    public String toString() {
        Intrinsics.checkNotNullExpressionValue("GeneratedJsonAdapter(Post)", "StringBuilder(capacity).\u2026builderAction).toString()");
        return "GeneratedJsonAdapter(Post)";
    }

    /**
     * Reads one JSON object into a Post. Unknown keys are skipped. A JSON null for hash_id,
     * is_anonymous, is_liked, likes_count, postCategoryType, replies_count or roomId throws
     * JsonDataException, while every other key may carry null. A repeated key keeps its last
     * value. No key is required: an empty object yields a Post holding only its constructor
     * values.
     */
    @Override
    public Post fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Every local starts as null, so the non-null properties can tell a missing key from a
        // read one without a mask bit.
        List<Post> children = null;
        String content = null;
        Date createdAt = null;
        Date deletedAt = null;
        Integer depth = null;
        Boolean edited = null;
        String hashId = null;
        Integer id = null;
        Boolean isAnonymous = null;
        Boolean isLiked = null;
        Integer likesCount = null;
        Meta meta = null;
        Date modifiedAt = null;
        String parentHashId = null;
        Integer postCategoryType = null;
        Integer repliesCount = null;
        Integer roomId = null;
        String rootHashId = null;
        Date updatedAt = null;
        User user = null;
        // Each bit cleared in mask marks a nullable property read from JSON; set bits keep the default value.
        int mask = -1;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // The bit is cleared even when the value read is null. That is what lets an
                    // explicit "children": null override the default later, while an absent key
                    // keeps the default.
                    children = this.nullableListOfPostAdapter.fromJson(reader);
                    mask &= -2;
                    break;
                case 1:
                    content = this.nullableStringAdapter.fromJson(reader);
                    mask &= -3;
                    break;
                case 2:
                    createdAt = this.nullableDateAdapter.fromJson(reader);
                    mask &= -5;
                    break;
                case 3:
                    deletedAt = this.nullableDateAdapter.fromJson(reader);
                    mask &= -9;
                    break;
                case 4:
                    depth = this.nullableIntAdapter.fromJson(reader);
                    mask &= -17;
                    break;
                case 5:
                    edited = this.nullableBooleanAdapter.fromJson(reader);
                    mask &= -33;
                    break;
                case 6:
                    hashId = this.stringAdapter.fromJson(reader);
                    // No mask bit is cleared here, because a non-null hashId already shows that
                    // the key was read.
                    if (hashId != null) {
                        break;
                    } else {
                        JsonDataException hashIdError = Util.unexpectedNull("hashId", "hash_id", reader);
                        Intrinsics.checkNotNullExpressionValue(hashIdError, "Util.unexpectedNull(\"has\u2026       \"hash_id\", reader)");
                        throw hashIdError;
                    }
                case 7:
                    // id uses the nullable adapter and bit 7 (-129 is ~128), so a JSON null id is
                    // accepted.
                    id = this.nullableIntAdapter.fromJson(reader);
                    mask &= -129;
                    break;
                case 8:
                    isAnonymous = this.booleanAdapter.fromJson(reader);
                    if (isAnonymous != null) {
                        break;
                    } else {
                        JsonDataException isAnonymousError = Util.unexpectedNull("isAnonymous", "is_anonymous", reader);
                        Intrinsics.checkNotNullExpressionValue(isAnonymousError, "Util.unexpectedNull(\"isA\u2026, \"is_anonymous\", reader)");
                        throw isAnonymousError;
                    }
                case 9:
                    isLiked = this.booleanAdapter.fromJson(reader);
                    if (isLiked != null) {
                        break;
                    } else {
                        JsonDataException isLikedError = Util.unexpectedNull("isLiked", "is_liked", reader);
                        Intrinsics.checkNotNullExpressionValue(isLikedError, "Util.unexpectedNull(\"isL\u2026      \"is_liked\", reader)");
                        throw isLikedError;
                    }
                case 10:
                    likesCount = this.intAdapter.fromJson(reader);
                    if (likesCount != null) {
                        break;
                    } else {
                        JsonDataException likesCountError = Util.unexpectedNull("likesCount", "likes_count", reader);
                        Intrinsics.checkNotNullExpressionValue(likesCountError, "Util.unexpectedNull(\"lik\u2026   \"likes_count\", reader)");
                        throw likesCountError;
                    }
                case 11:
                    meta = this.nullableMetaAdapter.fromJson(reader);
                    // -2049 is ~2048, bit 11 for meta. The same ~(1 << index) rule gives -131073,
                    // -262145 and -524289 for indexes 17, 18 and 19.
                    mask &= -2049;
                    break;
                case 12:
                    modifiedAt = this.nullableDateAdapter.fromJson(reader);
                    mask &= -4097;
                    break;
                case 13:
                    parentHashId = this.nullableStringAdapter.fromJson(reader);
                    mask &= -8193;
                    break;
                case 14:
                    // postCategoryType shares the primitive int adapter with the counts, so a null
                    // here fails the whole parse.
                    postCategoryType = this.intAdapter.fromJson(reader);
                    if (postCategoryType != null) {
                        break;
                    } else {
                        JsonDataException postCategoryTypeError = Util.unexpectedNull("postCategoryType", "postCategoryType", reader);
                        Intrinsics.checkNotNullExpressionValue(postCategoryTypeError, "Util.unexpectedNull(\"pos\u2026ostCategoryType\", reader)");
                        throw postCategoryTypeError;
                    }
                case 15:
                    repliesCount = this.intAdapter.fromJson(reader);
                    if (repliesCount != null) {
                        break;
                    } else {
                        JsonDataException repliesCountError = Util.unexpectedNull("repliesCount", "replies_count", reader);
                        Intrinsics.checkNotNullExpressionValue(repliesCountError, "Util.unexpectedNull(\"rep\u2026 \"replies_count\", reader)");
                        throw repliesCountError;
                    }
                case 16:
                    roomId = this.intAdapter.fromJson(reader);
                    if (roomId != null) {
                        break;
                    } else {
                        JsonDataException roomIdError = Util.unexpectedNull("roomId", "roomId", reader);
                        Intrinsics.checkNotNullExpressionValue(roomIdError, "Util.unexpectedNull(\"roo\u2026mId\",\n            reader)");
                        throw roomIdError;
                    }
                case 17:
                    rootHashId = this.nullableStringAdapter.fromJson(reader);
                    mask &= -131073;
                    break;
                case 18:
                    updatedAt = this.nullableDateAdapter.fromJson(reader);
                    mask &= -262145;
                    break;
                case 19:
                    user = this.nullableUserAdapter.fromJson(reader);
                    mask &= -524289;
                    break;
            }
        }
        reader.endObject();
        // The no-argument constructor supplies the defaults. Each setter below either writes back
        // the getter's current value, keeping the default, or stores the value read from JSON.
        Post post = new Post();
        // Example: with {"children": null}, bit 0 is cleared, so children becomes null; with no
        // children key, bit 0 stays set and the constructor's value is kept.
        post.setChildren((mask & 1) != 0 ? post.getChildren() : children);
        post.setContent((mask & 2) != 0 ? post.getContent() : content);
        post.setCreatedAt((mask & 4) != 0 ? post.getCreatedAt() : createdAt);
        post.setDeletedAt((mask & 8) != 0 ? post.getDeletedAt() : deletedAt);
        post.setDepth((mask & 16) != 0 ? post.getDepth() : depth);
        post.setEdited((mask & 32) != 0 ? post.getEdited() : edited);
        // hashId has no mask bit. A null local can only mean the key was absent, because a null
        // value would already have thrown.
        if (hashId == null) {
            hashId = post.getHashId();
        }
        post.setHashId(hashId);
        post.setId((mask & 128) != 0 ? post.getId() : id);
        // Unboxes the value only when the key was read; otherwise the current primitive value is
        // assigned back unchanged.
        post.setAnonymous(isAnonymous != null ? isAnonymous.booleanValue() : post.isAnonymous());
        post.setLiked(isLiked != null ? isLiked.booleanValue() : post.isLiked());
        post.setLikesCount(likesCount != null ? likesCount.intValue() : post.getLikesCount());
        post.setMeta((mask & 2048) != 0 ? post.getMeta() : meta);
        post.setModifiedAt((mask & 4096) != 0 ? post.getModifiedAt() : modifiedAt);
        post.setParentHashId((mask & 8192) != 0 ? post.getParentHashId() : parentHashId);
        // postCategoryType and roomId are assigned directly as fields rather than through setters,
        // following the same read-or-keep rule.
        post.postCategoryType = postCategoryType != null ? postCategoryType.intValue() : post.postCategoryType;
        post.setRepliesCount(repliesCount != null ? repliesCount.intValue() : post.getRepliesCount());
        post.roomId = roomId != null ? roomId.intValue() : post.roomId;
        post.setRootHashId((mask & 131072) != 0 ? post.getRootHashId() : rootHashId);
        post.setUpdatedAt((mask & 262144) != 0 ? post.getUpdatedAt() : updatedAt);
        post.setUser((mask & 524288) != 0 ? post.getUser() : user);
        return post;
    }

    /**
     * Writes a non-null Post as one object with every key in key-table order; a null Post throws
     * NullPointerException unless the adapter is wrapped with nullSafe(). Nullable properties go
     * through their nullable adapters, so a null value becomes a JSON null or is dropped,
     * depending on the writer's serializeNulls setting.
     */
    @Override
    public void toJson(JsonWriter writer, Post post) throws IOException {
        Post post2 = post;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (post2 == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("children");
        // Child posts are written recursively through the list adapter, one nested object per
        // child.
        this.nullableListOfPostAdapter.toJson(writer, post2.getChildren());
        writer.name("content");
        this.nullableStringAdapter.toJson(writer, post2.getContent());
        writer.name("created_at");
        this.nullableDateAdapter.toJson(writer, post2.getCreatedAt());
        writer.name("deleted_at");
        this.nullableDateAdapter.toJson(writer, post2.getDeletedAt());
        writer.name("depth");
        this.nullableIntAdapter.toJson(writer, post2.getDepth());
        writer.name("edited");
        this.nullableBooleanAdapter.toJson(writer, post2.getEdited());
        writer.name("hash_id");
        this.stringAdapter.toJson(writer, post2.getHashId());
        writer.name("id");
        this.nullableIntAdapter.toJson(writer, post2.getId());
        writer.name("is_anonymous");
        JsonAdapter<Boolean> booleanAdapter = this.booleanAdapter;
        GeneratedOutlineSupport.v(post2.isAnonymous(), booleanAdapter, writer, "is_liked");
        JsonAdapter<Boolean> booleanAdapter2 = this.booleanAdapter;
        GeneratedOutlineSupport.v(post2.isLiked(), booleanAdapter2, writer, "likes_count");
        JsonAdapter<Integer> intAdapter = this.intAdapter;
        GeneratedOutlineSupport.l1(post2.getLikesCount(), intAdapter, writer, "meta");
        this.nullableMetaAdapter.toJson(writer, post2.getMeta());
        writer.name("modified_at");
        this.nullableDateAdapter.toJson(writer, post2.getModifiedAt());
        writer.name("parent_hash_id");
        this.nullableStringAdapter.toJson(writer, post2.getParentHashId());
        writer.name("postCategoryType");
        JsonAdapter<Integer> intAdapter2 = this.intAdapter;
        GeneratedOutlineSupport.l1(post2.postCategoryType, intAdapter2, writer, "replies_count");
        JsonAdapter<Integer> intAdapter3 = this.intAdapter;
        GeneratedOutlineSupport.l1(post2.getRepliesCount(), intAdapter3, writer, "roomId");
        JsonAdapter<Integer> intAdapter4 = this.intAdapter;
        GeneratedOutlineSupport.l1(post2.roomId, intAdapter4, writer, "root_hash_id");
        // root_hash_id may be null and is written through the same nullable string adapter as
        // content and parent_hash_id.
        this.nullableStringAdapter.toJson(writer, post2.getRootHashId());
        writer.name("updated_at");
        this.nullableDateAdapter.toJson(writer, post2.getUpdatedAt());
        writer.name("user");
        // user is the last key, matching the final entry of options.
        this.nullableUserAdapter.toJson(writer, post2.getUser());
        writer.endObject();
    }
}
